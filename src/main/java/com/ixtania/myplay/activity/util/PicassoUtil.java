package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The older screens' image loading: artwork into views (with a placeholder, a callback and a
 * list tag) and bitmaps into targets, done by {@link ImageLoader} (Glide).
 */
public class PicassoUtil {

    public static final String PICASSO_TAG = ImageLoader.DEFAULT_TAG;
    public static final String PICASSO_NEW_MUSIC_LIST_TAG = "new_music_list";
    public static final String PICASSO_POP_MUSIC_LIST_TAG = "pop_music_list";

    /** Told whether an image reached its view. */
    public interface PicassoCallBack extends ImageLoader.ImageLoadCallback {
        @Override
        void onSuccess();

        @Override
        void onError();
    }

    /** Receives a loaded bitmap; the placeholder is handed over before the load starts. */
    public interface PicassoTarget {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed(Drawable errorDrawable);

        void onPrepareLoad(Drawable placeHolderDrawable);
    }

    private final ImageLoader loader;

    private PicassoUtil(Context context) {
        loader = ImageLoader.getInstance(context);
    }

    public static PicassoUtil with(Context context) {
        return new PicassoUtil(context);
    }

    public void load(PicassoCallBack callback, String url, ImageView view, int placeholder, String tag) {
        loader.loadImage(callback, url, view, placeholder > 0 ? placeholder : 0, tag);
    }

    public void load(PicassoCallBack callback, String url, ImageView view, int placeholder) {
        load(callback, url, view, placeholder, PICASSO_TAG);
    }

    /** The image is scaled to the view's size, as every Glide load into a view is. */
    public void loadWithFit(PicassoCallBack callback, String url, ImageView view, int placeholder, String tag) {
        load(callback, url, view, placeholder, tag);
    }

    public void loadWithFitWithoutTag(PicassoCallBack callback, String url, ImageView view, int placeholder) {
        load(callback, url, view, placeholder, PICASSO_TAG);
    }

    public void load(String url, final PicassoTarget target) {
        target.onPrepareLoad(null);
        loader.loadBitmap(url, new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                target.onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }
        });
    }

    /** The same, the request grouped under a list's tag (Glide needs no tag to cancel by). */
    public void load(String url, PicassoTarget target, String tag) {
        load(url, target);
    }

    public void cancelRequest(ImageView view) {
        loader.cancelRequest(view);
    }

    /** A song file's artwork (or the file as an image) as a bitmap; waits, so not on the main thread. */
    public Bitmap loadLocalSongBitmap(String path) {
        return loader.loadBitmap(path);
    }
}
