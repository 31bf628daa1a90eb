// Stand-in for com.tools.speedlib's PointerSpeedView (library not served); not the real library.
package com.tools.speedlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The arc dial with a needle pointing at the value.
 */
public class PointerSpeedView extends DialView {

    public PointerSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double angle = Math.toRadians(135 + sweep());
        float radius = arcBounds.width() / 2;
        paint.setColor(Color.rgb(255, 112, 67));
        paint.setStrokeWidth(radius / 20);
        canvas.drawLine(arcBounds.centerX(), arcBounds.centerY(),
                arcBounds.centerX() + (float) (Math.cos(angle) * radius * 0.8),
                arcBounds.centerY() + (float) (Math.sin(angle) * radius * 0.8), paint);
    }
}
