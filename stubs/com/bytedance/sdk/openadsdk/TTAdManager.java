/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real library: ad
 * services are not rebuilt here. Every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes the ad loaders. */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
