package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** A row of the playlists page: up to three playlists side by side (the second and third may be null). */
public class BrowsePlaylistContent implements Serializable {
    private HomeListingContent firstItem;
    private HomeListingContent secondItem;
    private HomeListingContent thirdItem;

    public HomeListingContent getFirst() {
        return firstItem;
    }

    public HomeListingContent getSecond() {
        return secondItem;
    }

    public HomeListingContent getThird() {
        return thirdItem;
    }

    public void setFirstItem(HomeListingContent firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(HomeListingContent secondItem) {
        this.secondItem = secondItem;
    }

    public void setThirdItem(HomeListingContent thirdItem) {
        this.thirdItem = thirdItem;
    }

    /** The tab the row's playlists are opened from. */
    public void setSourceTab(String sourceTab) {
        for (HomeListingContent item : new HomeListingContent[]{firstItem, secondItem, thirdItem}) {
            if (item != null) {
                item.setSourceTab(sourceTab);
            }
        }
    }
}
