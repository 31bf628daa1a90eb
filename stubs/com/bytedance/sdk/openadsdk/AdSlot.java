/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real library: ad
 * services are not rebuilt here. Every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for. */
public class AdSlot {

    public final String codeId;
    public final boolean supportDeepLink;
    public final int adCount;
    public final int imageWidth;
    public final int imageHeight;
    public final float expressWidth;
    public final float expressHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
