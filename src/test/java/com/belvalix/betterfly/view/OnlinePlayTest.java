/*
 * Drives the main drawer activity through its menu to reach the online-play, magnet-parse and
 * resource-search fragments, and checks how each one reacts to user input. setUp swaps RxJava's IO
 * scheduler for trampoline so IO work runs inline on the calling thread, and tearDown resets the
 * plugins so the override ends with the test. open performs a menu item, drains the main looper
 * and returns whatever fragment then sits in the content container. Tests set the state the
 * screens read by writing the "isvip" preference and the history store directly before acting.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvalix.betterfly.CustomMedia.JZMediaExo;
import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import support.app.main.data.HistoryStore;

/** Online play, magnet parse and search, each opened from the drawer screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int itemId) {
        // performIdentifierAction goes through the same selection path as tapping the item, so the
        // activity's own navigation code swaps the fragment.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
        // The cast is unchecked, so if the item opens some other fragment type the
        // ClassCastException surfaces at the caller's assignment.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the clicks after which the latest dialog is a PayDialog; since getLatestDialog keeps
     * returning the last dialog shown, one PayDialog also counts on every later click unless
     * another dialog replaces it.
     */
    private int plays(OnLineFragment fragment, int times) {
        int payDialogs = 0;
        for (int i = 0; i < times; i++) {
            fragment.parseButton.performClick();
            payDialogs += ShadowDialog.getLatestDialog() instanceof PayDialog ? 1 : 0;
        }
        return payDialogs;
    }

    @Test
    public void onlinePlaysUrlToastsEmptyAndGatesThirdPlay() {
        // The JSON with the rating tag reaches the activity's handler before the fragment opens,
        // so the online screen starts with its play limit on; the next test leaves it out and is
        // never gated.
        activity.messageHandler.obtainMessage(111, "{\"is_show_haoping_tag\":true}").sendToTarget();
        OnLineFragment fragment = open(R.id.menu_vod_item);
        // A lone space is refused like an empty field, so the input is trimmed before the check.
        fragment.urlInput.setText(" ");
        fragment.parseButton.performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());

        String url = "http://127.0.0.1:9/movie.mp4";
        fragment.urlInput.setText(url);
        // The first two plays show no PayDialog; the third one does, as the last assertion shows.
        assertEquals(0, plays(fragment, 2));
        assertEquals(View.VISIBLE, fragment.jzvdPlayer.getVisibility());
        assertEquals(url, fragment.jzvdPlayer.jzDataSource.getCurrentUrl());
        // Playback goes through the JZMediaExo media interface, not the player's default.
        assertTrue(fragment.jzvdPlayer.mediaInterface instanceof JZMediaExo);
        assertEquals(1, plays(fragment, 1));
    }

    @Test
    public void onlineWithoutTheRatingTagKeepsPlayingPastTheLimit() {
        OnLineFragment fragment = open(R.id.menu_vod_item);
        fragment.urlInput.setText("http://127.0.0.1:9/movie.mp4");
        // Without the tag, four plays still show no PayDialog.
        assertEquals(0, plays(fragment, 4));
    }

    @Test
    public void parseCountsSnackbarsEmptyGatesSecondAndCopiesMagnet() {
        // An empty magnet still counts as a search: searchCount becomes 1 and a snackbar shows the
        // prompt.
        ParseFragment fragment = open(R.id.menu_parse_item);
        fragment.magnetInput.setText("");
        fragment.searchButton.performClick();
        idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("请输入磁力链接", snackbar.getText().toString());
        assertEquals(1, fragment.searchCount);

        String magnet = "magnet:?xt=urn:btih:0123456789";
        fragment.magnetInput.setText(magnet);
        fragment.searchButton.performClick();
        assertEquals(2, fragment.searchCount);
        // The second search is the first real one and starts the refresh spinner.
        assertTrue(fragment.refreshLayout.isRefreshing());

        // A third click leaves the count at 2 and shows an alert instead; its negative button is
        // the one that starts VipActivity.
        fragment.searchButton.performClick();
        assertEquals(2, fragment.searchCount);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The magnet button's dialog copies the link on its positive button before it tries to
        // open a downloader.
        fragment.magnetButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(magnet, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // no downloader app installed: its store page opens
        assertEquals("http://app.mi.com/details?id=com.xunlei.cloud", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchGatesNonVipAndOpensResultsForVipThenBackToSearch() {
        // Search is opened without "isvip", so the first attempt meets the gift dialog instead of
        // the results.
        SearchIndexFragment fragment = open(R.id.menu_res_item);
        fragment.searchText.setText("功夫");
        // the keyboard's own action key runs the search
        fragment.searchText.onEditorAction(fragment.searchText.getImeOptions());
        assertEquals("福利礼包", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Once "isvip" is true, the button swaps the content to MovFragment, which loads baseUrl
        // plus "search?wd=" and the encoded term; the term is also saved as the only history
        // entry.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isvip", true).commit();
        fragment.searchButton.performClick();
        idle();
        MovFragment results = (MovFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(MovFragment.baseUrl + "search?wd=" + Uri.encode("功夫"), shadowOf(results.webView).getLastLoadedUrl());
        assertEquals(Collections.singletonList("功夫"), new HistoryStore().loadHistory());

        // Back returns to the search screen, so the results fragment was added to the back stack.
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SearchIndexFragment);
    }

    @Test
    public void aSuggestionOfTheFilteredHistorySearchesThatEntry() throws Exception {
        // Of the two stored entries, only the first contains the filter text, so the filtered
        // adapter should hold exactly one row.
        HistoryStore history = new HistoryStore();
        history.addHistory("大话西游");
        history.addHistory("功夫");
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isvip", true).commit();
        SearchIndexFragment fragment = open(R.id.menu_res_item);
        ArrayAdapter<?> suggestions = (ArrayAdapter<?>) fragment.searchText.getAdapter();
        suggestions.getFilter().filter("大");
        // ArrayAdapter's filter works off the main thread and posts its result back, so the test
        // sleeps and drains the looper, up to 500 × 10 ms, until exactly one row remains.
        for (int i = 0; i < 500 && suggestions.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        // The click listener reads the chosen item through the AdapterView it is given, so a
        // throwaway ListView wraps the filtered adapter; position 0 is then the only match.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(suggestions);
        fragment.searchText.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        idle();
        MovFragment results = (MovFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(MovFragment.baseUrl + "search?wd=" + Uri.encode("大话西游"), shadowOf(results.webView).getLastLoadedUrl());
    }
}
