package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belvalix.betterfly.widget.RadarView;
import com.ralvomex.allplayss.abs.ui.VActivity;

// 安全检测-结果页面
public class SafeResultActivity extends VActivity implements View.OnClickListener{
    public ViewGroup container;
    public ImageButton backBtn;
    public ImageView head_icon;
    public RadarView radarView;
    public ImageView foot_icon;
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
        if (rId==2131361913) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);

        head_icon = (ImageView) this.findViewById(2131362146);
        foot_icon = (ImageView) this.findViewById(2131362144);
        container = (ViewGroup) this.findViewById(2131361966);
        head_icon.setImageDrawable(getResources().getDrawable(2131689611));
        foot_icon.setImageDrawable(getResources().getDrawable(2131689492));
        backBtn = (ImageButton) this.findViewById(2131361913);
        Message msg = new Message();
        msg.what = stepCode;
        handler.sendMessageDelayed(msg, 1000);
        radarView = (RadarView) this.findViewById(2131362338);
        // This page always draws a fixed score of 98, not the score shown on SafeTestActivity.
        radarView.showScore(98f);
        // container is looked up above, so the banner has a parent view to go into.
        showBanner(container);
        // The back button finishes directly through this listener. The activity's onClick is not
        // registered on it here.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
