/*
 * Runs a timed five-step animation for WiFi enhancement. Tapping start resets the views, shows the
 * first progress bar, starts the radar and posts a message for step 1 after 2000 ms. The handler
 * passes each message's step to advanceStep, which marks that step done and posts the next one
 * 3000 ms later. After step 5 the radar stops, a score from b0.randomInt(10,39) is shown and the
 * button works again. onDestroy drops any pending step messages.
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

import androidx.appcompat.app.AppCompatActivity;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.RadarView;
import com.ralvomex.allplayss.widgets.RippleButton;

import d.g.a.a.i2.b0;

public class SignalStrengActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView statusText;
    public RippleButton startButton;
    public ImageButton backButton;
    public RadarView radarView;

    public ImageView signalIcon1,signalIcon2,signalIcon3,signalIcon4,signalIcon5;
    public ProgressBar progressBar1,progressBar2,progressBar3,progressBar4,progressBar5;

    public int currentStep;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity; msg.what
     * carries the step number, 1 to 5, handed straight to advanceStep.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            advanceStep(SignalStrengActivity.this,msg.what);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_streng);

        statusText = findViewById(R.id.speed_test_textview);
        startButton = findViewById(R.id.start_test_button);
        ViewGroup container = findViewById(R.id.container);

        backButton = findViewById(R.id.back);

        signalIcon1 = findViewById(R.id.signal_icon_1);
        signalIcon2 = findViewById(R.id.signal_icon_2);
        signalIcon3 = findViewById(R.id.signal_icon_3);
        signalIcon4 = findViewById(R.id.signal_icon_4);
        signalIcon5 = findViewById(R.id.signal_icon_5);

        progressBar1 = findViewById(R.id.progress_bar_1);
        progressBar2 = findViewById(R.id.progress_bar_2);
        progressBar3 = findViewById(R.id.progress_bar_3);
        progressBar4 = findViewById(R.id.progress_bar_4);
        progressBar5 = findViewById(R.id.progress_bar_5);

        radarView = findViewById(R.id.radar_view);

        startButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // resetState reads the icon and bar fields through the getters, so it must come after
        // every findViewById above.
        resetState();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back){
            onBackPressed();
        }else if(id == R.id.start_test_button){
            // Resetting first hides icons left from an earlier run and sets currentStep back to 1.
            // Disabling the button stops a second tap from starting a parallel message chain until
            // advanceStep enables it again at step 6.
            resetState();
            startButton.setText("增强中...");
            startButton.setEnabled(false);
            progressBar1.setVisibility(View.VISIBLE);
            statusText.setText("WiFi信号增强中...");
            Message msg = new Message();
            // currentStep is 1 here after resetState, so the first message always carries step 1.
            msg.what = currentStep;//先刷新第一步
            handler.sendMessageDelayed(msg, 2000);
            radarView.start();
        }
    }

    /**
     * Returns the screen to idle: button text restored, status cleared, and all five icons and all
     * five bars hidden.
     */
    public final void resetState() {
        startButton.setVisibility(View.VISIBLE);
        startButton.setText("开始WiFi增强");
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
     * Maps steps 1 to 5 to their icon; any other value falls back to icon 1, so callers never get
     * null for an out-of-range step.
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
     * Same mapping as getSignalIcon but for the progress bars, with the same fallback to bar 1.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending message and callback, so no delayed step reaches
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so the activity is passed in. Example: step 3 shows icon 3, hides bar 3, shows bar 4
     * and posts step 4 in 3000 ms. For step 5, nextStep is 6, so nothing is posted and the finish
     * branch runs, about 2000 + 4 × 3000 = 14000 ms after the tap.
     */
    public static void advanceStep(SignalStrengActivity activity, int step) {
        activity.getSignalIcon(step).setVisibility(View.VISIBLE);
        activity.getProgressBar(step).setVisibility(View.GONE);

        int nextStep = step + 1;
        if (nextStep <= 5) {
            activity.getProgressBar(nextStep).setVisibility(View.VISIBLE);
            Message msg = new Message();
            msg.what = nextStep;
            activity.handler.sendMessageDelayed(msg,3000);
        }

        if(nextStep == 6){
            activity.radarView.stop();
            activity.startButton.setText("开始WiFi增强");
            activity.startButton.setEnabled(true);
            // One score value feeds both the radar and the status text, so the two always show the
            // same number.
            int score = b0.randomInt(10,39);
            activity.radarView.showScore(score);
            activity.statusText.setText("优化完成，信号增强"+score+"%");
            activity.startButton.setVisibility(View.VISIBLE);
        }
    }
}
