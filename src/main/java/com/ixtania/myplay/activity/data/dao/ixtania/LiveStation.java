package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Live Station as the backend sends it. */
public class LiveStation implements Serializable {

    private String id;
    private String thumbnailUrl;
    private String title;
    private String highQualityUrl;
    private String mediumQualityUrl;
    private String stationDescription;
    private String liveStationId;
    private String streamingUrl;
    private String images;

    public String getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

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

    public String getImages() {
        return images;
    }
}
