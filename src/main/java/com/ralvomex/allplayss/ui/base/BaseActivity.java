/*
 * Abstract activity base with a fixed setup order in onCreate: it gets a briefnessor from
 * b0.bindBriefnessor, passing the activity as both arguments, then calls the subclass's initViews,
 * then bindViewModel(null), and last the onBindFinished hook.
 */
package com.ralvomex.allplayss.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hacknife.briefness.Briefnessor;

import d.g.a.a.i2.b0;

public abstract class BaseActivity<T, B extends Briefnessor> extends AppCompatActivity{
    public B briefnessor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        briefnessor = (B) b0.bindBriefnessor(this,this);
        initViews();
        briefnessor.bindViewModel(null);
        onBindFinished();
    }

    public void onBindFinished() {

    }

    public abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
