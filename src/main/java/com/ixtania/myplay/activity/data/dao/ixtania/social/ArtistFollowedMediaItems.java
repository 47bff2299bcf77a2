package com.ixtania.myplay.activity.data.dao.ixtania.social;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.io.Serializable;
import java.util.List;

/** The artists a user follows. */
public class ArtistFollowedMediaItems implements Serializable {
    public List<MediaItem> mediaItems;
}
