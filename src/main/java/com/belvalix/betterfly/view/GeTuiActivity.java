/*
 * Shows one switch that reads and writes the "geTui" flag through AdHelper and confirms each
 * change with a toast. initView loads the stored flag into the switch before attaching the
 * listener, so only user changes write the flag. initData and initListener are left empty.
 */
package com.belvalix.betterfly.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.belvalix.betterfly.R;

import app.common.support.lib.helper.AdHelper;

public class GeTuiActivity extends BasicActivity {

    public Switch pushSwitch;
    public boolean pushEnabled;

    @Override
    public void initView() {
        setContentView(R.layout.activity_getui);

        pushSwitch = findViewById(R.id.wyywswitch);
        pushSwitch.setChecked(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("个推设置");

        //是否打开
        pushEnabled = AdHelper.getFlag("geTui",this);

        // The stored state is applied before the listener below exists, so restoring it neither
        // shows a toast nor rewrites the flag.
        pushSwitch.setChecked(pushEnabled);
        // The toolbar arrow enabled above routes to onBackPressed, so it behaves like the system
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle persists the new state at once under the same key that initView
                // reads.
                if (isChecked) {
                    Toast.makeText(GeTuiActivity.this, "个性化推荐已打开", Toast.LENGTH_SHORT).show();
                    AdHelper.putFlag("geTui",true,GeTuiActivity.this);
                } else {
                    AdHelper.putFlag("geTui",false,GeTuiActivity.this);
                    Toast.makeText(GeTuiActivity.this, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }



}
