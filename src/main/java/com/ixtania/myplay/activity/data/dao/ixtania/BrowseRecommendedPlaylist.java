package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Browse Recommended Playlist as the backend sends it. */
public class BrowseRecommendedPlaylist implements Serializable {

    private String first;
    private String second;
    private HomeListingContent firstItem;
    private HomeListingContent secondItem;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirstItem(HomeListingContent firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(HomeListingContent secondItem) {
        this.secondItem = secondItem;
    }
}
