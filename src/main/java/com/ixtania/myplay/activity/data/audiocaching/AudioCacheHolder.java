package com.ixtania.myplay.activity.data.audiocaching;

/** Holds the states an item's offline copy can be in. */
public final class AudioCacheHolder {

    private AudioCacheHolder() {
    }

    /** Where the offline copy of a track, album, playlist or video stands. */
    public enum CacheState {
        NOT_CACHED,
        QUEUED,
        CACHING,
        PARTIAL,
        CACHED,
        FAILED
    }
}
