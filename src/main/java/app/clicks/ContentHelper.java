/*
 * Thin wrappers that set a single option on Android picture-in-picture and playback-metrics
 * builders, or clear a view's content listener.
 */
package app.clicks;

import android.app.PictureInPictureParams;
import android.media.metrics.PlaybackMetrics;
import android.view.View;

public final class ContentHelper {

    public static PictureInPictureParams.Builder enableSeamlessResize(PictureInPictureParams.Builder builder) {
        // The same builder is returned so calls can be chained.
        builder.setSeamlessResizeEnabled(true);
        return builder;
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }

    public static void clearOnReceiveContentListener(View view, String[] mimeTypes) {
        // Passes a null listener together with the given MIME types.
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
