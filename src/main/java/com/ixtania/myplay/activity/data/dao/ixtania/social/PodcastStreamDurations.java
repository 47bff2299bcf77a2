package com.ixtania.myplay.activity.data.dao.ixtania.social;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;
import com.ixtania.myplay.activity.playlist.*;

/** Podcast Stream Durations as the backend sends it. */
public class PodcastStreamDurations implements Serializable {

    private String streamedDuration;
    private String totalDuration;

    public String getStreamedDuration() {
        return streamedDuration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }
}
