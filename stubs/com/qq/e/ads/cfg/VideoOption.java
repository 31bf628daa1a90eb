/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), not the real library: ad services are not
 * rebuilt here. Every load answers "no ad" through the listener's error path.
 */
package com.qq.e.ads.cfg;

/** Video play options of an ad. */
public class VideoOption {

    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;

    private VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    public static class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
