/*
 * Base for fragments that host banner, feed and interstitial ads from two SDKs: the com.qq.e one
 * and the bytedance openadsdk one. Subclasses supply getLayoutId, initView and initData. onAttach
 * stores the activity before onCreateView inflates with it, and initData runs later from
 * onActivityCreated. Each loader first checks the same AdHelper flags and the stored isvip
 * preference and returns early when ads are off. Loaded ad objects sit in public fields, so a
 * later load replaces them and onDestroy releases whatever is still held.
 */
package com.belvalix.betterfly.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ralvomex.allplayss.VApp;

import app.util.AdHelper;
import app.ui.config.AppPrefs;
import app.ui.support.AdFragmentHost;
import app.ui.listener.AdDislikeListener;
import app.ui.listener.AppDownloadListener;
import app.ui.listener.ExpressAdListener;

import java.util.List;
import java.util.Locale;

/**
 * 依赖于广点通广告和穿山甲广告集成
 */
public abstract class BaseFragment extends Fragment implements AdFragmentHost{

	public Activity activity;
	public Context context;

	// 广点通广告的信息流
	public NativeExpressADView expressAdView;
	public NativeExpressAD expressAd;

	// 穿山甲广告的信息流
	public TTNativeExpressAd ttExpressAd;//穿山甲广告
	public TTAdNative ttAdNative;


	// 广点通广告所需的全屏插页广告
	public UnifiedInterstitialAD interstitialAd;//全屏插页广告

