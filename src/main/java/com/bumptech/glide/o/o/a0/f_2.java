package com.bumptech.glide.o.o.a0;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * Glide's internal-cache disk cache factory under the R8 name its caller uses: a disk cache of at
 * most the given bytes in the named folder of the app's cache directory (the served
 * InternalCacheDiskCacheFactory does the same, and is final).
 */
public final class f_2 extends DiskLruCacheFactory {
    public f_2(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                return cacheDirectory == null ? null : new File(cacheDirectory, diskCacheName);
            }
        }, diskCacheSize);
    }
}
