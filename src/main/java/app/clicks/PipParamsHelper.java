/*
 * Sets single options on picture-in-picture and playback-metrics builders.
 */
package app.clicks;

import android.app.PictureInPictureParams;
import android.media.metrics.PlaybackMetrics;

public final class PipParamsHelper {
    public static PictureInPictureParams.Builder enableAutoEnter(PictureInPictureParams.Builder builder) {
        // Returns the same builder so calls can be chained.
        builder.setAutoEnterEnabled(true);
        return builder;
    }

    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long durationMillis) {
        // The duration is in milliseconds.
        builder.setNetworkTransferDurationMillis(durationMillis);
    }
}
