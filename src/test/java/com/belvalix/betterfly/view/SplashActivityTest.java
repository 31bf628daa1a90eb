/*
 * Checks the consent splash through the "isFirst_ali" preference, for a first start and for a
 * returning one. startAsNewUser builds the activity and requires a PolicyDialog to be showing;
 * nextStarted gives the class of the next activity started, or null when none was started.
 * Agreeing and disagreeing both write the preference, and a returning start reads it to skip the
 * dialog.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.PolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The consent splash, as a new and as a returning user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The application's default preferences, the same store the splash reads and writes, so tests
     * can seed it and check it.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private SplashActivity activity;

    private PolicyDialog startAsNewUser() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PolicyDialog);
        assertTrue(dialog.isShowing());
        return (PolicyDialog) dialog;
    }

    private static String nextStarted(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was started, which lets the disagree test assert that no screen
        // follows.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeStoresConsentAndEndsOnDrawerMain() {
        PolicyDialog dialog = startAsNewUser();
        dialog.findViewById(R.id.bt_yes).performClick();
        // Both ad services answer "no ad": Pangle's error falls back to GDT, whose onNoAD goes on.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing writes false, the value that sends a later start down the returning-user path.
        assertFalse(prefs.getBoolean("isFirst_ali", true));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertNotNull(activity.splashAD);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeStoresFlagAndCloses() {
        PolicyDialog dialog = startAsNewUser();
        dialog.findViewById(R.id.bt_no).performClick();
        // Disagreeing writes the key (its value is not checked here), finishes the splash and
        // starts nothing.
        assertTrue(prefs.contains("isFirst_ali"));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void returningUserSkipsDialog() {
        // With false already stored, the splash shows no dialog and goes straight on to the main
        // activity once the looper drains.
        prefs.edit().putBoolean("isFirst_ali", false).commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }
}
