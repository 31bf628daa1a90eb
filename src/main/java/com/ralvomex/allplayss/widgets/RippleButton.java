/*
 * A button that wraps its existing background in a ripple drawable, so touches draw a translucent
 * white ripple (alpha 80 of 255) over the look it already had.
 */
package com.ralvomex.allplayss.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background ripples where it is touched.
 */
public class RippleButton extends Button {

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new RippleDrawable(ColorStateList.valueOf(Color.argb(80, 255, 255, 255)), getBackground(), null));
    }
}
