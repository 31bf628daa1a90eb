/*
 * Abstract view base whose constructors all chain to the three-argument one, which calls init()
 * right after View's constructor.
 */
package com.ralvomex.allplayss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 名称： 自定义view 基类
 */
public abstract class BaseView  extends View {
    public BaseView(Context context) {
        this(context,null);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init runs before subclass field initializers, so a field set here must have no initializer
     * of its own or it is overwritten.
     */
    public abstract void init();
}
