package com.ixtania.myplay.activity.playlist;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user playlist as the playlist service keeps it: name, owner, artwork, counts and its items.
 */
public class PlaylistCM implements Serializable {

    private long id;
    private String title;
    private String name;
    private String description;
    private MediaType mediaType;
    private List<PlaylistItemCM> items;
    private List<Track> tracks;
    private List<Track> trackList;
    private Map<String, List<String>> images;
    private String imageUrl;
    private String bigImageUrl;
    private String playlistArtworkUrl;
    private String sourceId;
    private int trackCount;
    private int musicTrackCount;
    private int videoTrackCount;
    private String ownerId;
    private String category;

    public PlaylistCM() {
    }

    /** A user playlist known by its id and title; {@code type} is the kind of content it holds. */
    public PlaylistCM(long id, String title, ContentType type) {
        this.id = id;
        this.title = title;
        this.name = title;
        this.mediaType = MediaType.PLAYLIST;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public List<PlaylistItemCM> getItems() {
        return items;
    }

    public void setItems(List<PlaylistItemCM> items) {
        this.items = items;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public List<Track> getTrackList() {
        return trackList;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getPlaylistArtworkUrl() {
        return playlistArtworkUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public int getMusicTrackCount() {
        return musicTrackCount;
    }

    public int getVideoTrackCount() {
        return videoTrackCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCategory() {
        return category;
    }

    public void addItems(List<PlaylistItemCM> more) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (more != null) {
            items.addAll(more);
        }
    }

    /** Every artwork url, size by size. */
    public String[] getImageUrls() {
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (List<String> list : images.values()) {
                if (list != null) {
                    urls.addAll(list);
                }
            }
        }
        return urls.toArray(new String[0]);
    }

    /** The artwork of its first {@code max} songs, for a tile made of several covers. */
    public List<String> getImageUrls(int max) {
        List<String> urls = new ArrayList<>();
        if (items != null) {
            for (PlaylistItemCM item : items) {
                if (urls.size() >= max) {
                    break;
                }
                if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                    urls.add(item.getImageUrl());
                }
            }
        }
        return urls;
    }


}
