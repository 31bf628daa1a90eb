/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real library: ad
 * services are not rebuilt here. Every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Ad loader; answers every request on the main thread with {@link #NO_AD}. */
public class TTAdNative {

    /** Error code of the answer (not 20001, which callers retry on). */
    public static final int NO_AD = -2;
    public static final String NO_AD_MESSAGE = "no ad";

    TTAdNative() {
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        noAd(listener::onError);
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        noAd(listener::onError);
    }

    private static void noAd(final ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        });
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
