/*
 * Tests MainActivity's three tabs, the state kept across recreation, and the tabs after the
 * player. They also cover the online player following screen pause, resume and back, the exit
 * dialog, and the permission result. setUp builds a fresh activity for each test, and every action
 * is followed by idling the main looper so posted fragment transactions and callbacks have run
 * before the asserts.
 */
package com.ralvomex.allplayss.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvalix.betterfly.CustomMedia.JZMediaExo;
import com.belvalix.betterfly.view.OnLineFragment;
import com.belvalix.betterfly.view.VideoListFragment;
import com.google.android.exoplayer2.Player;
import com.ralvomex.allplayss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;

import shared.base.app.util.PermissionHelper;

/** The home tabs, the exit dialog and the permission result. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The listener list is static, so it is cleared first to stop activities from earlier
        // tests staying registered for this test's permission results.
        PermissionHelper.listeners.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickTab(int position) {
        ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragment() {
        assertTrue(activity.videoListFragment.isVisible());
        assertFalse(activity.onLineFragment.isVisible());
        clickTab(1);
        assertTrue(activity.onLineFragment.isVisible());
        assertFalse(activity.videoListFragment.isVisible());
        clickTab(2);
        assertTrue(activity.setFragment.isVisible());
        assertFalse(activity.onLineFragment.isVisible());
    }

    @Test
    public void aRecreatedScreenKeepsOneSetOfTabsAndItsTab() {
        clickTab(2);
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabs += fragment.getId() == R.id.fl_body ? 1 : 0;
        }
        // A restored screen must reuse the three fragments the manager brings back. If creation
        // added a fresh set, six fragments would sit in fl_body instead of three.
        assertEquals(3, tabs);
        assertEquals(2, activity.tabLayout.getCurrentTab());
        assertTrue(activity.setFragment.isVisible());
    }

    @Test
    public void theTabsShowAgainAfterThePlayer() {
        // Showing the player first checks that a later tab click still hides it and brings the
        // tab's fragment back.
        activity.showMovie(18, "");
        shadowOf(Looper.getMainLooper()).idle();
        clickTab(1);
        assertTrue(activity.onLineFragment.isVisible());
        assertTrue(activity.movFragment.isHidden());
    }

    @Test
    public void theOnlinePlayerPausesWithTheScreenAndBackLeavesItsFullScreen() {
        clickTab(1);
        OnLineFragment online = activity.onLineFragment;
        online.urlInput.setText("http://127.0.0.1:9/movie.mp4");
        online.parseButton.performClick();
        // the media layer reports the stream ready and its first frame drawn
        JZMediaExo media = (JZMediaExo) online.jzvdPlayer.mediaInterface;
        media.onPlaybackStateChanged(Player.STATE_READY);
        media.onRenderedFirstFrame();
        assertEquals(Jzvd.STATE_PLAYING, online.jzvdPlayer.state);
        // Pausing the activity must pause playback, and resuming must restart it.
        controller.pause();
        assertEquals(Jzvd.STATE_PAUSE, online.jzvdPlayer.state);
        controller.resume();
        assertEquals(Jzvd.STATE_PLAYING, online.jzvdPlayer.state);

        online.jzvdPlayer.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, online.jzvdPlayer.screen);
        // While full screen, back only leaves full screen; the exit dialog must stay hidden.
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, online.jzvdPlayer.screen);
        assertFalse(activity.exitDialog.isShowing());
        // Releasing all videos clears the player library's static state so a later test does not
        // see this player.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCancelOrExit() {
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        // Cancel only closes the dialog and leaves the activity open, while exit finishes it.
        activity.exitDialog.findViewById(R.id.but_cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.but_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionMakesTheListRescan() {
        VideoListFragment list = activity.videoListFragment;
        // Stored paths are kept between "***" markers. A granted result with request code 1 resets
        // the list to the bare marker, dropping old.mp4, and hides the permission button.
        list.scannedPaths = "***/sdcard/old.mp4***";
        activity.onRequestPermissionsResult(1, VideoListFragment.STORAGE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("***", list.scannedPaths);
        assertEquals(View.GONE, list.permissionButton.getVisibility());
    }
}
