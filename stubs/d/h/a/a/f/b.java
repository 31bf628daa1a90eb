/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package d.h.a.a.f;

import android.content.Context;

/** Builds the default header of every refresh layout. */
public interface b {
    g_2 a(Context context, d_2 layout);
}
