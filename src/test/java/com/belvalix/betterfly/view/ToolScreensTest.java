/*
 * Exercises the speed test, WiFi boost, security scan, about, push switch and usage settings
 * screens, some as activities and some as fragments added by host to a bare FragmentActivity. The
 * speed tests replace the screen's task with localTask, aimed at a local server from
 * VideoPreloaderTest.serve, wire the screen's listeners to it and wait with waitFor until the
 * start button shows again. runSteps drives the five-step animated scans by advancing main looper
 * time, checks that each step swaps its progress bar for its icon, and returns the radar's score.
 * opensPage and upNavigationCloses are shared checks for link rows and for the toolbar's back
 * button.
 */
package com.belvalix.betterfly.view;

import static android.os.Looper.getMainLooper;
import static app.preload.VideoPreloaderTest.serve;
import static app.preload.VideoPreloaderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.preload.VideoPreloader;
import app.ui.listener.SpeedTestActivityProgressListener;
import app.ui.listener.SpeedTestActivityTextListener;
import app.ui.listener.SpeedTestFragmentProgressListener;
import app.ui.listener.SpeedTestFragmentTextListener;

import com.belvalix.betterfly.widget.RadarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.IntFunction;

/** Speed test, WiFi boost, security scan, about, push switch and usage settings screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when host returns
        // and can be clicked right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Set up as the screens' own task is, but on 127.0.0.1. */
    static VideoPreloader localTask(String url) {
        VideoPreloader test = new VideoPreloader(null);
        test.pingCommand = "echo PING 127.0.0.1";
        test.url = url;
        test.sampleLimit = 1;
        test.timeoutDelay = 60000L;
        return test;
    }

    @Test
    public void speedTestShowsPingAndSpeedsThenItsButtonAgain() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.startButton.performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        activity.handler.removeMessages(1111);
        VideoPreloader test = activity.superNetworkSpeed = localTask(serve(60, 25));
        // These listeners carry the task's text and progress back to the activity's views; without
        // them the labels and gauges would never change.
        test.resolverCallback = new SpeedTestActivityTextListener(activity);
        test.progressCallback = new SpeedTestActivityProgressListener(activity);
        test.startTest();
        // The start button shows again only when the run has ended, so waitFor blocks until then.
        waitFor(() -> activity.startButton.getVisibility() == View.VISIBLE);

        assertEquals("PING 127.0.0.1\n", activity.infoText1.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // One speed string has to match the text label and both gauges: each gauge's current speed
        // joined with its unit.
        String speed = activity.awesomeSpeedView.currentSpeed + activity.awesomeSpeedView.unit;
        assertEquals(speed, activity.infoText2.getText().toString());
        assertEquals(speed, activity.pointerSpeedView.currentSpeed + activity.pointerSpeedView.unit);
        assertTrue(activity.pointerSpeedView.value > 0);
    }

    @Test
    public void speedTestFragmentRunsInAPlainActivity() throws Exception {
        SpeedTestFragment fragment = host(new SpeedTestFragment());
        fragment.startButton.performClick();
        fragment.handler.removeMessages(1111);
        VideoPreloader test = fragment.speedTestTask = localTask(serve(4, 0));
        test.resolverCallback = new SpeedTestFragmentTextListener(fragment);
        test.progressCallback = new SpeedTestFragmentProgressListener(fragment);
        test.startTest();
        waitFor(() -> fragment.startButton.getVisibility() == View.VISIBLE);

        assertEquals("PING 127.0.0.1\n", fragment.infoText1.getText().toString());
        assertEquals(fragment.infoText2.getText().toString(),
                fragment.pointerSpeedView.currentSpeed + fragment.pointerSpeedView.unit);
    }

    /** Runs the five steps, each one running, then done; returns the score shown. */
    static int runSteps(long first, long each, IntFunction<ImageView> icon, IntFunction<ProgressBar> bar,
                        RadarView radar, int min, int max) {
        assertTrue(radar.running);
        for (int step = 1; step <= 5; step++) {
            assertEquals(View.VISIBLE, bar.apply(step).getVisibility());
            assertEquals(View.GONE, icon.apply(step).getVisibility());
            // Step 1 waits `first` ms and each later step waits `each`; for the WiFi boost that is
            // 2000 + 4 × 3000 = 14000 ms, and for the security scan 1000 + 4 × 2000 = 9000 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step == 1 ? first : each));
            assertEquals(View.GONE, bar.apply(step).getVisibility());
            assertEquals(View.VISIBLE, icon.apply(step).getVisibility());
        }
        assertFalse(radar.running);
        // Both bounds are inclusive, and the score is cast to int for the status text the callers
        // compare.
        assertTrue(radar.score >= min && radar.score <= max);
        return (int) radar.score;
    }

    @Test
    public void wifiBoostStepsOneToFiveThenShowsItsGain() {
        SignalStrengActivity activity = Robolectric.buildActivity(SignalStrengActivity.class).setup().get();
        activity.startButton.performClick();
        // The button stays disabled during the run and is enabled again once the status shows.
        assertFalse(activity.startButton.isEnabled());
        // The activity's gain falls between 10 and 39 and is shown as a percentage in the status
        // text.
        int score = runSteps(2000, 3000, activity::getSignalIcon, activity::getProgressBar, activity.radarView, 10, 39);
        assertEquals("优化完成，信号增强" + score + "%", activity.statusText.getText().toString());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void signalFragmentRunsInAPlainActivity() {
        SignalStrengFragment fragment = host(new SignalStrengFragment());
        fragment.startButton.performClick();
        // The fragment scores between 60 and 92 and shows a different status line from the
        // activity's.
        int score = runSteps(2000, 3000, fragment::getSignalIcon, fragment::getProgressBar, fragment.radarView, 60, 92);
        assertEquals("信号安全检测得分为" + score, fragment.statusText.getText().toString());
    }

    @Test
    public void securityScanRunsOnOpenAndAgainOnItsButton() {
        SafeTestActivity activity = Robolectric.buildActivity(SafeTestActivity.class).setup().get();
        // The scan starts on its own when the screen opens; the button at the end starts it again,
        // so two runs are checked and the button is invisible at the start of each.
        for (int run = 0; run < 2; run++) {
            assertEquals(View.INVISIBLE, activity.scan_btn.getVisibility());
            runSteps(1000, 2000, activity::getStepIcon, activity::getProgressBar, activity.radarView, 70, 92);
            assertEquals("安全等级：良好", activity.status_tv.getText().toString());
            activity.scan_btn.performClick();
        }
        SafeResultActivity result = Robolectric.buildActivity(SafeResultActivity.class).setup().get();
        // The result screen shows a fixed score of 98, whatever the scan scored.
        assertEquals(98, result.radarView.score, 0);
        result.backBtn.performClick();
        assertTrue(result.isFinishing());
    }

    static void opensPage(Activity activity, View link, String url) {
        link.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    static void upNavigationCloses(BasicActivity activity) {
        // Clicking every toolbar child reaches the navigation button without having to look it up;
        // the screen must be finishing afterwards.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            activity.toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionOpensPagesAndCopiesTheAddress() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version: V1.0", activity.versionText.getText().toString());
        opensPage(activity, activity.icpText, "https://beian.miit.gov.cn/");
        opensPage(activity, activity.privacyText, "http://docs.example/yszc/kkb/yszc_kb.html");
        opensPage(activity, activity.agreementItem, "http://docs.example/yszc/kkb/duty_kb.html");
        // Both the positive and the negative button of the email dialog close it.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            activity.emailItem.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        upNavigationCloses(activity);

        AboutNewActivity about = Robolectric.buildActivity(AboutNewActivity.class).setup().get();
        assertEquals("Version: V1.0", about.versionText.getText().toString());
        opensPage(about, about.icpText, "https://beian.miit.gov.cn/");
    }

    @Test
    public void pushSwitchSurvivesARestart() {
        GeTuiActivity activity = Robolectric.buildActivity(GeTuiActivity.class).setup().get();
        // The first toggle flips the stored state and the rebuilt screen shows it flipped; the
        // second flips it back, so a false start gives true and then false.
        boolean before = activity.pushSwitch.isChecked();
        for (int i = 1; i <= 2; i++) {
            activity.pushSwitch.toggle();
            activity = Robolectric.buildActivity(GeTuiActivity.class).setup().get();
            assertEquals(before ^ (i == 1), activity.pushSwitch.isChecked());
        }
    }

    @Test
    public void usageSettingsShowsItsTitleAndGoesBack() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The settings screen sets its action bar title and closes on up navigation.
        assertEquals("使用设置", activity.getSupportActionBar().getTitle());
        upNavigationCloses(activity);
    }
}
