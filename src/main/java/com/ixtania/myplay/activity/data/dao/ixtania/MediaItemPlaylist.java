package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A playlist entry offered when adding to a playlist: its id and title. */
public class MediaItemPlaylist implements Serializable {
    public long id;
    public String title;
}
