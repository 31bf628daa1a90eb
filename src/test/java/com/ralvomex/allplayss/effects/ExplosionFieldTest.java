/*
 * A smoke test: an ExplosionField is laid out at 20 by 20 px and drawn onto a bitmap canvas of the
 * same size. It passes as long as drawing throws nothing.
 */
package com.ralvomex.allplayss.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExplosionFieldTest {

    @Test
    public void drawsOnACanvas() {
        ExplosionField field = new ExplosionField(RuntimeEnvironment.getApplication());
        field.layout(0, 0, 20, 20);
        field.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
    }
}
