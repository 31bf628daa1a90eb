/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), not the real library: ad services are not
 * rebuilt here. Every load answers "no ad" through the listener's error path.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        com.qq.e.comm.util.AdError.postNoAd(listener::onNoAD);
    }

    public void showFullScreenAd(ViewGroup container) {
    }
}