	public NativeExpressAD.NativeExpressADListener expressAdListener;


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating through the stored activity relies on onAttach having run, which the fragment
		// lifecycle does before onCreateView. attachToRoot is false because the fragment manager
		// adds the returned view itself.
		View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
		// initView receives the root before it is returned, so subclasses look up child views from
		// rootView rather than from getView.
		initView(rootView, savedInstanceState);
		return rootView;
	}

	public abstract void initView(View rootView, Bundle savedInstanceState);

	public abstract int getLayoutId();

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();

	}

	/**
	 * 绑定子fragment的返回键事件
	 */
	@Override
	public boolean onBackPressed() {
		// Back handling is delegated to AdHelper over the child fragment manager, and its boolean
		// is passed straight back to the caller.
		return AdHelper.handleBackPressed(getChildFragmentManager());
	}

	/**
	 * 加载实例
	 */
	public abstract void initData();


	public void loadExpressAd(ViewGroup container){
		// 免广告或会员时不加载广告
		AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
		// Ads are skipped if the first flag is set, or else if the second flag is set, or else if
		// the stored isvip preference is true. For example, with neither flag set and isvip false,
		// the result is false and the ad loads. Preferences are fetched again on every call, so a
		// changed isvip takes effect on the next load.
		final boolean  isfreesource= AdHelper.hasFlag(VApp.context, "is_kkb_qq_6.3.2_free_tag")? true:!AdHelper.hasFlag(VApp.context, "is_qq_kkb_not_init_sdk_tag")?AppPrefs.prefs.getBoolean("isvip",false):true;
		if(isfreesource){
			return;
		}
		// This must be assigned before getExpressAd, because the ad is built with the listener
		// present at that moment. Each call builds a new ad below, so it fills this call's
		// container.
		expressAdListener=new NativeExpressAD.NativeExpressADListener() {
			@Override
			public void onNoAD(AdError adError) {
				// 输出异常信息
				String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
			}

			@Override
			public void onADLoaded(List<NativeExpressADView> adList) {
				// Only one feed view is kept: the previous one is destroyed, the new one replaces
				// every child of the container, and it is then rendered. This relies on the list
				// holding at least one view, since loadAD asked for one.
				int size=adList.size();
				// 注销旧视图，视图如果不再使用，必须销毁。
				if (expressAdView != null) {
					expressAdView.destroy();
				}
				// 广告立即展示
				if (container.getVisibility() != View.VISIBLE) {
					container.setVisibility(View.VISIBLE);
				}

				if (container.getChildCount() > 0) {
					container.removeAllViews();
				}

				// 设置新的对象
				expressAdView = adList.get(0);
				container.addView(expressAdView);
				expressAdView.render();

			}

			@Override
			public void onADExposure(NativeExpressADView nativeExpressADView) {

			}

			@Override
			public void onADClicked(NativeExpressADView nativeExpressADView) {

			}

			@Override
			public void onADClosed(NativeExpressADView nativeExpressADView) {
				// 销毁当前视图
				if (container != null && container.getChildCount() > 0) {
					// Closing clears and hides the container. A later onADLoaded makes it visible
					// again.
					container.removeAllViews();
					container.setVisibility(View.GONE);
				}

			}

			@Override
			public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

			}

			@Override
			public void onRenderFail(NativeExpressADView nativeExpressADView) {

			}

			@Override
			public void onRenderSuccess(NativeExpressADView nativeExpressADView) {


			}
		};



		try {
			// Clearing the cached ad forces getExpressAd to build a new one bound to the listener
			// just created. Without this, the earlier ad and its earlier container would be
			// reused.
			expressAd = null;
			getExpressAd().loadAD(1);//1代表1个广告
		} catch (NumberFormatException e) {

		}
	}


	/**
	 * Created lazily on first use at full width with automatic height, and reused until
	 * loadExpressAd builds a new one.
	 * Video ads autoplay muted.
	 */
	public final NativeExpressAD getExpressAd() {
		if (expressAd == null) {
			expressAd = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_NATIVE_POS_ID", expressAdListener);
			expressAd.setVideoOption(new VideoOption.Builder()
				.setAutoPlayPolicy(0)
				.setAutoPlayMuted(true).build());//播放静音

		}
		return expressAd;
	}

	public UnifiedBannerView bannerView = null;; // 横幅广告
	public UnifiedBannerView backupBannerView = null;;
	public void loadBannerAd(ViewGroup container){



		// This flag turns off only banners and returns without touching container visibility. The
		// vip check below also hides the container.
		boolean isfreesource= AdHelper.hasFlag(VApp.context, "is_qq_kkb_free_bannar");
		if(isfreesource) return ;
		AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
		 isfreesource= AdHelper.hasFlag(VApp.context, "is_kkb_qq_6.3.2_free_tag")? true:!AdHelper.hasFlag(VApp.context, "is_qq_kkb_not_init_sdk_tag")?AppPrefs.prefs.getBoolean("isvip",false):true;
		if(isfreesource){
			container.setVisibility(View.GONE);
			return;
		}

		container.setVisibility(View.VISIBLE);

		// The previous banner is removed from the container and destroyed before a new one is
		// made, so repeated calls leave at most one banner here.
		if (bannerView != null) {
			container.removeView(bannerView);
			bannerView.destroy();
		}


		bannerView = new UnifiedBannerView(activity, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
			@Override
			public void onNoAD(AdError error) {
				int errorcode = error.getErrorCode();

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
		// A refresh interval of 30 is handed to the SDK, and the view is attached to the container
		// before loading starts.
		bannerView.setRefresh(30);
		container.addView(bannerView);
		bannerView.loadAD();

	}

	public void loadTtBannerAd(final ViewGroup container){
		boolean isFreeResouce= AdHelper.hasFlag(VApp.context, "is_qq_kkb_free_bannar");
		if(isFreeResouce) return;
		AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
		boolean isvip =AdHelper.hasFlag(VApp.context, "is_kkb_qq_6.3.2_free_tag")?
			true:
			!AdHelper.hasFlag(VApp.context, "is_qq_kkb_not_init_sdk_tag")?AppPrefs.prefs.getBoolean("isvip",false):true;

		if(isvip){
			container.setVisibility(View.GONE);
			return ;
		}

		container.setVisibility(View.VISIBLE);
		// The slot asks for one ad with deep links allowed, and accepts up to the display width
		// and height as read by AdHelper.
		AdSlot mTTAdSlot = new AdSlot.Builder()
			.setCodeId("YOUR_CSJ_BANNER_CODE_ID")
			.setSupportDeepLink(true)
			.setAdCount(1)
			.setExpressViewAcceptedSize(AdHelper.getDisplayWidth(activity),AdHelper.getDisplayHeight(activity))
			.build();
		// The native loader is created once per fragment and reused by later banner loads.
		if (ttAdNative == null) {
			ttAdNative = AdHelper.getTtAdManager(activity).createAdNative(activity);
		}

		ttAdNative.loadBannerExpressAd(mTTAdSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				// Any error from this SDK falls back to loadBannerAd with the same container,
				// which repeats its own banner-flag and vip checks.
				loadBannerAd(container);// 失败时改用广点通横幅广告
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				ttExpressAd = ads.get(0);
				ttExpressAd.setSlideIntervalTime(30 * 1000);//设置间隔时间为30秒刷新广告
				// The interaction and dislike listeners are both given this fragment and the
				// container. A download listener is added only when the ad's interaction type is
				// download.
				ttExpressAd.setExpressInteractionListener(new ExpressAdListener(BaseFragment.this,container));
				AdDislikeListener mDislikeListener = new AdDislikeListener(BaseFragment.this,container);
				ttExpressAd.setDislikeCallback(activity, mDislikeListener);//关闭广告净化用户体验

				if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					ttExpressAd.setDownloadListener(new AppDownloadListener(BaseFragment.this)); // 注册下载监听器
				}

				lastRenderTime = System.currentTimeMillis();
				ttExpressAd.render();
			}
		});

	}
	public void openVipActivity(){
		Intent intent= new Intent(activity, VipActivity.class);
		startActivityForResult(intent,1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each ad object still held is destroyed here. The full-screen video ad only has its
		// reference cleared.
		if (expressAdView != null) {
			expressAdView.destroy();
		}

		if (ttExpressAd != null) {
			ttExpressAd.destroy();
		}

		if (fullScreenVideoAd != null) {
			fullScreenVideoAd = null;
		}

		if (bannerView != null) {
			bannerView.destroy();
		}

		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}
	public TTFullScreenVideoAd fullScreenVideoAd;
	public long lastRenderTime = 0;

	public    boolean adReady=false;




	public void loadInterstitialAd(){
		AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
		boolean   isfreesource= AdHelper.hasFlag(VApp.context, "is_kkb_qq_6.3.2_free_tag")? true:!AdHelper.hasFlag(VApp.context, "is_qq_kkb_not_init_sdk_tag")?AppPrefs.prefs.getBoolean("isvip",false):true;
		if (isfreesource) {
			return;
		}

		// The interstitial is built once, together with its listener, and then reused; every call
		// that passes the checks asks it to load again.
		if (interstitialAd == null) {
			interstitialAd = new UnifiedInterstitialAD(activity, "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {

				@Override
				public void onNoAD(AdError error) {
					String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
						error.getErrorCode(), error.getErrorMsg());

				}


				@Override
				public void onADReceive() {

				}

				@Override
				public void onVideoCached() {

				}

				@Override
				public void onADExposure() {

				}

				@Override
				public void onADClicked() {

				}

				@Override
				public void onADClosed() {

				}

				@Override
				public void onADLeftApplication() {

				}

				@Override
				public void onADOpened() {

				}

				@Override
				public void onRenderSuccess() {

				}

				@Override
				public void onRenderFail() {

				}
			});
		}

		interstitialAd.loadAD();
	}

}
