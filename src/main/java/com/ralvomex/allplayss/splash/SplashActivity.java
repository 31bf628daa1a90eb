/*
 * Acts as an entry screen that shows nothing itself: on creation it starts MainActivity and
 * finishes at once, so going back does not return here.
 */
package com.ralvomex.allplayss.splash;

import android.content.Intent;
import android.os.Bundle;

import com.ralvomex.allplayss.abs.ui.VActivity;
import com.ralvomex.allplayss.home.MainActivity;

/**
 * 名称： 启动Activity
 */
public class SplashActivity extends VActivity {
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
