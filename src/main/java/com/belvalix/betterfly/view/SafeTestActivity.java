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
    public ImageView one;
    public ImageView two;
    public ImageView three;
    public ImageView four;
    public ImageView five;
    public ProgressBar p1;
    public ProgressBar p2;
    public ProgressBar p3;
    public ProgressBar p4;
    public ProgressBar p5;
    public RadarView radarView;
    public TextView status_tv;
    public RippleButton scan_btn;
    /**
     * Set to 1 when a scan starts. After that, steps advance through the message what values, not
     * through this field.
     */
    public int currentStep;
    /**
     * Runs on the main thread. Each message's what is the step being completed, from 1 to 5.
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
        // A step counts as done when its icon is shown and its spinner is hidden.
        activity.stepTy(step).setVisibility(View.VISIBLE);
        activity.getProgressBar(step).setVisibility(View.GONE);
        int nextStep = step + 1;
        // Steps 1 to 4 schedule the next step 2 s later. With the first message posted 1 s after
        // startScan, a full scan takes about 1 + 4 × 2 = 9 s.
        if (nextStep<=5) {
            activity.getProgressBar(nextStep).setVisibility(View.VISIBLE);
            Message nextMsg = new Message();
            nextMsg.what = nextStep;
            activity.handler.sendMessageDelayed(nextMsg, 2000);
        }
        // Reached only after step 5 completes. The scan button reappears here, so a new scan
        // cannot overlap a running one.
        if (nextStep==6) {
            activity.radarView.stop();
            // The score is drawn at random between 70 and 92 and is not measured. The status text
            // is fixed.
            int finalScore = AdHelper.randomInt(70, 92);
            activity.radarView.showScore((float) finalScore);
            activity.status_tv.setText("安全等级：良好");
            activity.scan_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any step outside 1 to 5 maps to the first icon, so the method never returns null.
     */
    public final ImageView stepTy(int step) {
        switch (step) {
            case 1:
                return one;

            case 2:
                return two;

            case 3:
                return three;

            case 4:
                return four;

            case 5:
                return five;

            default:
                return one;
        }
    }

    /**
     * Any step outside 1 to 5 maps to the first spinner, matching stepTy.
     */
    public final ProgressBar getProgressBar(int step) { switch (step) {
            case 1:
                return p1;

            case 2:
                return p2;

            case 3:
                return p3;

            case 4:
                return p4;

            case 5:
                return p5;

            default:
                return p1;
        }
    }

    /**
     * Hides all icons and spinners 2 to 5 and shows p1, the spinner of step 1 (a finished scan
     * has hidden it).
     */
    public final void startScan() {
        scan_btn.setVisibility(View.INVISIBLE);
        status_tv.setText("网络体检中...");
        currentStep = 1;

        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        p1.setVisibility(View.VISIBLE);
        p2.setVisibility(View.GONE);
        p3.setVisibility(View.GONE);
        p4.setVisibility(View.GONE);
        p5.setVisibility(View.GONE);

        Message msg = new Message();
        msg.what = currentStep;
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
        one = this.findViewById(R.id.step_icon_1);
        two = this.findViewById(R.id.step_icon_2);
        three = this.findViewById(R.id.step_icon_3);
        four = this.findViewById(R.id.step_icon_4);
        five = this.findViewById(R.id.step_icon_5);
        p1 = this.findViewById(R.id.step_progress_1);
        p2 = this.findViewById(R.id.step_progress_2);
        p3 = this.findViewById(R.id.step_progress_3);
        p4 = this.findViewById(R.id.step_progress_4);
        p5 = this.findViewById(R.id.step_progress_5);
        radarView = this.findViewById(R.id.radar_view);

        scan_btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // A scan starts on its own as soon as the page opens.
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
        handler.removeCallbacksAndMessages(null);
    }

}
