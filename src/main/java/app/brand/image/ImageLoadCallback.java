package app.brand.image;

import android.graphics.Bitmap;

/** Told when an image the brand hub asked for was loaded, or saved to a file. */
public interface ImageLoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onPathSaved(String url, String path);
}
