package com.belvalix.betterfly.view;

import android.os.Bundle;
import android.view.View;

import com.belvalix.betterfly.R;

/**
 * 「我的」页：承载收藏模式（mode 2）的本地视频列表
 */
public class StarActivity extends BasicActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_star);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我喜欢的");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedState == null) {
            VideoListFragment fragment = new VideoListFragment();
            Bundle args = new Bundle();
            args.putInt("mode", 2);
            // The toolbar carries the title, so the list's own scan bar stays hidden.
            args.putBoolean("isShowBar", false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.star_content, fragment).commit();
        }
    }
}
