// Stand-in for the speed dial views of the com.tools.speedlib library, which no registry serves;
// not the real library. Only the members this app calls.
package com.tools.speedlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree dial: the value (0 to 100) fills the arc, the speed text and unit sit in the
 * middle.
 */
public class DialView extends View {

    public String currentSpeed = "0";
    public String unit = "";
    public float value;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentSpeed(String speed) {
        currentSpeed = speed;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** Moves the dial to the given value, 0 to 100. */
    public void speedTo(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    /** The angle of the value on the dial, starting at the lower left. */
    public float sweep() {
        return 270 * value / 100;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        arcBounds.set(stroke, stroke, size - stroke, size - stroke);
        arcBounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, 135, 270, false, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawArc(arcBounds, 135, sweep(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6);
        canvas.drawText(currentSpeed, arcBounds.centerX(), arcBounds.centerY(), paint);
        paint.setTextSize(size / 12);
        canvas.drawText(unit, arcBounds.centerX(), arcBounds.centerY() + size / 6, paint);
    }
}
