/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder b) { startMuted = b.startMuted; }

    public boolean getStartMuted() { return startMuted; }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() { return new VideoOptions(this); }
    }
}
