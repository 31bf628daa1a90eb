/*
 * Draws a 3x3 grid of points and records, during one touch, the order in which the finger passes
 * over them as a string of digits 0 to 8, numbered row by row. onTouchEvent appends the points it
 * hits and, when the finger lifts, hands the string to the listener and clears it. onDraw colours
 * the touched points and joins them in order. Both methods share the code builder, and cell() ties
 * all geometry to the smaller side of the view.
 */
package com.belvalix.betterfly.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 九宫格手势：手指依次划过的点（0-8，按行编号）在抬起时作为一串数字交给监听器
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGesture(String code);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder code = new StringBuilder();
    private OnGestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    private float cell() {
        // One grid cell is a third of the smaller view side, so the grid stays square; a 900x1200
        // view gives 300.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /** The centre of point i, along x (axis 0) or y (axis 1). */
    private float centre(int i, int axis) {
        // Column is i % 3 and row is i / 3; for i = 5 and a 300-pixel cell, x = 300 * 2.5 = 750
        // and y = 300 * 1.5 = 450.
        return cell() * ((axis == 0 ? i % 3 : i / 3) + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A point counts as hit within a third of a cell from its centre: 100 pixels for a
        // 300-pixel cell, while the drawn dot has radius 50.
        float radius = cell() / 3;
        for (int i = 0; i < 9; i++) {
            // Each point enters the code once; indexOf works because every point is a single
            // digit.
            if (Math.hypot(event.getX() - centre(i, 0), event.getY() - centre(i, 1)) < radius
                    && code.indexOf(String.valueOf(i)) == -1) {
                code.append(i);
            }
        }
        // A release with no point touched sends nothing, so the listener never gets an empty code.
        if (event.getAction() == MotionEvent.ACTION_UP && code.length() > 0) {
            String drawn = code.toString();
            // The builder is cleared before the listener runs, so the next touch starts a fresh
            // code.
            code.setLength(0);
            if (listener != null) {
                listener.onGesture(drawn);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 9; i++) {
            paint.setColor(code.indexOf(String.valueOf(i)) == -1 ? Color.GRAY : Color.rgb(30, 136, 229));
            canvas.drawCircle(centre(i, 0), centre(i, 1), cell() / 6, paint);
        }
        for (int i = 1; i < code.length(); i++) {
            // Subtracting '0' turns each digit back into its point index.
            int from = code.charAt(i - 1) - '0', to = code.charAt(i) - '0';
            canvas.drawLine(centre(from, 0), centre(from, 1), centre(to, 0), centre(to, 1), paint);
        }
    }
}
