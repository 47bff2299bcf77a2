package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Search Response as the backend sends it. */
public class SearchResponse implements Serializable {

    private String type;
    private String totalCount;
    private String query;
    private String mediaItems;
    private String typeId;
    private String results;
    private String content;
    private String items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getMediaItems() {
        return mediaItems;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getResults() {
        return results;
    }

    public String getContent() {
        return content;
    }

    public String getItems() {
        return items;
    }
}
