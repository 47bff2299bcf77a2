package app.brand.image;

import android.graphics.Bitmap;

/**
 * Told when an image the brand hub asked for was loaded, or saved to a file. The brand hub's
 * images go through the thumbnail loader (app.thumbnail.cache.ImageLoaderHolder), which tells
 * its callback onImageLoaded: that is onBitmapLoaded here.
 */
public interface ImageLoadCallback extends app.thumbnail.cache.ImageLoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onPathSaved(String url, String path);

    @Override
    default void onImageLoaded(String path, Bitmap bitmap) {
        onBitmapLoaded(path, bitmap);
    }
}
