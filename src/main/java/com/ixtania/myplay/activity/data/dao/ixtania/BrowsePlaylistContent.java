package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Browse Playlist Content as the backend sends it. */
public class BrowsePlaylistContent implements Serializable {

    private String first;
    private String second;
    private String third;
    private HomeListingContent firstItem;
    private HomeListingContent secondItem;
    private HomeListingContent thirdItem;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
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
}
