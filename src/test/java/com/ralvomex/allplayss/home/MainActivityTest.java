package com.ralvomex.allplayss.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belvalix.betterfly.view.VideoListFragment;
import com.ralvomex.allplayss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.base.app.util.PermissionHelper;

/** Job 4: the home tabs, the exit dialog and the permission result. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        PermissionHelper.listeners.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
    public void backShowsExitDialogWhoseButtonsCancelOrExit() {
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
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
        list.scannedPaths = "***/sdcard/old.mp4***";
        activity.onRequestPermissionsResult(1, VideoListFragment.STORAGE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("***", list.scannedPaths);
        assertEquals(View.GONE, list.permissionButton.getVisibility());
    }
}
