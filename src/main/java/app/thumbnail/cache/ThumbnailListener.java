package app.thumbnail.cache;

/**
 * Told when the disk cache has decoded a request: the image loader (ImageLoaderHolder) caches
 * the bitmap and hands it on, or downloads the image again when nothing could be decoded.
 */
public interface ThumbnailListener {
    void deliverRequest(ThumbnailCache.Request request);
}
