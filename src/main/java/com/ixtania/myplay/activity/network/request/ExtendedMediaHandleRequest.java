package com.ixtania.myplay.activity.network.request;

/**
 * A {@link MediaHandleRequest} that also says whether the stream is for offline saving, whether
 * the high-quality stream is wanted, and whether the item is a podcast episode.
 */
public class ExtendedMediaHandleRequest extends MediaHandleRequest {

    private final boolean offline;
    private final boolean highQuality;
    private final boolean podcast;

    public ExtendedMediaHandleRequest(String contentId, boolean offline, boolean highQuality, boolean podcast) {
        super(contentId, false);
        this.offline = offline;
        this.highQuality = highQuality;
        this.podcast = podcast;
    }

    @Override
    protected String extraParams() {
        return "&offline=" + (offline ? 1 : 0) + "&hq=" + (highQuality ? 1 : 0) + "&podcast=" + (podcast ? 1 : 0);
    }
}
