/*
 * Tests for the VIP screen: each test builds the activity, clicks the pay button and waits for a
 * toast. It then checks the "isvip" preference and whether the screen closed. The static paid flag
 * in PayService is shared by both tests and decides which outcome they see.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belvalix.betterfly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lib.app.core.pay.PayService;

/** The VIP page pays through PayHelper; only a paid answer makes the user VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void tearDown() {
        // The paid flag is static and outlives a test, so it goes back to false here or a paid run
        // would leak into the next test.
        PayService.setPaid(false);
    }

    private VipActivity pay() throws InterruptedException {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        ShadowToast.reset();
        activity.findViewById(R.id.vip_pay).performClick();
        // Waits up to 300 rounds of 10 ms, about 3 seconds, idling the main looper each round so
        // that posted callbacks run. It stops early once any toast appears. If no toast ever
        // appears, the full 3 seconds pass before the assertions run.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private boolean isVip(Activity activity) {
        // A missing key reads as false, so a screen that never wrote the flag counts as not VIP.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isvip", false);
    }

    @Test
    public void unpaidPurchaseLeavesTheUserNonVip() throws Exception {
        VipActivity activity = pay();
        assertEquals("支付宝支付异常!", ShadowToast.getTextOfLatestToast());
        assertFalse(isVip(activity));
        // On the unpaid path the screen must stay open, and only the toast reports the failure.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidPurchaseStoresVipAndReturnsOk() throws Exception {
        PayService.setPaid(true);
        VipActivity activity = pay();
        assertTrue(isVip(activity));
        // A paid result must both store the flag and finish with RESULT_OK, so a caller started
        // for result sees success.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
