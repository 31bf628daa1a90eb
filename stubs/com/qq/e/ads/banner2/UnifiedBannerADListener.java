/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), not the real library: ad services are not
 * rebuilt here. Every load answers "no ad" through the listener's error path.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
