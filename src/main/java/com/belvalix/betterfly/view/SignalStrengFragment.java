/*
 * Runs the same five-step timed animation as a fragment, labelled as a network safety check and
 * with a banner ad loaded into its container. initView binds the views and loads the ad, initData
 * puts the screen into its idle state, and the layout is shared with the activity version. Tapping
 * start posts step 1 after 2000 ms; each handled step posts the next after 3000 ms, and after step
 * 5 the radar stops and shows a score from b0.randomInt(60,92). currentStep is only the starting
 * step.
 */
package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.RadarView;
import com.ralvomex.allplayss.widgets.RippleButton;

import d.g.a.a.i2.b0;

public class SignalStrengFragment extends BaseFragment implements View.OnClickListener {

    public TextView statusText;
    public RippleButton startButton;
    public ImageButton backButton;
    public RadarView radarView;

    public ImageView signalIcon1,signalIcon2,signalIcon3,signalIcon4,signalIcon5;
    public ProgressBar progressBar1,progressBar2,progressBar3,progressBar4,progressBar5;

    public int currentStep;

    public ViewGroup container;


    /**
     * msg.what holds the step number 1 to 5, which goes straight to advanceStep on the handler's
     * thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            advanceStep(SignalStrengFragment.this,msg.what);
        }
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        statusText = view.findViewById(R.id.speed_test_textview);
        startButton = view.findViewById(R.id.start_test_button);
        // The container is kept as a field and used as the ad host in loadExpressAd below.
        container = view.findViewById(R.id.container);

        backButton = view.findViewById(R.id.back);

        signalIcon1 = view.findViewById(R.id.signal_icon_1);
        signalIcon2 = view.findViewById(R.id.signal_icon_2);
        signalIcon3 = view.findViewById(R.id.signal_icon_3);
        signalIcon4 = view.findViewById(R.id.signal_icon_4);
        signalIcon5 = view.findViewById(R.id.signal_icon_5);

        progressBar1 = view.findViewById(R.id.progress_bar_1);
        progressBar2 = view.findViewById(R.id.progress_bar_2);
        progressBar3 = view.findViewById(R.id.progress_bar_3);
        progressBar4 = view.findViewById(R.id.progress_bar_4);
        progressBar5 = view.findViewById(R.id.progress_bar_5);

        radarView = view.findViewById(R.id.radar_view);

        startButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        // Called after all views are found, so the ad host is already bound.
        loadExpressAd( container);
    }

    @Override
    public void initData() {
        // resetState relies on the fields set in initView and must run after it.
        resetState();
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity's layout, so both screens share the same view ids.
        return R.layout.activity_signal_streng;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back){
            onBackPressed();
        }else if(id == R.id.start_test_button){
            // Resetting hides the icons of a previous run and sets currentStep to 1; the disabled
            // button blocks a second message chain until step 6 enables it.
            resetState();
            startButton.setText("安全检测中...");
            startButton.setEnabled(false);
            progressBar1.setVisibility(View.VISIBLE);
            statusText.setText("网络安全检测中...");
            Message msg = new Message();
            msg.what = currentStep;//先刷新第一步
            handler.sendMessageDelayed(msg, 2000);
            radarView.start();
        }
    }

    /**
     * Puts the screen back to idle: button text restored, status cleared, all five icons and bars
     * hidden.
     */
    public final void resetState() {
        startButton.setVisibility(View.VISIBLE);
        startButton.setText("开始网络安全检测");
        statusText.setText("");
        currentStep = 1;

        for (int i = 1; i <= 5; i++) {
            getSignalIcon(i).setVisibility(View.GONE);
        }

        for (int i = 1; i <= 5; i++) {
            getProgressBar(i).setVisibility(View.GONE);
        }
    }

    /**
     * Steps 1 to 5 map to their icon; other values fall back to icon 1 rather than null.
     */
    public final ImageView getSignalIcon(int step) {
        switch (step) {
            case 1:
                return signalIcon1;
            case 2:
                return signalIcon2;
            case 3:
                return signalIcon3;
            case 4:
                return signalIcon4;
            case 5:
                return signalIcon5;
            default:
                return signalIcon1;
        }
    }

    /**
     * Same lookup for progress bars, with the same fallback to bar 1.
     */
    public final ProgressBar getProgressBar(int step) {
        switch (step) {
            case 1:
                return progressBar1;
            case 2:
                return progressBar2;
            case 3:
                return progressBar3;
            case 4:
                return progressBar4;
            case 5:
                return progressBar5;
            default:
                return progressBar1;
        }
    }

    /**
     * Example: step 2 shows icon 2, hides bar 2, shows bar 3 and posts step 3 in 3000 ms. At step
     * 5, nextStep is 6, so no message is posted and only the finish branch runs.
     */
    public static void advanceStep(SignalStrengFragment fragment, int step) {
        fragment.getSignalIcon(step).setVisibility(View.VISIBLE);
        fragment.getProgressBar(step).setVisibility(View.GONE);

        int nextStep = step + 1;
        if (nextStep <= 5) {
            fragment.getProgressBar(nextStep).setVisibility(View.VISIBLE);
            Message msg = new Message();
            msg.what = nextStep;
            fragment.handler.sendMessageDelayed(msg,3000);
        }

        if(nextStep == 6){
            fragment.radarView.stop();
            fragment.startButton.setText("开始网络安全检测");
            fragment.startButton.setEnabled(true);
            // The single score value drives both the radar and the status text so they match.
            int score = b0.randomInt(60,92);
            fragment.radarView.showScore(score);
            fragment.statusText.setText("信号安全检测得分为"+score);
            fragment.startButton.setVisibility(View.VISIBLE);
        }
    }
}
