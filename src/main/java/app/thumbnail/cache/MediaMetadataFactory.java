package app.thumbnail.cache;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * The thumbnail loader's network side: downloads an image into the cache folder under its key,
 * records the file with the disk cache (ImageLoaderHolder.diskCache) and, when asked to, queues it
 * there to be decoded for the callback. A download that gives no image leaves no file.
 */
public class MediaMetadataFactory {
    public final ThumbnailListener listener;
    public final String cacheDir;
    public final int maxSize;
    public final HashMap<Integer, DownloadRequest> requestsById = new HashMap<>();
    public final Handler main = new Handler(Looper.getMainLooper());

    public MediaMetadataFactory(ThumbnailListener listener, StorageHelper directoryAccess, int maxSize) {
        this.listener = listener;
        this.cacheDir = directoryAccess.getCacheDirectory().getPath();
        this.maxSize = maxSize;
    }

    /** Only a download not yet started is dropped. */
    public void cancel(ImageLoadCallback imageLoadCallback) {
        synchronized (requestsById) {
            DownloadRequest request = requestsById.remove(imageLoadCallback.hashCode());
            if (request != null) request.cancelled = true;
        }
    }

    public void download(String key, String url, ImageLoadCallback imageLoadCallback, int width, int height, boolean decode) {
        final DownloadRequest request = new DownloadRequest(key, url, imageLoadCallback, width, height, decode);
        synchronized (requestsById) {
            requestsById.put(imageLoadCallback.hashCode(), request);
        }
        PlaybackMode.executor.execute(() -> {
            synchronized (requestsById) {
                if (request.cancelled) return;
                requestsById.remove(request.callback.hashCode());
            }
            if (fetch(request)) main.post(() -> saved(request));
        });
    }

    /** Writes the image to its file; false, and no file, when it can't be had or isn't an image. */
    public boolean fetch(DownloadRequest request) {
        File file = new File(request.path);
        try (InputStream in = new URL(app.network.ApiClient.onBackend(request.url)).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            file.delete();
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(request.path, bounds);
        if (bounds.outWidth <= 0) {
            file.delete();
            return false;
        }
        return true;
    }

    public void saved(DownloadRequest request) {
        ThumbnailCache diskCache = ((ImageLoaderHolder) listener).diskCache;
        diskCache.recordPath(request);
        if (request.decode) {
            diskCache.enqueue(request.key, request.url, request.callback, request.width, request.height);
        }
    }

    public class DownloadRequest {
        public final String key;
        public final String url;
        public final String path;
        public final ImageLoadCallback callback;
        public final int width;
        public final int height;
        public final boolean decode;
        public volatile boolean cancelled;

        public DownloadRequest(String key, String url, ImageLoadCallback callback, int width, int height, boolean decode) {
            this.key = key;
            this.url = url;
            this.path = cacheDir + "/" + key;
            this.callback = callback;
            this.width = width;
            this.height = height;
            this.decode = decode;
        }
    }
}
