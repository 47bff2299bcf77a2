package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Live Station Details as the backend sends it. */
public class LiveStationDetails implements Serializable {

    private long id;
    private int dataSourceId;
    private String title;
    private String subtitle;
    private LiveStationDetails currentStation;

    public long getId() {
        return id;
    }

    public int getDataSourceId() {
        return dataSourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** What the station plays now: the nested details when the answer has them, else these. */
    public LiveStationDetails getCurrentStation() {
        return currentStation != null ? currentStation : this;
    }
}
