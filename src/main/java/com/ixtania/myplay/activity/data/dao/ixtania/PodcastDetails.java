package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Podcast Details as the backend sends it. */
public class PodcastDetails implements Serializable {

    private String podcastInfo;
    private String episodeList;
    private String content;
    private String podcast;

    public String getPodcastInfo() {
        return podcastInfo;
    }

    public String getEpisodeList() {
        return episodeList;
    }

    public String getContent() {
        return content;
    }

    public String getPodcast() {
        return podcast;
    }
}
