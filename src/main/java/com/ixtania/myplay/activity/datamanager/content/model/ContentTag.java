package com.ixtania.myplay.activity.datamanager.content.model;

import java.io.Serializable;

/** A tagged piece of content (a playlist, a continue-listening entry): its id, name and source. */
public class ContentTag implements Serializable {
    private long id;
    private String name;
    private String sourceId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSourceId() {
        return sourceId;
    }
}
