package app.thumbnail.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded thumbnails by key, the least recently used dropped past an eighth of the heap. */
public class MemoryCache {
    public final LruCache<String, Bitmap> bitmaps =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public void put(Bitmap bitmap, String key) {
        bitmaps.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }
}
