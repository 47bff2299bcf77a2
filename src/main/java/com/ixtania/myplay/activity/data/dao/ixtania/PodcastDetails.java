package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/**
 * A podcast's page: the podcast itself (as {@link Podcast} and as the media item its header
 * shows) and its episodes.
 */
public class PodcastDetails implements Serializable {

    /** The episodes, oldest first. */
    public static class EpisodeList implements Serializable {
        private List<MediaItem> items;

        public List<MediaItem> getItems() {
            return items;
        }
    }

    private Podcast podcast;
    private MediaItem content;
    private EpisodeList episodeList;

    public MediaItem getPodcastInfo() {
        return content;
    }

    public MediaItem getContent() {
        return content;
    }

    public EpisodeList getEpisodeList() {
        return episodeList;
    }

    public Podcast getPodcast() {
        return podcast;
    }
}
