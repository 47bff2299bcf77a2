package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Podcast Similar as the backend sends it. */
public class PodcastSimilar implements Serializable {

    private String podcasts;

    public String getPodcasts() {
        return podcasts;
    }
}
