package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads artwork into views and bitmaps with Glide. A placeholder resource shows until the image
 * arrives (and stays when it fails); callbacks tell the caller how it went.
 */
public class ImageLoader {

    public static final String DEFAULT_TAG = "default";
    public static final String TAG_DEFAULT = DEFAULT_TAG;
    public static final String defaultTag = DEFAULT_TAG;
    public static final String IMAGE_TAG = "image";
    public static final String TAG_THEME = "theme";
    public static final String TAG_BANNER = "banner";

    /** Told whether an image reached its view. */
    public interface ImageLoadCallback {
        default void onSuccess() {
        }

        default void onError() {
        }
    }

    /** Receives a loaded bitmap, or the failure. */
    public interface ImageLoadCallback2 {
        default void onBitmapLoaded(Bitmap bitmap) {
        }

        default void onImageLoaded(Bitmap bitmap) {
        }

        default void onDrawableLoaded(Drawable drawable) {
        }

        default void onBitmapFailed(Drawable errorDrawable) {
        }

        default void onLoadFailed(Drawable errorDrawable) {
        }

        default void onImageFailed(Drawable errorDrawable) {
        }
    }

    /** Receives a loaded bitmap. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);

        default void onLoadFailed(Drawable errorDrawable) {
            onBitmapFailed(errorDrawable);
        }

        /** The failure under the name the search results screen gives it. */
        default void onBitmapFailed(Drawable placeholder) {
        }
    }

    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void loadImage(Context context, ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        loadImage(callback, url, view, placeholder, tag);
    }

    /** Loads the url into the view; an empty url leaves the placeholder and reports an error. */
    public void loadImage(final ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // no request follows to replace the one a reused view may still have pending
            cancelRequest(view);
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.listener(reporting(callback)).into(view);
    }

    /** One tile of a four-picture grid, its outer corner rounded (8 dp). */
    public void loadCornerImage(ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag,
                                CornerTransformation.TileCorner corner) {
        if (view == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        RequestBuilder<Drawable> request = Glide.with(context).load(url).transform(new CornerTransformation(radius, corner));
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.listener(reporting(callback)).into(view);
    }

    /** As loadImage, with a drawable (such as a gradient) in the place of a placeholder resource. */
    public void loadImageWithDrawable(ImageLoadCallback callback, String url, ImageView view, Drawable placeholder, String tag) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            cancelRequest(view);
        }
        view.setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).listener(reporting(callback)).into(view);
    }

    /** Tells the callback whether the image loaded. */
    private static RequestListener<Drawable> reporting(final ImageLoadCallback callback) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }
        };
    }

    public void loadImage(ImageLoadCallback callback, String url, ImageView view, int placeholder) {
        loadImage(callback, url, view, placeholder, DEFAULT_TAG);
    }

    public void load(ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        loadImage(callback, url, view, placeholder, tag);
    }

    public void displayImage(ImageLoadCallback callback, String url, ImageView view, int placeholder) {
        loadImage(callback, url, view, placeholder, DEFAULT_TAG);
    }

    /** A video's poster, with the placeholder until it comes. */
    public void displayVideoImage(String url, ImageView view, int placeholder) {
        loadImage((ImageLoadCallback) null, url, view, placeholder, DEFAULT_TAG);
    }

    public void displayUserImage(ImageLoadCallback callback, String url, ImageView view, int placeholder) {
        loadImage(callback, url, view, placeholder, DEFAULT_TAG);
    }

    public void loadImageOrDefault(ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        loadImage(callback, url, view, placeholder, tag);
    }

    public void loadVideoImage(ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        loadImage(callback, url, view, placeholder, tag);
    }

    public void loadBackgroundImage(ImageLoadCallback callback, String url, ImageView view, int placeholder) {
        loadImage(callback, url, view, placeholder, TAG_THEME);
    }

    /**
     * Loads the url (or a file path) as a bitmap and waits for it; not on the main thread. Null
     * when it cannot be loaded.
     */
    public Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            AppLogger.reportException(e);
            return null;
        }
    }

    /** Loads the url as a bitmap at its own size. */
    public void loadBitmap(String url, ImageLoadCallback2 callback) {
        fetchBitmap(url, 0, 0, callback);
    }

    public void loadBitmap(String url, int width, int height, ImageLoadCallback2 callback) {
        fetchBitmap(url, width, height, callback);
    }

    /** Loads the url as a bitmap, scaled to width x height when both are positive. */
    public void fetchBitmap(String url, int width, int height, final ImageLoadCallback2 callback) {
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
                callback.onImageLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmapFailed(errorDrawable);
                callback.onLoadFailed(errorDrawable);
                callback.onImageFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void cancelDisplayTask(ImageView view) {
        cancelRequest(view);
    }

    /** While a list is flung no artwork is fetched; it resumes when the list settles. */
    public void pauseLoading() {
        Glide.with(context).pauseRequests();
    }

    public void resumeLoading() {
        Glide.with(context).resumeRequests();
    }

    public void cancelRequest(ImageView view) {
        if (view != null) {
            Glide.with(context).clear(view);
        }
    }

    /** Loads a bitmap from a file on the device (Glide reads a plain path as a file). */
    public void loadLocalImage(String path, int width, int height, ImageLoadCallback2 callback) {
        fetchBitmap(path, width, height, callback);
    }

    public void loadImage(String url, int width, int height, ImageLoadCallback2 callback) {
        fetchBitmap(url, width, height, callback);
    }

    /** Loads the url into the view for a screen (the image is kept for the app, not the screen). */
    public void displayImage(android.app.Activity activity, ImageLoadCallback callback, String url, ImageView view, int placeholder, String tag) {
        loadImage(callback, url, view, placeholder, tag);
    }

    /** Loads the url as a bitmap at its own size. */
    public void loadBitmap(String url, final BitmapCallback callback) {
        fetchBitmap(url, 0, 0, new ImageLoadCallback2() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }
        });
    }
}
