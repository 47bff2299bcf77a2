package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Video as the backend sends it. */
public class Video implements Serializable {

    private String videoUrl;
    private String thumbnailUrl;
    private String fallbackUrl;

    public Video() {
    }

    /**
     * A video known by its stream url alone (a live channel's); the numbers and type callers pass
     * with it are not kept.
     */
    public Video(String videoUrl, int duration, String type, int width, int height, int bitrate, int size) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }
}
