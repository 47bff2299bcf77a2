package com.ixtania.myplay.activity.util.images.blur;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps blurred pictures (friends' thumbnails behind the social pages) in a memory cache under a
 * name; setCacheSizePercent sizes the cache as a share of the memory the app may use.
 */
public class ImageBlurrer {

    private final String cacheName;
    private LruCache<String, Bitmap> cache;

    public ImageBlurrer(Context context, String cacheName) {
        this.cacheName = cacheName;
    }

    /** The cache takes this share (0.05 to 0.8) of the app's memory class, in kilobytes. */
    public void setCacheSizePercent(Context context, float percent) {
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setCacheSizePercent - percent must be between 0.05 and 0.8 (inclusive)");
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int sizeKb = Math.round(percent * manager.getMemoryClass() * 1024);
        cache = new LruCache<String, Bitmap>(sizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }
}
