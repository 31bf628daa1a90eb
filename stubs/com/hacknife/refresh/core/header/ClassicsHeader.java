/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import d.h.a.a.f.g_2;

/** The plain text header. */
public class ClassicsHeader extends TextView implements g_2 {

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
