/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.hacknife.refresh.core.api.DefaultRefreshFooterCreator;
import com.hacknife.refresh.core.api.DefaultRefreshHeaderCreator;
import com.hacknife.refresh.core.api.Refresh;

/** Layout that adds the header and footer of the registered default creators when built. */
public class RefreshLayout extends FrameLayout implements Refresh {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (headerCreator != null) {
            addView(headerCreator.createRefreshHeader(context, this).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (footerCreator != null) {
            addView(footerCreator.createRefreshFooter(context, this).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }
}
