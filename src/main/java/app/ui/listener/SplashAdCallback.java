/*
 * Receives the ad SDK's splash-ad load results for the splash activity. A loaded ad's view
 * replaces the ad container's contents, or the activity moves on to the main screen if the view
 * cannot be shown. Skipping, running out the ad time and a load timeout all go through
 * SplashActivity.onMainTimeout, while a load error requests another splash ad.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.belvalix.betterfly.view.SplashActivity;

import app.ui.util.LogUtil;

public class SplashAdCallback implements TTAdNative.SplashAdListener {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {

        String errorMessage = String.valueOf(message);
        ViewGroup mSplashContainer = activity.adContainer;
        // Responds to any error code by requesting another splash ad through the activity.
        activity.loadSplashAd(activity, "YOUR_SPLASH_AD_ID", activity, 0, false);
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad is ignored, leaving the splash screen as it is.
        if (ad == null) {
            return;
        }
        // The bottom layout is hidden as soon as an ad arrives, even when the ad ends up not
        // shown.
        activity.bottomLayout.setVisibility(View.GONE);
        View view = ad.getSplashView();
        // The view is shown only if it exists, the container exists and the activity isn't
        // finishing; otherwise the app continues to the main screen.
        if (view != null && activity.adContainer != null && !activity.isFinishing()) {
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(view);
        } else {
            activity.goToMain();
        }
        // Skip and time-over both leave through onMainTimeout; clicks and impressions need no
        // action.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                SplashActivity.onMainTimeout(activity);
            }

            @Override
            public void onAdTimeOver() {
                SplashActivity.onMainTimeout(activity);
            }
        });
        // Only ads that download an app get a download listener; it logs pauses and failures and
        // records in hasShow that active progress has been seen.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                boolean hasShow = false;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!hasShow) {
                        hasShow = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtil.show("下载暂停...");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtil.show("下载失败...");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    @Override
    @MainThread
    public void onTimeout() {
        // A load timeout takes the same exit as skipping the ad.
        SplashActivity.onMainTimeout(activity);
    }

}
