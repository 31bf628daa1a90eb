/*
 * A video player view that only forwards both of its constructors to JzvdStd, so its layout and
 * controls stay unchanged.
 */
package com.belvalix.betterfly.CustomMedia;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 在线播放用的播放器，布局与控制沿用 JzvdStd
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
