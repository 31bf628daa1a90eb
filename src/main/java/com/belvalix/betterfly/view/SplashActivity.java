package com.belvalix.betterfly.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.PolicyDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.common.helper.AdHelper;
import app.ui.listener.NoClickHandler;
import app.ui.listener.SplashAdCallback;
import app.ui.listener.YesClickHandler;

/**
 * Consent splash: on first run the privacy policy must be agreed before anything is initialised;
 * then one splash ad is shown, and every ad outcome ends on the drawer {@link MainActivity}.
 */
public class SplashActivity extends Activity implements SplashADListener {

    public ViewGroup adContainer;
    public View bottomLayout;
    public SplashAD splashAD;

    /** 18: initialisation done (see AdHelper.init), load the splash ad. */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 18) {
                loadSplashAd(SplashActivity.this, "YOUR_TT_SPLASH_CODE_ID", SplashActivity.this, 0, true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_consent);
        adContainer = findViewById(R.id.splash_container);
        bottomLayout = findViewById(R.id.splash_bottom);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirst_ali", true)) {
            PolicyDialog dialog = new PolicyDialog(this);
            dialog.setYesOnclickListener(new YesClickHandler(this, dialog));
            dialog.setNoOnclickListener(new NoClickHandler(this, dialog));
            dialog.show();
        } else {
            initLeanCloud(this);
            AdHelper.init(this, messageHandler);
        }
    }

    /**
     * With isFromTx true, requests the Pangle splash (its callback falls back here with false);
     * otherwise fetches a GDT full-screen splash with the given listener.
     */
    public void loadSplashAd(Activity activity, String posId, SplashADListener listener, int fetchDelay, boolean isFromTx) {
        if (!isFromTx) {
            splashAD = new SplashAD(activity, posId, listener, fetchDelay);
            splashAD.fetchFullScreenAdOnly();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Load timeout of 4 s, after which SplashAdCallback.onTimeout goes to the main screen.
        app.util.AdHelper.getTtAdManager(activity).createAdNative(activity)
                .loadSplashAd(adSlot, new SplashAdCallback(this), 4000);
    }

    /** Opens the drawer main screen once and closes the splash. */
    public void goToMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static void onMainTimeout(SplashActivity activity) {
        activity.goToMain();
    }

    /**
     * The LeanCloud stand-in needs no initialisation: its queries read the local data that the
     * "leancloud.data" setting points at.
     */
    public static void initLeanCloud(SplashActivity activity) {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        splashAD.showFullScreenAd(adContainer);
    }

    @Override
    public void onADPresent() {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNoAD(AdError error) {
        goToMain();
    }

    @Override
    public void onADDismissed() {
        goToMain();
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }
}
