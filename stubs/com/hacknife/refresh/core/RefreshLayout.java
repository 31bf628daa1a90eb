/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import d.h.a.a.f.a;
import d.h.a.a.f.b;
import d.h.a.a.f.d_2;

/** Layout that adds the header and footer of the registered default creators when built. */
public class RefreshLayout extends FrameLayout implements d_2 {

    private static b headerCreator;
    private static a footerCreator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (headerCreator != null) {
            addView(headerCreator.a(context, this).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (footerCreator != null) {
            addView(footerCreator.a(context, this).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public static void setDefaultRefreshHeaderCreator(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a creator) {
        footerCreator = creator;
    }
}
