/*
 * A View that draws only what View itself draws; its static block creates and drops one Canvas
 * when the class is first loaded.
 */
package com.ralvomex.allplayss.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 包 名：com.ralvomex.allplayss.effects
 * 描 述：特效实现
 */
public class ExplosionField extends  View{
    static {
        new Canvas();
    }

    public ExplosionField(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
