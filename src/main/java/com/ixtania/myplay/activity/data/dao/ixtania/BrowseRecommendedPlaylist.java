package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** A row of the playlists page's recommendations: two playlists side by side (the second may be null). */
public class BrowseRecommendedPlaylist implements Serializable {
    private HomeListingContent firstItem;
    private HomeListingContent secondItem;

    public HomeListingContent getFirst() {
        return firstItem;
    }

    public HomeListingContent getSecond() {
        return secondItem;
    }

    public void setFirstItem(HomeListingContent firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(HomeListingContent secondItem) {
        this.secondItem = secondItem;
    }

    /** The tab the row's playlists are opened from. */
    public void setSourceTab(String sourceTab) {
        for (HomeListingContent item : new HomeListingContent[]{firstItem, secondItem}) {
            if (item != null) {
                item.setSourceTab(sourceTab);
            }
        }
    }
}
