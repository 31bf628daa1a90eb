/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core.api;

/** The refresh layout, as handed to the header and footer creators. */
public interface Refresh {
}
