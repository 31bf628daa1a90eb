/*
 * Starts the returning-user splash activity, drains its main looper and checks the skip countdown
 * and when the activity finishes. start does that draining so callbacks that arrive as posted
 * messages in this environment have run before a test looks. The tests differ in whether "isvip"
 * is set and whether the skip view is tapped.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralvomex.allplayss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The welcome-back splash. */
@RunWith(RobolectricTestRunner.class)
public class RecomeActivityTest {

    private static RecomeActivity start() {
        RecomeActivity activity = Robolectric.buildActivity(RecomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noAdCountsDownThreeToZeroThenFinishes() {
        RecomeActivity activity = start();
        // Pangle answered "no ad", so GDT was asked; its "no ad" starts the countdown.
        assertNotNull(activity.splashAD);
        // Each second of looper time lowers the shown number by one; the activity stays open
        // through "1" and finishes when "0" shows.
        for (String shown : new String[]{"3", "2", "1"}) {
            assertEquals(shown, activity.skipText.getText().toString());
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("0", activity.skipText.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipFinishesAtOnce() {
        RecomeActivity activity = start();
        // The skip view finishes the activity at once, without waiting for the countdown.
        activity.findViewById(R.id.skip_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipGetsCountdownWithoutAd() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isvip", true).commit();
        RecomeActivity activity = start();
        // A VIP user never gets a splashAD, yet the countdown still starts at "3" and finishes
        // after three seconds.
        assertNull(activity.splashAD);
        assertEquals("3", activity.skipText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
