/*
 * Fragment form of the speed test, showing only the pointer dial and a banner ad. The start button
 * hides itself, shows a spinner and posts message 1111 after 1000 ms; the handler calls startTest.
 * startTest configures a VideoPreloader with ping and download targets, a sample limit, a timeout
 * and fragment listeners, stores it in speedTestTask and starts it. updateSpeed moves the pointer
 * dial. onDestroyView cancels a pending start and finishes a started task. initData does nothing.
 */
package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.betterfly.R;
import com.tools.speedlib.views.AwesomeSpeedView;
import com.tools.speedlib.views.PointerSpeedView;

import d.g.a.a.i2.b0;
import app.ui.listener.SpeedTestFragmentProgressListener;
import app.ui.listener.SpeedTestFragmentTextListener;
import app.preload.VideoPreloader;

public class SpeedTestFragment extends BaseFragment {

    public PointerSpeedView pointerSpeedView;

    public TextView infoText1, infoText2, infoText3;
    public ProgressBar progressBar;
    public Button startButton;

    public VideoPreloader speedTestTask;

    public ViewGroup container;

    /**
     * Only message 1111 is handled; the click handler posts it and onDestroyView removes it, so
     * the code must match in all three places.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1111) {
                startTest(SpeedTestFragment.this);
            }
        }
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Only the pointer dial is kept in a field; updateSpeed drives that dial alone.
        AwesomeSpeedView awesomeSpeedView = view.findViewById(R.id.awesomeSpeedView);
        pointerSpeedView = view.findViewById(R.id.pointerSpeedView);
        infoText1 = view.findViewById(R.id.info_1_text);
        infoText2 = view.findViewById(R.id.info_2_text);
        infoText3 = view.findViewById(R.id.info_3_text);
        progressBar = view.findViewById(R.id.progressBar);
        startButton = view.findViewById(R.id.start_test_button);
        // The ad host is ad_container in the shared layout, and loadBannerAd fills it at the end
        // of initView.
        container = view.findViewById(R.id.ad_container);
        progressBar.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE hides the button but keeps its layout space; the spinner shows during
                // the 1000 ms delay and the run.
                startButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1111, 1000);
            }
        });
        loadBannerAd(container);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    /**
     * Static, so the fragment is passed in and given to both listeners. Both strings are non-empty
     * constants, so the isEmpty checks always pass. Unlike the activity version, the dial text is
     * not reset here.
     */
    public static void startTest(SpeedTestFragment fragment){
        SpeedTestFragmentTextListener speedTestFragmentTextListener = new SpeedTestFragmentTextListener(fragment);
        SpeedTestFragmentProgressListener speedTestFragmentProgressListener = new SpeedTestFragmentProgressListener(fragment);
        String testDownloadUrl =  "https://dldir1.qq.com/qqfile/qq/PCQQ9.1.5/25530/QQ9.1.5.25530.exe";
        String testPingHost = "www.baidu.com";
        VideoPreloader test = new VideoPreloader(null);
        // ping command for the latency check
        if(!TextUtils.isEmpty(testPingHost)){
            test.pingCommand = "ping -c 3 " + testPingHost;
        }
        // file downloaded to measure the speed
        if(!TextUtils.isEmpty(testDownloadUrl)){
            test.url = testDownloadUrl;
        }
        test.sampleLimit = 6;
        test.timeoutDelay = 2000L;
        test.resolverCallback = speedTestFragmentTextListener;
        test.progressCallback = speedTestFragmentProgressListener;
        // The task is stored before starting so onDestroyView can finish it while it runs.
        fragment.speedTestTask = test;
        fragment.speedTestTask.startTest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup is tied to the view's lifetime: a posted start is dropped, and a task that was
        // created is finished.
        handler.removeMessages(1111);
        // speedTestTask stays null if the delayed start never ran.
        if (speedTestTask != null) {
            speedTestTask.finish(0, true);
        }
    }

    public static void updateSpeed(SpeedTestFragment fragment, long speed, String[] speedFormat) {
        // Any array other than two entries is ignored. Entry 0 is the shown number and entry 1 the
        // unit, while the needle position comes from b0.toMbps of the raw speed.
        if (null != speedFormat && 2 == speedFormat.length) {
            float dialValue = b0.toMbps(speed);
            fragment.pointerSpeedView.setCurrentSpeed(speedFormat[0]);
            fragment.pointerSpeedView.setUnit(speedFormat[1]);
            fragment.pointerSpeedView.speedTo(dialValue);
        }
    }
}
