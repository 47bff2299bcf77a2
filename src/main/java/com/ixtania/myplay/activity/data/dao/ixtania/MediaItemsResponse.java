package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/** A page of media items. */
public class MediaItemsResponse implements Serializable {

    private List<MediaItem> content;

    public MediaItemsResponse(List<MediaItem> content) {
        this.content = content;
    }

    public List<MediaItem> getContent() {
        return content;
    }
}
