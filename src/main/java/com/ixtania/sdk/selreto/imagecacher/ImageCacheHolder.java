package com.ixtania.sdk.selreto.imagecacher;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.ImageLoaderUtils;

/**
 * The brand hub's image view: shows the placeholder, then the image at the URL (through the
 * app's image loader).
 */
public class ImageCacheHolder extends AppCompatImageView {

    /** The URL last asked for by loadImage(url, width, height); the same URL is not loaded twice. */
    public String loadedUrl;

    public ImageCacheHolder(Context context) {
        super(context);
    }

    public ImageCacheHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCacheHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url, int placeholder) {
        setImageResource(placeholder);
        if (url != null && !url.isEmpty()) {
            ImageLoaderUtils.INSTANCE.loadImage(placeholder, getContext(), this, url);
        }
    }

    /** Loads the image at the URL into this view (fitted to it: width x height), unless it is already shown. */
    public void loadImage(String url, int width, int height) {
        if (url == null || url.isEmpty() || url.equals(loadedUrl)) return;
        loadedUrl = url;
        ImageLoaderUtils.INSTANCE.loadImage(com.ixtania.myplay.activity.R.drawable.ph_logo, getContext(), this, url);
    }

    /** loadImage(url, width, height) under the names the bucket rows call. */
    public void loadSizedImage(String url, int width, int height) {
        loadImage(url, width, height);
    }

    public void loadImageSized(String url, int width, int height) {
        loadImage(url, width, height);
    }
}
