package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** A live radio station: an item whose streams come in three qualities. */
public class LiveStation extends MediaItem {

    private String highQualityUrl;
    private String mediumQualityUrl;
    private String stationDescription;
    private String liveStationId;
    private String streamingUrl;

    public String getHighQualityUrl() {
        return highQualityUrl;
    }

    public String getMediumQualityUrl() {
        return mediumQualityUrl;
    }

    public String getStationDescription() {
        return stationDescription;
    }

    public String getLiveStationId() {
        return liveStationId;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }
}
