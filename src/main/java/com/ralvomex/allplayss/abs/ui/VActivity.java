/*
 * Base activity that shows a refreshing banner ad in a container the caller supplies and lazily
 * builds the native express ad that subclasses use for an exit window. Ads are suppressed when the
 * default preferences mark the user as vip or when either free flag is set. The activity field is
 * set in onCreate and serves as the banner's context, so showBanner must run after onCreate.
 * onStop drops the native ad so the next getNativeExpressAd call builds a new one, and onDestroy
 * destroys the ad views still held.
 */
package com.ralvomex.allplayss.abs.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ralvomex.allplayss.VApp;

import shared.base.app.data.AppPrefs;
import shared.base.app.util.AppSettings;
import shared.common.app.support.util.AdHelper;

/**
 * 基础Activity：处理横幅广告与退出弹窗的原生广告
 */
public class VActivity extends AppCompatActivity {
    public VActivity() {
        AppSettings.init();
    }

    // 成员变量
    public Activity activity;

    public UnifiedBannerView bannerView = null;

    /**
     * 描述：显示普通banner条幅广告，会员或免费版本时隐藏容器
     */
    public void showBanner(ViewGroup bnview){
        // Reloads the shared static AppPrefs.prefs from the application context on every call, so
        // it is set before the vip check reads it.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
        boolean freetag = AdHelper.isFlagSet(VApp.context, "is_kkb_qq_6.3.2_free_tag") || AdHelper.isFlagSet(VApp.context, "is_qq_kkb_not_init_sdk_tag");
        boolean isvip = (freetag?true:AppPrefs.prefs.getBoolean("isvip", false));
        if(isvip){
            bnview.setVisibility(View.GONE);
            return;
        }
        bnview.setVisibility(View.VISIBLE);
        // On a repeated call, the old banner is taken out of the container and destroyed before
        // the new one is added, so the container keeps one banner.
        if(null != bannerView){
            bnview.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", new UnifiedBannerADListener(){
            @Override
            public void onNoAD(AdError error) {
                error.getErrorCode();
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });

        bannerView.setRefresh(30);
        bnview.addView(bannerView);

        bannerView.loadAD();
    }

    // 用于弹出退出窗口
    public NativeExpressAD nativeExpressAd;
    public NativeExpressADView adView;
    public NativeExpressAD.NativeExpressADListener listener;

    public final NativeExpressAD getNativeExpressAd() {
        if (null==nativeExpressAd) {
            // The listener is captured at construction, so it must be assigned before the first
            // call; a later change reaches the ad only after onStop has cleared this field.
            nativeExpressAd = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT), "YOUR_NATIVE_POS_ID", listener);
            nativeExpressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build()); // 设置 SDK 的视频播放属性
        }
        return nativeExpressAd;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        nativeExpressAd=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            adView.destroy();
        }
        if (null != nativeExpressAd) {
            nativeExpressAd = null;
        }
        if (null != bannerView) {
            bannerView.destroy();
        }
    }
}
