/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), not the real library: ad services are not
 * rebuilt here. Every load answers "no ad" through the listener's error path.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

/** Banner view; it stays empty, as no banner is ever served. */
public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        com.qq.e.comm.util.AdError.postNoAd(listener::onNoAD);
    }

    public void destroy() {
        removeAllViews();
    }
}
