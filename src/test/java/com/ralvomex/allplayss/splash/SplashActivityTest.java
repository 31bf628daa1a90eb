/*
 * Checks that SplashActivity starts MainActivity and is finishing by the time setup returns.
 */
package com.ralvomex.allplayss.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralvomex.allplayss.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the home tabs and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensHomeTabs() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launch must already be recorded when setup() returns; with none,
        // getNextStartedActivity gives null and the chained call throws.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
