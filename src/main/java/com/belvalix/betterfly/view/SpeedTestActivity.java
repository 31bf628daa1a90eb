/*
 * Measures network speed on two dials. The start button hides itself, shows a spinner and posts
 * message 1111 after 1000 ms; the handler then calls startTest. startTest configures a
 * VideoPreloader with a ping command, a download URL, a sample limit, a timeout and two listener
 * callbacks, keeps it in superNetworkSpeed and starts it. updateSpeed writes the speed text, unit
 * and needle value to both dials. onDestroy cancels a pending start and finishes a started task.
 */
package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvalix.betterfly.R;
import com.tools.speedlib.views.AwesomeSpeedView;
import com.tools.speedlib.views.PointerSpeedView;

import d.g.a.a.i2.b0;
import app.ui.listener.SpeedTestActivityProgressListener;
import app.ui.listener.SpeedTestActivityTextListener;
import app.preload.VideoPreloader;

public class SpeedTestActivity extends AppCompatActivity {

    public AwesomeSpeedView awesomeSpeedView;
    public PointerSpeedView pointerSpeedView;

    public TextView infoText1, infoText2, infoText3;
    public ProgressBar progressBar;
    public Button startButton;

    public VideoPreloader superNetworkSpeed;

    /**
     * 1111 is the only code acted on; the click handler posts it and onDestroy removes it, so all
     * three must use the same value.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1111) {
                startTest(SpeedTestActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        awesomeSpeedView = findViewById(R.id.awesomeSpeedView);
        pointerSpeedView = findViewById(R.id.pointerSpeedView);
        infoText1 = findViewById(R.id.info_1_text);
        infoText2 = findViewById(R.id.info_2_text);
        infoText3 = findViewById(R.id.info_3_text);
        progressBar = findViewById(R.id.progressBar);
        startButton = findViewById(R.id.start_test_button);

        progressBar.setVisibility(View.GONE);

        findViewById(R.id.start_test_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE hides the button while keeping its place in the layout; the spinner
                // covers the 1000 ms wait and the run.
                startButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1111, 1000);
            }
        });
    }

    /**
     * Static, so the activity is passed in and handed to both listeners. Both strings are
     * non-empty constants, so the isEmpty checks below always pass.
     */
    public static void startTest(SpeedTestActivity activity){
        SpeedTestActivityTextListener textListener = new SpeedTestActivityTextListener(activity);
        SpeedTestActivityProgressListener speedTestActivityProgressListener = new SpeedTestActivityProgressListener(activity);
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
        test.resolverCallback = textListener;
        test.progressCallback = speedTestActivityProgressListener;
        // Storing the task before starting it lets onDestroy finish it even while it is still
        // running.
        activity.superNetworkSpeed = test;
        activity.superNetworkSpeed.startTest();
        // The pointer dial's text is set to "0" right after the start call.
        activity.pointerSpeedView.setCurrentSpeed("0");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing 1111 stops a start that was posted but has not yet run from creating a task
        // after destruction.
        handler.removeMessages(1111);
        // superNetworkSpeed stays null if the delayed start never ran, so the check avoids a null
        // call.
        if (superNetworkSpeed != null) {
            superNetworkSpeed.finish(0, true);
        }
    }

    public static void updateSpeed(SpeedTestActivity activity,long speed, String[] speedFormat) {
        // Anything other than a two-entry array is ignored. Entry 0 is the number shown and entry
        // 1 the unit. Both dials get the same text and the same value from b0.toMbps.
        if (null != speedFormat && 2 == speedFormat.length) {
            // The needle uses the raw speed through b0.toMbps, while the shown text and unit come
            // unchanged from speedFormat.
            float dialValue = b0.toMbps(speed);

            activity.awesomeSpeedView.setCurrentSpeed(speedFormat[0]);
            activity.awesomeSpeedView.setUnit(speedFormat[1]);
            activity.awesomeSpeedView.speedTo(dialValue);

            activity.pointerSpeedView.setCurrentSpeed(speedFormat[0]);
            activity.pointerSpeedView.setUnit(speedFormat[1]);
            activity.pointerSpeedView.speedTo(dialValue);
        }
    }
}
