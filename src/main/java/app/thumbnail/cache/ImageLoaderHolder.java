/*
 * Finds a thumbnail for a callback in three tiers: a memory cache, a disk cache of .thbn files and
 * a network loader, all built once per process through init. load turns a URL into a flat cache
 * key and answers from memory when it can. Otherwise it hands the request to the disk cache or to
 * the downloader. Disk loads come back through deliverRequest, which fills the memory cache and
 * notifies the callback, or downloads instead when decoding gave no bitmap.
 */
package app.thumbnail.cache;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageLoaderHolder implements ThumbnailListener {
    public MediaMetadataFactory networkLoader;
    public MemoryCache memoryCache;
    public static ImageLoaderHolder instance;
    public ThumbnailCache diskCache;
    public static void init(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHolder(context);
        }
    }
    public ImageLoaderHolder(Context context) {
        ThumbnailContext.getInstance().setContext(context);
        StorageHelper directoryAccess = new StorageHelper(context);
        memoryCache = new MemoryCache();
        diskCache = new ThumbnailCache(this, directoryAccess,-1);
        networkLoader = new MediaMetadataFactory(this, directoryAccess,-1);

    }
    public void deliverRequest(ThumbnailCache.Request request) {

        if (request.bitmap != null) {
            memoryCache.put(request.bitmap, request.key);
            ImageLoadCallback thumbnailThumbnailCallback = request.getTarget();
            if (thumbnailThumbnailCallback != null) {
                thumbnailThumbnailCallback.onImageLoaded(request.path, request.bitmap);
            }
        }
        else {
            ImageLoadCallback thumbnailThumbnailCallback = request.getTarget();
            if (thumbnailThumbnailCallback != null) {
                // request.path still holds the original URL, so the download gets the same key and
                // source that load would have used.
                networkLoader.download(request.key, request.path, thumbnailThumbnailCallback, request.width, request.height, true);
            }
        }
        // Clears the request's references once it has been handed on.
        request.key = null;
        request.target = null;
        request.bitmap = null;
        request.path = null;
    }

    public void load(ImageLoadCallback imageLoadCallback, String key, int width, int height) {
        if (key != null) {
            if (key.length() > 0) {
                // Drops any request still queued for this callback, so that only its latest
                // request is served.
                networkLoader.cancel(imageLoadCallback);
                diskCache.cancel(imageLoadCallback);
                String tkey;
                try {
                    tkey = key.replace("http://", "").replace("https://", "").replaceAll("www", "").replaceAll(":", "").replaceAll("/", "").replaceAll(".jpg", "").replaceAll(".png", "").replaceAll(".jpeg", "").replaceAll(".bmp", "").replaceAll(".gif", "").replaceAll("\\.", "").replaceAll("\\?", "").replaceAll("=", "").replaceAll("&", "").replaceAll("_", "").replaceAll("-", "");
                } catch (Exception e) {
                    ThumbnailContext.getInstance();
                    tkey = key.replaceAll("/", "");
                }
                tkey += ".thbn";
                Bitmap sdCardBitmap = memoryCache.get(tkey);
                if (sdCardBitmap == null) {
                    if (diskCache.hasFile(tkey)) {
                        diskCache.enqueue(tkey, key, imageLoadCallback, width, height);
                    } else {
                        networkLoader.download(tkey, key, imageLoadCallback, width, height, true);
                    }
                } else {
                    imageLoadCallback.onImageLoaded(key, sdCardBitmap);
                }
            }
        }
    }
}
