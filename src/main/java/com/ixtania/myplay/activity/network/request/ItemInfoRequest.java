package com.ixtania.myplay.activity.network.request;

/** Asks where to stream an item from; the same request as {@link MediaHandleRequest}. */
public class ItemInfoRequest extends MediaHandleRequest {

    public ItemInfoRequest(String contentId, boolean video) {
        super(contentId, video);
    }
}
