package com.ixtania.myplay.activity.data.dao.ixtania.social;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.io.Serializable;
import java.util.List;

/** A page of a user's favourites and how many there are in all. */
public class ProfileFavoriteMediaItems implements Serializable {
    public List<MediaItem> mediaItems;
    public int totalCount;
}
