/*
 * Checks EatBeansView's drawing by giving onDraw a Canvas whose drawArc and drawCircle only record
 * their calls. The first arc is the bean, one circle its eye, and the remaining circles the dots.
 * Moving offsetX must drop the dots the bean has passed, and a wider measure must yield more dots,
 * all inside the view.
 */
package com.ralvomex.allplayss.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EatBeansViewTest {

    @Test
    public void drawsTheBeanAndOnlyTheDotsAheadOfIt() {
        EatBeansView view = new EatBeansView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        List<String> drawn = new ArrayList<>();
        List<Float> right = new ArrayList<>();
        // Overrides only the two draw calls the view is expected to make; right collects each
        // circle's rightmost x, cx plus radius.
        Canvas canvas = new Canvas() {
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                drawn.add("arc " + start + " " + sweep);
            }
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add("circle");
                right.add(cx + radius);
            }
        };
        view.onDraw(canvas);
        // bean arc, eye, then (500 - 2 * 5 - 60) / 10 / 2 = 21 dots
        assertEquals("arc 34.0 292.0", drawn.get(0));
        assertEquals(23, drawn.size());

        drawn.clear();
        view.offsetX = 200;
        view.onDraw(canvas);
        // dots at or behind the bean's right edge (x <= 265) are eaten: 11 of 21 remain
        assertEquals(13, drawn.size());

        // at 900 wide, (900 - 70) / 20 = 41 dots, each inside the view
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // offsetX goes back to 0 so only the new width sets the count: 41 dots plus the arc and
        // the eye give 43 calls.
        view.offsetX = 0;
        drawn.clear();
        right.clear();
        view.onDraw(canvas);
        assertEquals(43, drawn.size());
        // The list also holds the eye's right edge, so the eye and every dot must end within the
        // 900 width.
        for (float x : right) {
            assertTrue(x <= 900);
        }
    }
}
