package com.ralvomex.allplayss.splash;

import android.os.Bundle;

import com.ralvomex.allplayss.abs.ui.VActivity;

/**
 * 名称： 启动Activity
 */
public class SplashActivity extends VActivity {
@Override
    public void onCreate(Bundle savedInstanceState) {
        throw null;
    }
}
