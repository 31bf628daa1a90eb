/*
 * Shows a fixed safety result screen: header and footer images, a RadarView showing the score 98,
 * a banner in banner_layout, and a back button that finishes the activity.
 */
package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.RadarView;
import com.ralvomex.allplayss.abs.ui.VActivity;

// 安全检测-结果页面
public class SafeResultActivity extends VActivity implements View.OnClickListener{
    public ViewGroup container;
    public ImageButton backBtn;
    public ImageView head_icon;
    public RadarView radarView;
    public ImageView foot_icon;
    /**
     * Sent as the what of a message to handler one second after onCreate. handleMessage only calls
     * super, so the message does nothing further.
     */
    public int stepCode = 1;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onClick(View v) {
        int rId = v.getId();
        if (rId==R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_result);

        head_icon = this.findViewById(R.id.head_icon);
        foot_icon = this.findViewById(R.id.foot_icon);
        container = this.findViewById(R.id.banner_layout);
        head_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_safe_head));
        foot_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_free));
        backBtn = this.findViewById(R.id.back_btn);
        Message msg = new Message();
        msg.what = stepCode;
        handler.sendMessageDelayed(msg, 1000);
        radarView = this.findViewById(R.id.radar_view);
        // A fixed value, unlike SafeTestActivity, where the score is drawn from
        // AdHelper.randomInt.
        radarView.showScore(98f);
        // Uses the inherited showBanner to fill banner_layout.
        showBanner(container);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This anonymous listener is the one attached to backBtn, and it finishes the
                // activity directly.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
