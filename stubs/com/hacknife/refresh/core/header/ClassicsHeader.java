/*
 * Stand-in for the hacknife refresh library (not served), not the real library: a plain
 * layout that places the default header above and the default footer below its content.
 */
package com.hacknife.refresh.core.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hacknife.refresh.core.api.RefreshHeader;

/** The plain text header. */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
