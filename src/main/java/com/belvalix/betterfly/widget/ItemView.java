/*
 * A TextView made clickable in its constructor, used as one settings row titled by its text.
 */
package com.belvalix.betterfly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 设置页的一行：标题文字（android:text），整行可点击
 */
public class ItemView extends TextView {

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
