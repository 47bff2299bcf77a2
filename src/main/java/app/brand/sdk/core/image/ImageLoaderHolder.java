package app.brand.sdk.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.brand.image.ImageLoadCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The brand hub's image loader: loads a bitmap from its URL (on the backend of the ixtania.backend
 * setting) off the main thread and hands it to the callback on the main thread.
 */
public class ImageLoaderHolder {

    public static Context context;

    public static ImageLoaderHolder loader = new ImageLoaderHolder();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        ImageLoaderHolder.context = context.getApplicationContext();
    }

    /** Loads the image at url; a width or height of -1 keeps the image's own size. */
    public void load(final ImageLoadCallback callback, final String url, final int width, final int height) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(app.network.ApiClient.onBackend(url)).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null && width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            final Bitmap loaded = bitmap;
            if (loaded != null) main.post(() -> callback.onBitmapLoaded(url, loaded));
        });
    }
}
