package com.belvalix.betterfly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar of the WiFi boost and security scans: a beam sweeps the rings while a scan runs, and the
 * score is written in the middle once it is shown.
 */
public class RadarView extends View {

    public boolean running;
    public float angle;
    /** The score shown, or -1 while there is none. */
    public float score = -1;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Runnable sweep = new Runnable() {
        @Override
        public void run() {
            if (running) {
                angle = (angle + 6) % 360;
                invalidate();
                postDelayed(this, 30);
            }
        }
    };

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the beam and clears the last score. */
    public void start() {
        score = -1;
        running = true;
        removeCallbacks(sweep);
        post(sweep);
    }

    public void stop() {
        running = false;
        removeCallbacks(sweep);
        invalidate();
    }

    public void showScore(float score) {
        this.score = score;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.rgb(30, 136, 229));
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, paint);
        }
        if (running) {
            double a = Math.toRadians(angle);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * radius, cy + (float) Math.sin(a) * radius, paint);
        }
        if (score >= 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius / 2);
            canvas.drawText(String.valueOf((int) score), cx, cy + radius / 6, paint);
        }
    }
}
