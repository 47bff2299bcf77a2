package com.ixtania.myplay.activity.util.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a {@link GlideCacheModel} as an InputStream: the cached image's file, read from disk (a
 * missing file fails the load).
 */
public class GlideCacheLoader implements ModelLoader<GlideCacheModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideCacheModel model, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(model.file), new Fetcher(model));
    }

    @Override
    public boolean handles(@NonNull GlideCacheModel model) {
        return true;
    }

    private static final class Fetcher implements DataFetcher<InputStream> {
        private final GlideCacheModel model;
        private InputStream stream;

        Fetcher(GlideCacheModel model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                stream = new FileInputStream(model.file);
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // The stream is done with either way.
                }
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /** What Glide asks for a loader of GlideCacheModel. */
    public static class GlideCacheLoaderFactory implements ModelLoaderFactory<GlideCacheModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideCacheModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GlideCacheLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
