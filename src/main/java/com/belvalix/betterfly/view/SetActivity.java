/*
 * Shows the usage settings screen: initView sets the layout, titles the action bar and turns its
 * navigation button into a back control that goes through onBackPressed.
 */
package com.belvalix.betterfly.view;

import android.view.View;

import com.belvalix.betterfly.R;

/**
 * 使用设置界面
 */
public class SetActivity extends BasicActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_set);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("使用设置");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
