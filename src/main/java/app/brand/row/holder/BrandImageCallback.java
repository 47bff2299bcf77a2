/*
 * Implements the image-load callback with an empty constructor and empty callbacks, so the holder
 * argument, the bitmap and the saved path are all left unused.
 */
package app.brand.row.holder;

import android.graphics.Bitmap;

import app.brand.image.ImageLoadCallback;

/**
 * Empty skeleton of {@link app.brand.image.ImageLoadCallback}
 */
public class BrandImageCallback implements ImageLoadCallback {

    public BrandImageCallback(LogoViewHolder holder) {
        //dummy
    }

    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
        //dummy
    }

    @Override
    public void onPathSaved(String url, String path) {
        //dummy
    }
}
