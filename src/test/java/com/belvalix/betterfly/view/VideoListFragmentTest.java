/*
 * Runs the home activity over a fake external "Movies" folder and drives the first tab's video
 * list through its row menus, long-press menus, title menu and dialogs. setUp runs AsyncTask work
 * inline, grants video read access, writes five sample files with set sizes and ages, and starts
 * the screen; start reassigns controller, activity and fragment so a test can rebuild it. Menus
 * and dialogs are chosen by position through choose and button, which act on the latest dialog and
 * then drain the main looper. Work a menu starts on a thread is awaited by joining the fragment's
 * thread field before idling, and result and draw run the gesture screens the list starts and hand
 * their results back.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.gesture.GestureEditActivity;
import com.belvalix.betterfly.gesture.GestureVerifyActivity;
import com.belvalix.betterfly.widget.CustomDialog;
import com.belvalix.betterfly.widget.PayDialog;
import com.ralvomex.allplayss.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.util.SecretVideoManager;
import app.ui.util.SortNotifier;

/**
 * The local video list in the home screen's first tab, on a folder of sample files: three videos,
 * a song and a hidden video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private VideoListFragment fragment;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // AsyncTask work now runs inline on execute, so the scan started by the screen has
        // finished before the looper messages it posts are drained.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        ShadowEnvironment.addExternalDir("sdcard");
        dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        // name, size, age in days
        sample("a.mp4", 1000, 1);
        sample("b.mkv", 3000, 3);
        sample("c.mp4", 2000, 2);
        sample("d.mp3", 500, 4);
        // The dot-prefixed file is hidden and the mp3 is not a video, so only three videos are
        // listed; the mp3 goes into musicList.
        sample(".e.mp4", 500, 5);
        start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroying each test's screen takes the fragment out of shared listeners such as
            // SortNotifier, as the sort test checks.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scanListsTheVideosOnlyPlaysThemAndRescans() throws Exception {
        // default sort: date, newest first
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mkv"), names(fragment.videoFiles));
        assertTrue(fragment.musicList.get(0).endsWith("d.mp3"));
        // The scan result is also saved as text under "video_list".
        assertTrue(fragment.prefs.getString("video_list", "").contains("b.mkv"));
        View row = row(0);
        assertEquals("a.mp4", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // A 1000-byte file shows as "1000.00B", bytes with two decimals.
        assertEquals("1000.00B", ((TextView) row.findViewById(R.id.size)).getText().toString());

        fragment.videoListView.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, fragment.videoPlayer.getVisibility());
        assertEquals(new File(dir, "a.mp4").getPath(), fragment.videoPlayer.url);

        // The new file is zero days old, so after the rescan it comes first.
        sample("f.mp4", 10, 0);
        fragment.scanButton.performClick();
        idle();
        assertEquals(Arrays.asList("f.mp4", "a.mp4", "c.mp4", "b.mkv"), names(fragment.videoFiles));
    }

    @Test
    public void favouriteShareRepairInfoAndDelete() throws Exception {
        File a = new File(dir, "a.mp4");
        // Favouriting the same row twice adds it only once; the second attempt just shows a toast.
        menu(0, 0);
        menu(0, 0);
        assertEquals("该视频已经添加到我喜欢的了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, fragment.favoriteFiles.size());
        assertTrue(fragment.prefs.getString("love_video_list", "").contains("a.mp4"));

        // Share starts a chooser whose EXTRA_INTENT is the send intent; its stream is a content
        // URI with read permission granted, and reading it returns the file's own bytes.
        menu(0, 6);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }

        // a file left locked plays again after repair
        byte[] plain = Files.readAllBytes(a.toPath());
        // Locking changes the file's bytes (the gesture test shows this), and the repair item's
        // positive button restores the original content.
        SecretVideoManager.getInstance().lock(a.getPath());
        menu(0, 5);
        button(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(plain, Files.readAllBytes(a.toPath()));

        // Item 5 of the long-press menu opens an info dialog listing the path first and the size
        // second.
        longPress(0, 5);
        CharSequence[] info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals(a.getPath(), info[0].toString());
        assertEquals("大小：1000.00B", info[1].toString());

        // delete needs all-files access, which Android's settings page offers only to apps that ask
        String[] asked = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        // Delete runs on deleteThread; joining it and then idling delivers the list update posted
        // from that thread.
        menu(0, 1);
        fragment.deleteThread.join();
        idle();
        assertFalse(a.exists());
        assertEquals(Arrays.asList("c.mp4", "b.mkv"), names(fragment.videoFiles));
        // The deleted file also disappears from the saved "video_list".
        assertFalse(fragment.prefs.getString("video_list", "").contains("a.mp4"));
    }

    @Test
    public void renameStaysInItsFolderAndRefusesBadNames() throws Exception {
        // Each rejected name shows its own toast: a colon, the name of another file, the unchanged
        // name, and a 51-character name (47 × 'x' plus ".mp4"); none of them starts renameThread.
        rename("a:b.mp4");
        assertEquals(fragment.getString(R.string.err_regstr), ShadowToast.getTextOfLatestToast());
        rename("c.mp4");
        assertEquals("a.mp4 " + fragment.getString(R.string.err_samefilename), ShadowToast.getTextOfLatestToast());
        rename("a.mp4");
        assertEquals(fragment.getString(R.string.err_modifyname), ShadowToast.getTextOfLatestToast());
        rename(new String(new char[47]).replace('\0', 'x') + ".mp4");
        assertEquals(fragment.getString(R.string.name_short), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.renameThread);

        // one task at a time: the list is laid out while the rescan after the rename arrives
        menu(0, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_youjianzhuti)).setText("z.mp4");
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename thread is created from a queued task, so tasks run until the field is set,
        // then the thread is joined and tasks run until the rescan has emptied videoFiles.
        for (int i = 0; i < 50 && fragment.renameThread == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        fragment.renameThread.join();
        for (int i = 0; i < 50 && !fragment.videoFiles.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Laying the list out at 480×800 gives its rows real bounds, once before and once after
        // the next task.
        fragment.videoListView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).runOneTask();
        fragment.videoListView.layout(0, 0, 480, 800);
        idle();
        assertTrue(new File(dir, "z.mp4").exists());
        assertFalse(new File(dir, "a.mp4").exists());
        assertTrue(names(fragment.videoFiles).contains("z.mp4"));
    }

    @Test
    public void multiSelectDeletesTheSelectedFiles() throws Exception {
        // a row chosen before leaving select mode is not chosen any more
        longPress(1, 7);
        // Back leaves select mode and drops the row chosen before.
        fragment.getView().findViewById(R.id.back).performClick();
        // Item 7 of the long-press menu enters select mode with that row chosen and shows the edit
        // bar.
        longPress(0, 7);
        assertEquals(View.VISIBLE, fragment.editBar.getVisibility());
        assertEquals(Arrays.asList("a.mp4"), names(fragment.selectedFiles));
        // Reverse selection picks every row not yet chosen: c.mp4 and b.mkv.
        fragment.getView().findViewById(R.id.reverse_select).performClick();
        assertEquals(Arrays.asList("c.mp4", "b.mkv"), names(fragment.selectedFiles));
        fragment.getView().findViewById(R.id.delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        fragment.deleteAllThread.join();
        idle();
        assertEquals(Arrays.asList("a.mp4"), names(fragment.videoFiles));
        assertFalse(new File(dir, "b.mkv").exists());
        assertFalse(fragment.prefs.getString("video_list", "").contains("b.mkv"));
        assertEquals(View.GONE, fragment.editBar.getVisibility());
    }

    @Test
    public void inFavouritesRenameAndMultiSelectActOnTheShownFavourite() throws Exception {
        // Row 1 in date order is c.mp4; it is favourited, then title menu item 2 switches the
        // adapter to the favourites.
        menu(1, 0);
        fragment.titleView.performClick();
        choose(2);
        assertEquals(Arrays.asList("c.mp4"), names(fragment.videoAdapter.files));
        // The rename hits the shown favourite, c.mp4, and updates both favoriteFiles and the saved
        // "love_video_list".
        rename("y.mp4");
        fragment.renameThread.join();
        idle();
        assertEquals(Arrays.asList("y.mp4"), names(fragment.favoriteFiles));
        assertTrue(fragment.prefs.getString("love_video_list", "").contains("y.mp4"));

        // Multi-select in favourites deletes y.mp4 from disk and leaves a.mp4 in place.
        longPress(0, 7);
        assertEquals(Arrays.asList("y.mp4"), names(fragment.selectedFiles));
        fragment.getView().findViewById(R.id.delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        fragment.deleteAllThread.join();
        idle();
        assertFalse(new File(dir, "y.mp4").exists());
        assertTrue(new File(dir, "a.mp4").exists());
        assertTrue(fragment.favoriteFiles.isEmpty());
    }

    @Test
    public void gesturePasswordOpensTheSecretListWhereVideosAreLockedAndRemoved() throws Exception {
        File a = new File(dir, "a.mp4");
        byte[] plain = Files.readAllBytes(a.toPath());
        // With no gesture set, the lock item starts GestureEditActivity for a result.
        menu(0, 3);
        Activity editor = result(GestureEditActivity.class, 0, 1, 2);
        draw(editor, 0, 1, 2, 5);
        draw(editor, 0, 3, 6, 7);
        // After a pattern that differs from the one before, the editor is still open; the later
        // pair of equal patterns lets draw find it finishing and pass its result back.
        assertFalse(editor.isFinishing());
        draw(editor, 0, 1, 2, 5);
        draw(editor, 0, 1, 2, 5);

        // With a gesture now set, the same item locks a.mp4 on addSecretThread, changing its bytes
        // and showing the row's lock icon.
        menu(0, 3);
        fragment.addSecretThread.join();
        idle();
        assertTrue(SecretVideoManager.getInstance().isLocked(a.getPath()));
        assertFalse(Arrays.equals(plain, Files.readAllBytes(a.toPath())));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.lock).getVisibility());

        // Title menu item 1 starts the gesture check; a wrong pattern keeps it open, and the set
        // one opens the secret list in mode 1.
        fragment.titleView.performClick();
        choose(1);
        Activity checker = result(GestureVerifyActivity.class, 0, 3, 6, 7);
        assertFalse(checker.isFinishing());
        draw(checker, 0, 1, 2, 5);
        assertEquals(1, fragment.mode);
        assertEquals(View.VISIBLE, fragment.secretListView.getVisibility());
        assertEquals(a.getPath(), fragment.secretFiles.get(0).getPath());
        // While the secret list is shown, the file holds its original bytes again.
        assertArrayEquals(plain, Files.readAllBytes(a.toPath()));

        // Item 2 of a secret row's long-press menu removes it from the list, and the file stays in
        // its original bytes after going back to the normal list.
        fragment.secretListView.getOnItemLongClickListener()
                .onItemLongClick(fragment.secretListView, null, 0, 0);
        choose(2);
        assertTrue(fragment.secretFiles.isEmpty());
        fragment.titleView.performClick();
        choose(0);
        assertArrayEquals(plain, Files.readAllBytes(a.toPath()));
    }

    @Test
    public void theEleventhSecretVideoOfANonVipUserMeetsThePayDialog() throws Exception {
        d.g.a.a.i2.b0.saveBoolean("is_pref_setted_key", true, activity);
        // Nine placeholders plus a.mp4 make ten secret files; locking c.mp4 as an eleventh is
        // refused before any thread starts and shows the PayDialog.
        for (int i = 0; i < 9; i++) {
            fragment.secretFiles.add(new File(dir, i + ".mp4"));
        }
        menu(0, 3);
        fragment.addSecretThread.join();
        idle();
        assertEquals(10, fragment.secretFiles.size());
        fragment.addSecretThread = null;
        menu(1, 3);
        assertNull(fragment.addSecretThread);
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        // The dialog's upvote button opens the market details page for this app's package.
        dialog.findViewById(R.id.bt_upvote).performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void eachSortModeOrdersTheListAndSurvivesARestart() throws Exception {
        // per mode (name, size, date, type): ascending, then descending
        String[][] orders = {{"a.mp4", "b.mkv", "c.mp4"}, {"c.mp4", "b.mkv", "a.mp4"},
                {"a.mp4", "c.mp4", "b.mkv"}, {"b.mkv", "c.mp4", "a.mp4"},
                {"b.mkv", "c.mp4", "a.mp4"}, {"a.mp4", "c.mp4", "b.mkv"},
                {"b.mkv", "a.mp4", "c.mp4"}, {"b.mkv", "a.mp4", "c.mp4"}};
        // i / 2 picks the mode (0 name, 1 size, 2 date, 3 type) and i % 2 picks ascending with the
        // positive button or descending with the negative one; e.g. i = 3 is size descending,
        // b.mkv, c.mp4, a.mp4.
        for (int i : new int[]{2, 3, 4, 5, 6, 7, 0, 1}) {
            fragment.titleView.performClick();
            choose(3);
            ListView modes = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            modes.performItemClick(null, i / 2, i / 2);
            button(i % 2 == 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            assertEquals(Arrays.asList(orders[i]), names(fragment.videoFiles));
        }
        controller.pause().stop().destroy();
        // Destroying the screen takes the fragment out of SortNotifier.listeners.
        assertFalse(SortNotifier.listeners.contains(fragment));
        start();
        // The last mode chosen, i = 1 (name descending), is still applied after the restart, and
        // the rescan below adds f.mp4 in that same order.
        assertEquals(Arrays.asList(orders[1]), names(fragment.videoFiles));
        sample("f.mp4", 10, 0);
        fragment.rescanButton.performClick();
        idle();
        assertEquals(Arrays.asList("f.mp4", "c.mp4", "b.mkv", "a.mp4"), names(fragment.videoFiles));
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        fragment = activity.videoListFragment;
    }

    /**
     * Bytes are i mod 256, so locking visibly changes the content; the modified time is a fixed
     * instant minus age days, e.g. age 3 gives 1_600_000_000_000 − 259_200_000 ms.
     */
    private void sample(String name, int size, int age) throws Exception {
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(file.toPath(), bytes);
        file.setLastModified(1_600_000_000_000L - age * 86_400_000L);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a fresh row, not attached to the list,
        // whose buttons still reach the adapter's listeners.
        return fragment.videoAdapter.getView(position, null, fragment.videoListView);
    }

    /** Chooses an item of the row's option menu. */
    private void menu(int position, int which) {
        row(position).findViewById(R.id.menu).performClick();
        choose(which);
    }

    /** Chooses an item of the row's long-press menu. */
    private void longPress(int position, int which) {
        fragment.videoListView.getOnItemLongClickListener()
                .onItemLongClick(fragment.videoListView, row(position), position, position);
        choose(which);
    }

    private static void choose(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Menus may be AppCompat or framework AlertDialogs, so the cast follows the type; any
        // other dialog type throws ClassCastException.
        ListView list = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, which, which);
        idle();
    }

    private static void button(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private void rename(String name) {
        menu(0, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_youjianzhuti)).setText(name);
        button(DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens the gesture screen the list started, draws on it, and hands its result back. */
    private Activity result(Class<? extends Activity> cls, int... points) {
        // Each call takes the next activity started for a result, so calls must follow the order
        // in which the list started them.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        draw(screen, points);
        return screen;
    }

    /** Draws through the points (0-8, by rows); a finished screen's result goes to the list. */
    private void draw(Activity screen, int... points) {
        View view = screen.findViewById(R.id.gesture_view);
        // A cell is a third of the shorter side; point p sits at column p % 3 and row p / 3, at
        // the cell's centre, e.g. p = 5 gives (2.5 × cell, 1.5 × cell).
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // There are points.length + 1 events: DOWN on the first point, MOVE through the rest, then
        // UP repeating the last point; four points give DOWN, MOVE, MOVE, MOVE, UP.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell * (p % 3 + .5f), cell * (p / 3 + .5f), 0));
        }
        if (screen.isFinishing()) {
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // receiveResult passes RESULT_OK to the home activity as if the gesture screen had
            // returned, so the list acts on it once the looper drains.
            shadowOf(activity).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
            idle();
        }
    }
}
