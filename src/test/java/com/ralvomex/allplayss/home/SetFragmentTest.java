/*
 * Robolectric tests that drive the settings fragment hosted by MainActivity. setUp builds the
 * activity, drains the main looper and keeps the fragment's root view. Each test then clicks one
 * row by id and checks what Robolectric recorded: a started intent, a dialog, saved preferences or
 * a toast. The click and awaitToast helpers carry the shared steps.
 */
package com.ralvomex.allplayss.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.belvalix.betterfly.view.AboutActivity;
import com.belvalix.betterfly.view.GeTuiActivity;
import com.belvalix.betterfly.view.SpeedTestActivity;
import com.belvalix.betterfly.view.VipActivity;
import com.belvalix.betterfly.view.WebActivity;
import com.ralvomex.allplayss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Every row of the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest {
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs anything posted to the main looper during creation, so it has run before the
        // fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.setFragment.getView();
        // Clears toasts raised while building the activity, so awaitToast's null check only ends
        // on a toast raised by the test itself.
        ShadowToast.reset();
    }

    /**
     * Clicks the row and returns the class name of the next started activity. Each call consumes
     * one intent from Robolectric's queue. If the click started nothing, getNextStartedActivity
     * gives null and the chained call throws, which fails the test.
     */
    private String click(int id) {
        root.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /** Waits for work done off the main thread to post its toast. */
    private String awaitToast() throws InterruptedException {
        // Polls up to 300 times with a 10 ms sleep, about 3 seconds. It idles the main looper each
        // round so a toast posted from a background thread gets shown. On timeout it does not fail
        // by itself and leaves the check to the caller's assertion.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        // The three arrays line up by index: the i-th row must open WebActivity with the i-th
        // title and url extras.
        int[] rows = {R.id.item_accessibility, R.id.item_manual_mode, R.id.item_privacy, R.id.item_agreement};
        String[] titles = {"开启无障碍教程", "手动模式教程", "隐私政策", "服务协议"};
        String[] urls = {"file:///android_asset/accessibility.html", "file:///android_asset/self.html",
                "http://policy.example/privacy.html", "http://policy.example/service.html"};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        activity.getAssets().open("accessibility.html").close();
        activity.getAssets().open("self.html").close();

        assertEquals(AboutActivity.class.getName(), click(R.id.item_about));
        assertEquals(GeTuiActivity.class.getName(), click(R.id.item_push));
        assertEquals(SpeedTestActivity.class.getName(), click(R.id.item_speed_test));
        assertEquals(VipActivity.class.getName(), click(R.id.item_vip));
        // This row is checked by the data string of its intent, the market details uri built from
        // the app's own package name.
        root.findViewById(R.id.item_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionRowShowsDialog() {
        root.findViewById(R.id.item_version).performClick();
        // The cast holds only if the row opened an android.app.AlertDialog; any other dialog class
        // fails with ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前为最新版本.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void sortRowSavesTheChoiceAndResortsTheList() {
        root.findViewById(R.id.item_sort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picks list item 1, then closes with the negative button. The assertions below expect
        // that path to save SortMode and Index as 1 and SortUp as false, and to push the same mode
        // to the video list fragment.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets work posted by the button click run before the preferences and the fragment are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences config = activity.getSharedPreferences("config", 0);
        assertEquals(1, config.getInt("SortMode", -1));
        assertEquals(1, config.getInt("Index", -1));
        assertFalse(config.getBoolean("SortUp", true));
        assertEquals(1, activity.videoListFragment.sortMode);
        assertFalse(activity.videoListFragment.sortUp);
    }

    @Test
    public void cacheRowEmptiesTheCache() throws Exception {
        // A 2 KB file in an img subfolder gives the cache row something to delete.
        File junk = new File(activity.getCacheDir(), "img/junk.tmp");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        root.findViewById(R.id.item_cache).performClick();
        // The clearing finishes with a toast, so the test waits for it before checking files. The
        // img folder must be gone, but the cache dir itself must remain.
        assertTrue(awaitToast().startsWith("已清除缓存"));
        assertFalse(junk.getParentFile().exists());
        assertTrue(activity.getCacheDir().exists());
    }

    @Test
    public void payRowEndsUnpaid() throws Exception {
        // Tapping pay must end in the payment-error toast and leave the isvip flag in the default
        // shared preferences false.
        root.findViewById(R.id.pay_button).performClick();
        assertEquals("支付宝支付异常!", awaitToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isvip", false));
    }
}
