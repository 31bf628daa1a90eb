/*
 * Plays a timed five-step check animation and then shows a score. startScan resets every step icon
 * and spinner, shows the step 1 spinner, starts the radar and posts message 1 after one second.
 * Each message reaches advanceStep, which marks that step done, shows the next spinner and posts
 * the next step two seconds later. After step 5 the radar stops, a score from
 * AdHelper.randomInt(70, 92) and a fixed status text are shown, and the scan button returns so the
 * cycle can run again.
 */
package com.belvalix.betterfly.view;

import android.content.Intent;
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
import com.ralvomex.allplayss.abs.ui.VActivity;
import com.ralvomex.allplayss.widgets.RippleButton;

import support.core.base.common.util.AdHelper;

// 安全检测
public class SafeTestActivity extends VActivity implements View.OnClickListener{
    public ImageView head_icon;
    public ImageView foot_icon;
    public ViewGroup container;
    public ImageButton backBtn;
    public ImageView stepIcon1;
    public ImageView stepIcon2;
    public ImageView stepIcon3;
    public ImageView stepIcon4;
    public ImageView stepIcon5;
    public ProgressBar stepProgress1;
    public ProgressBar stepProgress2;
    public ProgressBar stepProgress3;
    public ProgressBar stepProgress4;
    public ProgressBar stepProgress5;
    public RadarView radarView;
    public TextView status_tv;
    public RippleButton scan_btn;
    /**
     * Set to 1 by startScan and used only as the first message code; advanceStep reads the step
     * from msg.what and never updates this field.
     */
    public int currentStep;
    /**
     * Each message's what is a step number from 1 to 5, passed straight to advanceStep.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            advanceStep(SafeTestActivity.this, msg.what);
        }
    };

    // 完成当前步骤，并在1~5步内继续下一步，第5步后显示评分
    public static void advanceStep(SafeTestActivity activity, int step) {
        activity.getStepIcon(step).setVisibility(View.VISIBLE);
        activity.getProgressBar(step).setVisibility(View.GONE);
        int nextStep = step + 1;
        // Chains the steps. With the first message at 1 s and two seconds between steps, step 1
        // completes at 1 s, step 2 at 3 s, step 3 at 5 s, step 4 at 7 s and step 5 at 9 s.
        if (nextStep<=5) {
            activity.getProgressBar(nextStep).setVisibility(View.VISIBLE);
            Message nextMsg = new Message();
            nextMsg.what = nextStep;
            activity.handler.sendMessageDelayed(nextMsg, 2000);
        }
        // True only after step 5 completes, so the result is shown exactly once per scan.
        if (nextStep==6) {
            activity.radarView.stop();
            // The score shown is a random integer from AdHelper.randomInt with bounds 70 and 92,
            // and the status text is the same for every score.
            int finalScore = AdHelper.randomInt(70, 92);
            activity.radarView.showScore(finalScore);
            activity.status_tv.setText("安全等级：良好");
            activity.scan_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any step outside 1 to 5 falls back to stepIcon1.
     */
    public final ImageView getStepIcon(int step) {
        switch (step) {
            case 1:
                return stepIcon1;

            case 2:
                return stepIcon2;

            case 3:
                return stepIcon3;

            case 4:
                return stepIcon4;

            case 5:
                return stepIcon5;

            default:
                return stepIcon1;
        }
    }

    /**
     * Any step outside 1 to 5 maps to the first spinner, matching getStepIcon.
     */
    public final ProgressBar getProgressBar(int step) { switch (step) {
            case 1:
                return stepProgress1;

            case 2:
                return stepProgress2;

            case 3:
                return stepProgress3;

            case 4:
                return stepProgress4;

            case 5:
                return stepProgress5;

            default:
                return stepProgress1;
        }
    }

    /**
     * Hides all icons and spinners 2 to 5 and shows stepProgress1, the spinner of step 1 (a
     * finished scan has hidden it).
     */
    public final void startScan() {
        // Hidden for the length of the scan and shown again by advanceStep after step 5, so a
        // second chain of messages cannot be started mid-run.
        scan_btn.setVisibility(View.INVISIBLE);
        status_tv.setText("网络体检中...");
        currentStep = 1;

        stepIcon1.setVisibility(View.GONE);
        stepIcon2.setVisibility(View.GONE);
        stepIcon3.setVisibility(View.GONE);
        stepIcon4.setVisibility(View.GONE);
        stepIcon5.setVisibility(View.GONE);
        stepProgress1.setVisibility(View.VISIBLE);
        stepProgress2.setVisibility(View.GONE);
        stepProgress3.setVisibility(View.GONE);
        stepProgress4.setVisibility(View.GONE);
        stepProgress5.setVisibility(View.GONE);

        Message msg = new Message();
        msg.what = currentStep;
        // The first step finishes one second after the scan starts; later steps wait two seconds
        // each.
        handler.sendMessageDelayed(msg, 1000);
        radarView.start();
    }

    @Override
    public void onClick(View v) {
        int rId = v.getId();
        if (rId==R.id.scan_btn) {
            this.startScan();
        }else if(rId == R.id.back_btn){
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_test);
        Intent intent = getIntent();
        String wifissid = intent.getStringExtra("wifi_name");
        String wifiipAddress = intent.getStringExtra("wifi_ip");
        String wifistrength = intent.getStringExtra("wifi_level");
        status_tv = findViewById(R.id.status_text);
        head_icon = findViewById(R.id.head_icon);
        scan_btn = findViewById(R.id.scan_btn);

        foot_icon = findViewById(R.id.foot_icon);
        container = findViewById(R.id.banner_layout);
        head_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_safe_head));
        foot_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_free));
        backBtn = this.findViewById(R.id.back_btn);
        stepIcon1 = this.findViewById(R.id.step_icon_1);
        stepIcon2 = this.findViewById(R.id.step_icon_2);
        stepIcon3 = this.findViewById(R.id.step_icon_3);
        stepIcon4 = this.findViewById(R.id.step_icon_4);
        stepIcon5 = this.findViewById(R.id.step_icon_5);
        stepProgress1 = this.findViewById(R.id.step_progress_1);
        stepProgress2 = this.findViewById(R.id.step_progress_2);
        stepProgress3 = this.findViewById(R.id.step_progress_3);
        stepProgress4 = this.findViewById(R.id.step_progress_4);
        stepProgress5 = this.findViewById(R.id.step_progress_5);
        radarView = this.findViewById(R.id.radar_view);

        scan_btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // The scan starts as soon as the screen opens, without waiting for a click.
        startScan();

        showBanner(container);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending step messages so that advanceStep cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
