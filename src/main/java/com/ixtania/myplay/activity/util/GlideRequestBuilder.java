/*
 * Extends Glide's RequestBuilder so that every chained call returns this subclass, and adds named
 * setters for per-request options. Each setter uses one pattern: if k() returns a GlideOptions,
 * the matching GlideOptions method is called on it; otherwise a fresh GlideOptions first receives
 * g through a(...), and the result is stored back into g. The load, listener and transition
 * overrides call the superclass and hand back this builder, so calls can be chained in any order
 * before the request is started.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * TranscodeType is the type of resource the request produces; narrowing each return type keeps the
 * subclass setters available along a chain.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {

        super(glide, requestManager, cls, context);
    }
    /**
     * Builds a builder for a different result class from an existing one; i() uses it to make a
     * File request.
     */
    GlideRequestBuilder(Class<TranscodeType> cls, RequestBuilder<?> other) {

        super(cls, other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }
    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions memoryCacheKey) {
        super.apply(memoryCacheKey);
        return this;
    }
    /**
     * Same pattern as the setters, calling x0() with no argument on the GlideOptions.
     */
    public GlideRequestBuilder<TranscodeType> ensureGlideOptions() {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).x0();
        } else {
            g = new GlideOptions().a(g).x0();
        }

        return this;
    }
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds because clone keeps the runtime class of this builder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {

        // When k() is not yet a GlideOptions, g is wrapped in a new one first, so after this call
        // g always holds a GlideOptions.
        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).i(strategy);
        } else {
            g = new GlideOptions().a(g).i(strategy);
        }

        return this;
    }

    @Override
    protected GlideRequestBuilder<File> i() {
        // Creates a File-typed builder from this one through the copying constructor and applies q
        // to it.
        return new GlideRequestBuilder<>(File.class, this).apply(q);
    }
    public GlideRequestBuilder<TranscodeType> setPlaceholderResId(int resId) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).m(resId);
        } else {
            g = new GlideOptions().a(g).m(resId);
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> setDecodeFormat(DecodeFormat format) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).n(format);
        } else {
            g = new GlideOptions().a(g).n(format);
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> setRequestListener(RequestListener<TranscodeType> requestListener) {
        // Returns the cast result of s(...), unlike a(...) above, which returns this after calling
        // the superclass.
        return (GlideRequestBuilder) super.s(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        // Every load overload yields this builder, either by returning this or by casting the
        // superclass result.
        super.load(file);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    /**
     * Both error setters follow the same pattern: one takes a resource id, the other a Drawable.
     */
    public GlideRequestBuilder<TranscodeType> setErrorResId(int errorResId) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).e0(errorResId);
        } else {
            g = new GlideOptions().a(g).e0(errorResId);
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> setErrorDrawable(Drawable errorDrawable) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).h0(errorDrawable);
        } else {
            g = new GlideOptions().a(g).h0(errorDrawable);
        }

        return this;
    }

    /**
     * The flag is passed as given, so false also goes through p0.
     */
    public GlideRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skipMemoryCache) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).p0(skipMemoryCache);
        } else {
            g = new GlideOptions().a(g).p0(skipMemoryCache);
        }

        return this;
    }

    /**
     * Takes a Bitmap transformation and passes it to q0 using the same options pattern.
     */
    public GlideRequestBuilder<TranscodeType> setBitmapTransformation(Transformation<Bitmap> transform) {

        if (k() instanceof GlideOptions) {
            g = ((GlideOptions) k()).q0(transform);
        } else {
            g = new GlideOptions().a(g).q0(transform);
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The superclass result is discarded and this is returned so the chain keeps this type.
        super.transition(transitionOptions);
        return this;
    }
}
