/*
 * Supplies Cast framework options: the receiver application id from a string resource, plus media
 * options with no notification, an expanded-controls activity and a custom image picker. No
 * additional session providers are offered.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.ExpandedControlsActivity;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null here means no additional session providers.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // Passing null notification options turns off the framework's media notification, and the
        // expanded controller class name sets which activity opens when controls are expanded.
        CastMediaOptions.Builder callbacks = new CastMediaOptions.Builder()
                .setImagePicker(new MediaImageProvider())
                .setNotificationOptions(null)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName());

        CastMediaOptions mediaOptions = callbacks.build();


        CastOptions.Builder builder = new CastOptions.Builder();
        return builder.setReceiverApplicationId(context.getString(R.string.crome_cast_app_id)).setCastMediaOptions(mediaOptions).build();
    }

    private static class MediaImageProvider extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, int index) {
            // Pick rule: a single image is always returned, otherwise index 0 gives the first
            // image and any other index gives the second. For example, with [a, b, c], index 0
            // gives a and index 2 gives b.
            if (mediaMetadata != null && mediaMetadata.hasImages()) {

                List<WebImage> list = mediaMetadata.getImages();
                if (list.size() == 1) {
                    return list.get(0);
                }

                if (index == 0) {
                    return list.get(0);
                }
                return list.get(1);
            }
            // Reached when the metadata is null or has no images.
            return null;
        }
    }
}
