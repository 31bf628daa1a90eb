/*
 * Shows a full-screen splash screen that ends in one of three ways: a TTAdNative splash ad, a
 * SplashAD full-screen ad as fallback, or a plain countdown for users treated as VIP. onCreate
 * binds the views, sets up AdHelper, creates mTTAdNative and calls requestPermissionsThenAd. Its
 * permission list is empty, so it goes straight to fetchSplashAd with isFromTx true. That branch
 * checks the VIP tags and preference and then either runs startCountdown or calls loadSplashAd,
 * whose error path may retry once before calling fetchSplashAd with isFromTx false. Every exit
 * goes through finishIfRunning or finish, while canFinish coordinates the ad-dismiss callback with
 * onPause and onResume.
 */
package com.belvalix.betterfly.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.belvalix.betterfly.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ralvomex.allplayss.VApp;

import support.app.main.data.AppPrefs;
import support.app.main.util.CheckUtil;
import support.app.main.util.LogUtil;
import support.core.base.common.util.AdHelper;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class RecomeActivity extends Activity implements SplashADListener {

    /**
     * Assigned only in the isFromTx-false branch of fetchSplashAd; onADLoaded relies on that
     * assignment having happened first.
     */
    public SplashAD splashAD;
    /**
     * Created in onCreate before requestPermissionsThenAd runs, so loadSplashAd must not be
     * reached earlier or this is still null.
     */
    public TTAdNative mTTAdNative;
    public boolean canJump = false;
    public ViewGroup container;
    public ImageView splashRootImageView;
    public TextView skipText;
    /**
     * Countdown length in seconds. The runnable in startCountdown decrements it and nothing resets
     * it, so a second countdown on the same instance starts from whatever value is left.
     */
    public int skipSeconds = 3;
    public AppPrefs sp = new AppPrefs();

    /**
     * When true, loadSplashAd also passes the screen width and height as the express view size.
     */
    public boolean NEED_CONVERT_ADSIZE = false;

    /**
     * Handshake between onADDismissed and the pause/resume callbacks. A dismiss while resumed
     * finishes at once. A dismiss while paused only sets this flag, so the next onResume sees true
     * and finishes.
     */
    public boolean canFinish = false;

    public TextView welcome_text;

    /**
     * How often the splash request has been sent again after a no-fill answer (code 20001).
     */
    public int noFillRetries = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is laid out full screen from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recome);
        skipText=findViewById(R.id.skip_text);
        splashRootImageView=findViewById(R.id.splash_root_image);

        container = findViewById(R.id.splash_container);
        welcome_text = findViewById(R.id.welcome_text);
        welcome_text.setText("欢迎回来");

        // Must run before AdHelper.getAdManager, which is called two lines below.
        AdHelper.setup(this);

        SharedPreferences sharedPreferences = getSharedPreferences("com.xfpay.phone", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("count", 0);

        AdHelper.checkPermissionFlag("isVerPermission", this);
        mTTAdNative = AdHelper.getAdManager(this).createAdNative(this);

        // Starts the ad flow. The views above must already be bound, because the countdown and the
        // ad callbacks use skipText and container.
        requestPermissionsThenAd();
        View skipView = this.findViewById(R.id.skip_view);
        skipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The skip view finishes the activity whatever state the ad or the countdown is
				// in.
				finishActivitySafely(RecomeActivity.this);
			}
		}); 
    }

    /**
     * posId, adListener and fetchDelay are used only when isFromTx is false. In that branch
     * fetchFullScreenAdOnly reports back through this activity's SplashADListener methods,
     * onADLoaded and onNoAD.
     */
    public final void fetchSplashAd(final Activity activity, String posId, SplashADListener adListener, int fetchDelay, boolean isFromTx) {
        if(!isFromTx){
            splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
            splashAD.fetchFullScreenAdOnly();
        } else {
            boolean isvip;
            // Points the static AppPrefs.sharedPrefs at the default preferences before the "isvip"
            // read below.
            AppPrefs.sharedPrefs= PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
            // Any one of these three tags forces VIP without reading the stored preference.
            if(AdHelper.isTagSet(VApp.appContext,"is_kkb_qq_6.3.2_free_tag")||AdHelper.isTagSet(VApp.appContext,"is_mi_recome_free_tag")||AdHelper.isTagSet(VApp.appContext,"is_qq_kkb_not_init_sdk_tag")){
                isvip = true;
            }else{
                isvip = AppPrefs.sharedPrefs.getBoolean("isvip",false);
            }
            if (isvip) {
                startCountdown();
            } else {
                loadSplashAd("YOUR_TT_SPLASH_CODE_ID");
            }
        }
    }

    // 18、111：重新请求广告；19：保存校验结果
    private final Handler splashHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
	    	super.handleMessage(msg);
	        switch (msg.what) {
	            case 18:
	                startSplash(RecomeActivity.this);
	                break;
	
	            case 19:
	                // msg.obj must be non-null here, since toString is called on it directly. An
	                // empty string stores nothing and clears the checked flag.
	                String isv = msg.obj.toString();
	                if(!TextUtils.isEmpty(isv)){
	                    sp.saveCheckValue(isv);
	                    // The checked flag is true only when the saved value matches
	                    // CheckUtil.getSource().
	                    if(CheckUtil.matches(CheckUtil.getSource(),isv)){
	                        sp.setChecked(true);
	                    }else{
	                        sp.setChecked(false);
	                    }
	                }else{
	                    sp.setChecked(false);
	                }
	                break;
	                
	            case 111:
	                String str = msg.obj.toString();
	                if(!TextUtils.isEmpty(str)){
	                    // An empty config string is not saved, but the ad flow restarts either
	                    // way.
	                    sp.saveConfig(str);
	                }
	                startSplash(RecomeActivity.this);
	                break;
	            default:
	                break;
	        }   
    	}
    };
    

	/**
	 * Restarts the whole flow from the permission step, including the VIP check.
	 */
	public static void startSplash(RecomeActivity activity) {
		activity.requestPermissionsThenAd();
	}

    public static void finishActivitySafely(RecomeActivity activity) {
        activity.finishIfRunning();
    }

    /**
     * Worked example with skipSeconds 3: the text shows 3, then 2 after one second, 1 after two
     * seconds, and 0 after three seconds, at which point the text is hidden and the activity
     * finishes.
     */
    public void startCountdown() {
        skipText.setVisibility(View.VISIBLE);
        skipText.setText(""+skipSeconds);
        // Bound to the calling thread's looper, which is the main thread for every caller in this
        // class, so the runnable can touch skipText.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipSeconds=skipSeconds-1;
                skipText.setText(""+skipSeconds);

                if (skipSeconds > 0) {
                    handler.postDelayed(this, 1000);
                }else{
                    skipText.setVisibility(View.INVISIBLE);
                    // The runnable is not reposted in this branch, so the chain ends here.
                    handler.removeCallbacks(this);
                    finishIfRunning();
                }
            }
        }, 1000);//1秒后开始调用run方法
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming Back here, with onBackPressed left empty, means the user can only leave
        // through the skip view, the countdown or the ad callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        //返回键不做处理
    }

    @Override
    public void onADPresent() {
        skipText.setVisibility(View.GONE);
        // Hides the countdown text and the placeholder image once the SplashAD is on screen.
        this.splashRootImageView.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to the nearest second, so 2600 ms becomes 2.6f and is shown as 3.
        skipText.setText(String.format("点击跳过 %d",Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADDismissed() {
        if(canFinish){
            finish();
        }else{
            canFinish=true;
        }
    }

    @Override
    public void onADExposure() {
        skipText.setVisibility(View.GONE);
    }

    /**
     * On a SplashAD failure no further ad is tried; the countdown runs and then finishes the
     * activity.
     */
    @Override
    public void onNoAD(AdError error) {
        String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg());

        startCountdown();
    }


    /**
     * Several paths can reach this: the skip view, the countdown and the TTAdNative callbacks. The
     * isFinishing check keeps finish from being called a second time.
     */
    public final void finishIfRunning() {
        if (!this.isFinishing()){
            this.finish();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Only reached on the SplashAD path, after fetchSplashAd has set splashAD.
        splashAD.showFullScreenAd(container);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that an ad dismiss arriving while paused defers finishing until the next
        // onResume.
        canFinish = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canFinish) {
            if (canFinish) {
                finish();
            } else {
                canFinish = true;
            }
        }
        // On the first resume canFinish is false, so this simply arms it for onADDismissed.
        canFinish = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (canJump) {
            hasWindowFocus();
            if(!hasWindowFocus()&& !canJump)canJump=true;
            else finishIfRunning();
        }
    }

    /**
     * The list starts empty and nothing adds to it, so control always goes straight to
     * fetchSplashAd. The requestPermissions branch, with request code 1024, is answered by
     * onRequestPermissionsResult.
     */
    public final void requestPermissionsThenAd() {
        ArrayList<String> permissions = new ArrayList<>();
        if (permissions.size() == 0) {
            fetchSplashAd(this, "YOUR_GDT_SPLASH_POS_ID", this, 0, true);
        } else {
            String[] requestPermissions = new String[permissions.size()];
            permissions.toArray(requestPermissions);// 将列表转换为数组
            requestPermissions(requestPermissions, 1024);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues to the ad whatever grantResults contains.
        fetchSplashAd(this, "YOUR_GDT_SPLASH_POS_ID", this, 0, true);
    }

    public static void loadSplashAdFrom(RecomeActivity act,String codeId) {
        act.loadSplashAd(codeId);
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd(String codeId) {
        AdSlot adSlot;

        if(NEED_CONVERT_ADSIZE){
            float expressWidth = AdHelper.getScreenWidth(this);
            float expressHeight = AdHelper.getScreenHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressWidth,expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                String.valueOf(message);
                // Code 20001 is logged and the same TTAdNative code id is requested once more. A
                // second 20001, like every other code, falls back to SplashAD, with isFromTx false.
                if(code==20001 && noFillRetries++ < 1) {
                    // noFillRetries is 0 on the first no-fill, so the postfix test passes and
                    // leaves it at 1. The next no-fill compares 1 < 1 and falls to the else
                    // branch.
                    LogUtil.record(message+"@@"+code);
                    loadSplashAdFrom(RecomeActivity.this,"YOUR_TT_SPLASH_CODE_ID");
                } else {
                    fetchSplashAd(RecomeActivity.this, "YOUR_GDT_SPLASH_POS_ID", RecomeActivity.this, 0,false);
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout finishes the activity directly, with no SplashAD fallback.
                finishOnTimeout(RecomeActivity.this);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns with no view added and no listener set, and neither a
                // countdown nor a finish is started.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only while the activity is not finishing; otherwise, or
                // with no view or container, the activity finishes.
                if (view != null && container != null && !RecomeActivity.this.isFinishing()) {
                    container.removeAllViews();
                    // 把SplashView传给容器
                    container.addView(view);
                } else {
                    finishOnTimeout(RecomeActivity.this);
                }
                // Skip and time-over both finish the activity; click and show need no handling
                // here.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        finishOnTimeout(RecomeActivity.this);
                    }

                    @Override
                    public void onAdTimeOver() {
                        finishOnTimeout(RecomeActivity.this);
                    }
                });
                // 4：下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Flips to true on the first onDownloadActive call; the other download
                        // callbacks have empty bodies.
                        public boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, 4000);

    }

    /**
     * Shared exit for the timeout, the skip, the time-over and the failed view attach.
     */
    public static void finishOnTimeout(RecomeActivity activity){
        activity.finishIfRunning();
    }

}
