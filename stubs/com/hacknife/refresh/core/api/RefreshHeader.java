/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core.api;

import android.view.View;

/** A refresh header. */
public interface RefreshHeader {
    View getView();
}
