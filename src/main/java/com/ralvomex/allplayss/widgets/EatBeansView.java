/*
 * Draws a filled bean with a wedge-shaped mouth and an eye, then a row of dots to its right, all
 * centred on the view's vertical middle. onMeasure stores the measured size that onDraw reads.
 * Raising offsetX moves the bean right and hides the dots it has passed. The colour setters change
 * the paints and request a redraw.
 */
package com.ralvomex.allplayss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * 名称： 吃豆子图
 */
public class EatBeansView extends BaseView {
    public float viewWidth = 0;
    public float viewHeight = 0;
    public float padding = 5;
    public float beanSize = 60;
    public float offsetX = 0;
    public float dotSize = 10;
    /**
     * Angles are in degrees: the arc starts at 34 and sweeps 360 - 68 = 292, leaving a 68-degree
     * gap around 0 degrees, so the mouth faces right. startAngle and sweepAngle are computed once,
     * so changing mouthAngle later does not move them.
     */
    public float mouthAngle = 34;
    public float startAngle = mouthAngle;
    public float sweepAngle = 360 - 2 * mouthAngle;
    public Paint viewPaint;
    public Paint eyePaint;

    public EatBeansView(Context context) {
        super(context);
    }

    public EatBeansView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EatBeansView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        viewPaint = new Paint();
        viewPaint.setAntiAlias(true);//抗锯齿
        viewPaint.setStyle(Paint.Style.FILL);
        viewPaint.setColor(Color.WHITE);

        eyePaint = new Paint();
        eyePaint.setAntiAlias(true);//抗锯齿
        eyePaint.setStyle(Paint.Style.FILL);
        eyePaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bean's bounding square is beanSize wide, with its left edge at padding + offsetX,
        // and is centred vertically; with height 100 it runs from y 20 to 80.
        RectF rectF = new RectF(padding + offsetX, viewHeight / 2 - beanSize / 2, padding + beanSize + offsetX, viewHeight / 2 + beanSize / 2);
        canvas.drawArc(rectF, startAngle, sweepAngle, true, viewPaint);
        canvas.drawCircle(padding + beanSize / 2 + offsetX, viewHeight / 2 - beanSize / 4, dotSize / 2, eyePaint);
        // Each dot takes 2 * dotSize of the width right of the bean: with width 500,
        // (500 - 10 - 60) / 10 / 2 = 21.5, truncated to 21 dots, 2 * dotSize apart. A zero width
        // gives a negative count, so no dots are drawn.
        int allDot = (int) ((viewWidth - 2 * padding - beanSize) / dotSize / 2);
        for (int i = 0; i < allDot; i++) {
            float currentX = dotSize / 2 + 2 * dotSize * i + padding + beanSize;
            // A dot is drawn only if its centre lies right of the bean's right edge; with offsetX
            // 0 every dot qualifies, since the first centre is at 70, past the edge at 65.
            if (currentX > padding + beanSize + offsetX) {
                canvas.drawCircle(currentX, viewHeight / 2, dotSize / 2, viewPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setEyeColor(@ColorInt int eyeColor) {
        eyePaint.setColor(eyeColor);
        // postInvalidate lets the setters be called from any thread; the paints exist because init
        // runs in every constructor.
        postInvalidate();
    }

    public void setViewColor(@ColorInt int viewColor) {
        viewPaint.setColor(viewColor);
        postInvalidate();
    }

}
