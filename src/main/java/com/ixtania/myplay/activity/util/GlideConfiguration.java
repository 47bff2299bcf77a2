/*
 * Sets Glide's app-wide defaults: ARGB_8888 decoding, and a 250 MB disk cache in a "glide" folder
 * of the app's internal cache directory. It also registers a loader factory that lets
 * GlideCacheModel instances be loaded as InputStreams.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.RequestOptions;
import com.ixtania.myplay.activity.util.glide.GlideCacheLoader.GlideCacheLoaderFactory;
import com.ixtania.myplay.activity.util.glide.GlideCacheModel;

import java.io.InputStream;

/**
 * GlideModule
 */

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder){

        // set default decode format and disk cache:
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
        );

        // 1024 × 1024 × 250 = 262,144,000 bytes, well within int range.
        int diskCacheSizeBytes = 1024 * 1024 * 250; // 250 MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide",  diskCacheSizeBytes));
    }

    /**
     * append places the factory after every loader already registered, so for any model type they
     * share Glide tries it after its defaults.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry){

        // This tells Glide how to load a GlideCacheModel as an InputStream
        registry.append(GlideCacheModel.class, InputStream.class, new GlideCacheLoaderFactory());
    }

}
