/*
 * Drives MainActivity's drawer under Robolectric with query rows read from JSON files in a
 * temporary folder. setUp writes the files, points LCQuery at the folder, runs RxJava's IO work on
 * the calling thread, then starts the activity and drains the main looper; tearDown undoes both
 * global settings. The tests cover the first-run dialog, each drawer item's fragment, title, URL
 * or started screen, the welfare item's visibility, the double back press, and the stored cloud
 * rows and bound code.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.DutyDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.common.support.lib.helper.AdHelper;
import app.core.base.data.AppPrefs;
import cn.leancloud.LCQuery;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The drawer main screen, with local LeanCloud data for the cloud-play list and the VIP code. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDrawerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        File data = folder.getRoot();
        // Two cloud rows with createdAt 1 and 2, written oldest first, so the saved order shows
        // whether rows get sorted.
        Files.writeString(new File(data, "CloudBo.json").toPath(),
                "[{\"name\":\"old\",\"createdAt\":\"1\"},{\"name\":\"new\",\"createdAt\":\"2\"}]");
        String imei = AdHelper.getImei(RuntimeEnvironment.getApplication());
        // Three bindings: A belongs to another device and is newest overall, B and C to this
        // device with C newer, so only taking this device's newest row gives C.
        Files.writeString(new File(data, "Clyb.json").toPath(), "[{\"imei\":\"x\",\"vipcode\":\"A\",\"createdAt\":\"3\"},{\"imei\":\""
                + imei + "\",\"vipcode\":\"B\",\"createdAt\":\"1\"},{\"imei\":\"" + imei + "\",\"vipcode\":\"C\",\"createdAt\":\"2\"}]");
        // Set before the activity is built, since it queries while starting.
        System.setProperty(LCQuery.DATA_PROPERTY, data.getPath());
        // The trampoline scheduler runs IO work on the calling thread, so the queries finish
        // inside setup and the idle that follows.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Both settings are global to the JVM, so they are reset for the tests that follow.
        System.clearProperty(LCQuery.DATA_PROPERTY);
        RxJavaPlugins.reset();
    }

    private void select(int itemId) {
        // performIdentifierAction runs the item's handler as a tap would; idling then runs any
        // work it posted.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dutyDialogShowsOnFirstRunAndCloses() {
        // The duty dialog appears during setUp's first run, so it is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DutyDialog && dialog.isShowing());
        ((DutyDialog) dialog).yesButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyDrawerItemDoesItsCase() {
        // Each row: menu item, fragment expected in R.id.content, action bar title, and the URL
        // suffix the web view loads, or null when no URL is checked.
        Object[][] pages = {{R.id.menu_welfare_item, MovFragment.class, "会员福利", "type/20"},
                {R.id.menu_home_item, MovFragment.class, "首页", "type/100"},
                {R.id.menu_parse_item, ParseFragment.class, "磁力解析", null},
                {R.id.menu_res_item, SearchIndexFragment.class, "资源搜索", null},
                {R.id.menu_vod_item, OnLineFragment.class, "云播解析", null}};
        for (Object[] page : pages) {
            select((int) page[0]);
            assertEquals(page[1], activity.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
            assertEquals(page[2], activity.getSupportActionBar().getTitle());
            if (page[3] != null) {
                assertEquals(MovFragment.baseUrl + page[3], shadowOf(activity.movFragment.webView).getLastLoadedUrl());
            }
        }
        // Each row: menu item, activity it starts, and the expected url extra, null when there is
        // none.
        Object[][] screens = {{R.id.menu_vip_item, VipActivity.class, null},
                {R.id.menu_wode_item, StarActivity.class, null},
                {R.id.menu_home_duty_item, WebActivity.class, "file:///android_asset/duty.html"},
                {R.id.menu_yyzx_item, WebActivity.class, null}};
        for (Object[] screen : screens) {
            select((int) screen[0]);
            // getNextStartedActivity takes the intent off the queue, so each item checks its own
            // start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            assertEquals(screen[2], intent.getStringExtra("url"));
        }
        select(R.id.menu_app_comm_item);
        // The rate item opens the market page of this package.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        select(R.id.menu_check_version_item);
        // The version item opens an alert whose title begins with the version label.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("版本: V"));
    }

    @Test
    public void welfareItemShowsOnlyToNonVip() {
        assertTrue(activity.vipItem.isVisible());
        // commit writes at once, so the flag is in place before the result reaches the activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isvip", true).commit();
        // After a result for request 1 the welfare item is hidden, so the activity reads the flag
        // again there.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(activity.vipItem.isVisible());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The second press follows at once, well inside the two-second window.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cloudRowsAndTheNewestBoundCodeComeFromLocalData() {
        // the device's newest binding is looked up at start; no key ships, so it is not verified
        assertEquals("C", new AppPrefs().getVipCode());
        assertFalse(new AppPrefs().isVerified());

        // Message 111 with an empty JSON config; after it, yunbos holds the cloud rows.
        activity.messageHandler.obtainMessage(111, "{}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        JsonArray rows = JsonParser.parseString(AppPrefs.prefs.getString("yunbos", "")).getAsJsonArray();
        assertEquals(2, rows.size());
        // The createdAt 2 row comes first, so rows are saved newest first.
        assertEquals("new", rows.get(0).getAsJsonObject().get("name").getAsString());
    }
}
