/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core.footer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hacknife.refresh.core.api.RefreshFooter;

/** The plain text footer. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
