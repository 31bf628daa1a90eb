/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real library: ad
 * services are not rebuilt here. Every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** Interaction type of an ad that downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
