// Stand-in for com.tools.speedlib's AwesomeSpeedView (library not served); not the real library.
package com.tools.speedlib.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The arc dial.
 */
public class AwesomeSpeedView extends DialView {

    public AwesomeSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
