package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A playable track in the player's queue. */
public class Track implements Serializable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
