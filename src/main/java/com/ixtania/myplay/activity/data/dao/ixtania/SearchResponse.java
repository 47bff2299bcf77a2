package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/**
 * A page of search results: the query, the type asked for, how many results there are in all and
 * the items of this page (read as media items, results, content or items).
 */
public class SearchResponse implements Serializable {

    private String query;
    private String type;
    private String typeId;
    private int totalCount;
    private List<MediaItem> mediaItems;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public List<MediaItem> getResults() {
        return mediaItems;
    }

    public List<MediaItem> getContent() {
        return mediaItems;
    }

    public List<MediaItem> getItems() {
        return mediaItems;
    }
}
