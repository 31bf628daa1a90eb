/*
 * A plain system WebView subclass that adds no behaviour; the screens using it apply their own
 * settings.
 */
package com.belvalix.betterfly.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 全屏播放页的网页控件：系统 WebView，设置由使用它的页面来做
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
