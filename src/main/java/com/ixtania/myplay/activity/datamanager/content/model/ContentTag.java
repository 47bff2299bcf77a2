package com.ixtania.myplay.activity.datamanager.content.model;

import com.ixtania.myplay.activity.playlist.PlaylistCM;

import java.io.Serializable;

/** A tagged piece of content (a playlist, a continue-listening entry): its id, name and source. */
public class ContentTag implements Serializable {
    private long id;
    private String name;
    private String sourceId;

    /** The tag of a playlist: its id, name and where it came from. */
    public ContentTag(PlaylistCM playlist) {
        this.id = playlist.getId();
        this.name = playlist.getName() != null ? playlist.getName() : playlist.getTitle();
        this.sourceId = playlist.getSourceId();
    }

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
