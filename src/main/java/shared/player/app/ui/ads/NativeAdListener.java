/*
 * Callbacks of the native express ad loader. The shown ad view is kept in the activity's adView
 * field, not here, so each new load can destroy the view it replaces. Only the loaded and closed
 * callbacks act; the rest, including no-ad and render failure, leave the container as it is.
 */
package shared.player.app.ui.ads;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ralvomex.allplayss.abs.ui.VActivity;

import java.util.List;

/**
 * 退出弹窗的原生广告监听：收到广告时放进容器，关闭时清空并隐藏容器
 */
public class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    private final VActivity activity;
    private final ViewGroup container;

    public NativeAdListener(VActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The old view is no longer shown, so it is destroyed before the new one replaces it.
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        // Made visible again, since an earlier close may have hidden it.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        // Only the first ad of the list is used; the list must hold at least one.
        activity.adView = adList.get(0);
        container.addView(activity.adView);
        // Rendering runs after the view is in the container.
        activity.adView.render();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // The closed view stays in activity.adView, where the next load destroys it.
        container.removeAllViews();
        container.setVisibility(View.GONE);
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
}
