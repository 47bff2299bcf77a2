package app.brand.sdk.core.image;

import android.content.Context;

import app.brand.image.ImageLoadCallback;

/**
 * The brand hub's image loader, under the name the brand hub calls: the thumbnail loader
 * (app.thumbnail.cache.ImageLoaderHolder: memory, then the disk cache, then the network on the
 * backend of the ixtania.backend setting), which hands the bitmap to the callback on the main
 * thread.
 */
public class ImageLoaderHolder {

    public static Context context;

    public static ImageLoaderHolder loader = new ImageLoaderHolder();

    public static void init(Context context) {
        ImageLoaderHolder.context = context.getApplicationContext();
        app.thumbnail.cache.ImageLoaderHolder.init(ImageLoaderHolder.context);
    }

    /** Loads the image at url; a width or height of -1 keeps the image's own size. */
    public void load(final ImageLoadCallback callback, final String url, final int width, final int height) {
        app.thumbnail.cache.ImageLoaderHolder.instance.load(callback, url, width, height);
    }
}
