package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/**
 * One row of the My Music list: its view type (1 four buttons, 2 artists, 3 a downloaded song,
 * 4 songs you may like, 5 an ad), the downloaded song of a type-3 row, and a text that is the
 * section's title, or for an ad row its ad unit.
 */
public class MyMusicListItem implements Serializable {

    private MyMusicOfflineItem offlineItem;
    private int viewType;
    private String adUnitId;

    public MyMusicListItem(MyMusicOfflineItem offlineItem, int viewType, String adUnitId) {
        this.offlineItem = offlineItem;
        this.viewType = viewType;
        this.adUnitId = adUnitId;
    }

    public MyMusicOfflineItem getOfflineItem() {
        return offlineItem;
    }

    public int getViewType() {
        return viewType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
