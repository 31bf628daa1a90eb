/*
 * Checks two application-wide behaviours. A splash screen sent to the background and brought back
 * must start RecomeActivity. A RefreshLayout built on the application context must get a
 * ClassicsHeader as child 0 and a ClassicsFooter as child 1 without any setup.
 */
package com.ralvomex.allplayss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belvalix.betterfly.view.RecomeActivity;
import com.belvalix.betterfly.view.SplashActivity;
import com.hacknife.refresh.core.RefreshLayout;
import com.hacknife.refresh.core.footer.ClassicsFooter;
import com.hacknife.refresh.core.header.ClassicsHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The application: welcome-back splash and DemoApplication's refresh defaults. */
@RunWith(RobolectricTestRunner.class)
public class VAppTest {

    @Test
    public void returnToForegroundStartsWelcomeBackSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity activity = controller.get();
        // The first start shows no welcome-back splash.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pausing and stopping the only activity puts the app in the background. The
        // restart/start/resume sequence that follows is the return to the foreground that should
        // trigger the splash.
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(RecomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshLayoutGetsDefaultHeaderAndFooter() {
        // VApp.context is static. Robolectric creates the application before each test, so it is
        // set by the time this runs.
        RefreshLayout layout = new RefreshLayout(VApp.context);
        assertTrue(layout.getChildAt(0) instanceof ClassicsHeader);
        assertTrue(layout.getChildAt(1) instanceof ClassicsFooter);
    }
}
