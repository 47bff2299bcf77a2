package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** My Music List Item as the backend sends it. */
public class MyMusicListItem implements Serializable {

    private String offlineItem;
    private int viewType;
    private String adUnitId;

    public String getOfflineItem() {
        return offlineItem;
    }

    public int getViewType() {
        return viewType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
