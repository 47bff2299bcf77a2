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
}
