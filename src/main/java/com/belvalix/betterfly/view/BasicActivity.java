/*
 * Base activity whose onCreate stores the saved state and a self reference, then calls initView,
 * initData and initListener in that order; all three are empty here for subclasses to fill. Its
 * setContentView also installs the layout's toolbar as the action bar, and back presses go first
 * to AdHelper over the fragment manager.
 */
package com.belvalix.betterfly.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvalix.betterfly.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import app.util.AdHelper;
import app.ui.support.AppSettings;

/**
 * 基础界面
 */
public class BasicActivity extends AppCompatActivity  {
    public Activity activity;
    public Toolbar toolbar;
    public Bundle savedState;//savedInstanceState的数据
    public UnifiedBannerView bannerView;

    public BasicActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
        bannerView = null;
    }

    @Override
    public void onBackPressed() {
        // The activity falls back to the default back behavior only when AdHelper reports that the
        // key was not intercepted.
        boolean isIntercepted = AdHelper.handleBackPressed(getSupportFragmentManager());
        if (!isIntercepted) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        activity = this;
        // activity and savedState are assigned before the hooks run, so subclasses can read both
        // from initView onward.
        initView();
        initData();
        initListener();
    }

    public AppSettings settings= AppSettings.getInstance();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 绑定监听器
     */
    public void initListener() {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout passed here must contain a Toolbar with id toolbar, because it is used at
        // once without a null check.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

}
