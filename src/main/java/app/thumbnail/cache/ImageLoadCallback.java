package app.thumbnail.cache;

import android.graphics.Bitmap;

/** Told on the main thread when the image asked for under path (its URL) is loaded. */
public interface ImageLoadCallback {
    void onImageLoaded(String path, Bitmap bitmap);
}
