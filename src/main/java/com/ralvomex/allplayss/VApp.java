package com.ralvomex.allplayss;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvalix.betterfly.view.RecomeActivity;
import com.ralvomex.allplayss.app.DemoApplication;

/**
 * The application: holds the app context for the code that has no other, and shows the
 * welcome-back splash when the app returns to the foreground.
 */
public class VApp extends DemoApplication implements Application.ActivityLifecycleCallbacks {

    public static Context context;
    public static Context appContext;
    public static VApp instance;

    /** Started activities; 0 means the app is in the background. */
    public int startedCount = 0;
    /** False until the first activity started: the cold start shows no welcome-back splash. */
    public boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = context;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && started && !(activity instanceof RecomeActivity)) {
            activity.startActivity(new Intent(activity, RecomeActivity.class));
        }
        started = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
