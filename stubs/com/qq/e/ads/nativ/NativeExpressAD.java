/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), not the real library: ad services are not
 * rebuilt here. Every load answers "no ad" through the listener's error path.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        AdError.postNoAd(listener::onNoAD);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> adList);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }
}
