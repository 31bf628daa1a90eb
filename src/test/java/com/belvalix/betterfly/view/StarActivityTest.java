/*
 * Builds StarActivity over a fake external storage holding one local video, with one favourite
 * already saved, and checks that its video list fragment ends up showing favourites. Overriding
 * the AsyncTask executor with Runnable::run makes background work run inline as soon as it is
 * executed. The activity is only created and started, so the main looper's queued messages can be
 * stepped one at a time and the state looked at mid-way.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.belvalix.betterfly.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** "Mine" hosts the video list in favourites mode. */
@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    @Test
    public void mineShowsTheFavouritesList() throws Exception {
        // nothing saved of the local list yet: the first scan runs and finds a local video
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The fake external directory has to exist before getExternalStorageDirectory is read, or
        // "Movies" would be made elsewhere.
        ShadowEnvironment.addExternalDir("sdcard");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        Files.write(new File(movies, "local.mp4").toPath(), new byte[10]);
        File favourite = new File("/sdcard/Movies/fav.mp4");
        // Favourites are stored as a Gson JSON list of File under "love_video_list" in the
        // "config" preferences; the saved path need not exist on disk.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("love_video_list", new Gson().toJson(Collections.singletonList(favourite))).commit();
        StarActivity activity = Robolectric.buildActivity(StarActivity.class).create().start().get();
        VideoListFragment list = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.star_content);
        // started, its messages not yet handled: the scanned file arrives while the favourites show
        for (int i = 0; i < 50 && list.videoFiles.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("local.mp4", list.videoFiles.get(0).getName());
        // At that moment the adapter already shows the favourite, not the scanned file.
        assertEquals(favourite.getPath(), ((File) list.videoListView.getAdapter().getItem(0)).getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // After every message has run the fragment is in mode 2 and the adapter still holds just
        // the favourite, so the scan's result did not replace it.
        assertEquals(2, list.mode);
        assertEquals(1, list.videoListView.getAdapter().getCount());
        assertEquals(favourite.getPath(), ((File) list.videoListView.getAdapter().getItem(0)).getPath());
    }
}
