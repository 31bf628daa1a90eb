package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvalix.betterfly.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/** Job 24: "mine" hosts the video list in favourites mode. */
@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    @Test
    public void mineShowsTheFavouritesList() {
        File favourite = new File("/sdcard/Movies/fav.mp4");
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("love_video_list", new Gson().toJson(Collections.singletonList(favourite))).commit();
        StarActivity activity = Robolectric.buildActivity(StarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoListFragment list = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.star_content);
        assertEquals(2, list.mode);
        assertEquals(1, list.videoListView.getAdapter().getCount());
        assertEquals(favourite.getPath(), ((File) list.videoListView.getAdapter().getItem(0)).getPath());
    }
}
