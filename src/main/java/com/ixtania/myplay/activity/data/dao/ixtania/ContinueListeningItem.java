package com.ixtania.myplay.activity.data.dao.ixtania;

import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An entry of the continue-listening (recently played) row: the item's id, type and title, and
 * its extra data, which holds the artwork sizes and, for a user playlist, its own artwork under
 * "playlist_artwork".
 */
public class ContinueListeningItem implements Serializable {

    private final long id;
    private final MediaType mediaType;
    private final String title;
    private final Map<String, List<String>> extendedData;
    private long albumId;
    private long metadata;
    private ContentTag playlist;
    private Object data;

    public ContinueListeningItem(long id, String mediaType, String title, Map<String, List<String>> extendedData) {
        this.id = id;
        MediaType type = MediaType.getMediaItemByName(mediaType);
        this.mediaType = type != null ? type : MediaType.ALBUM;
        this.title = title;
        this.extendedData = extendedData;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    /** The artwork sizes of the item. */
    public Map<String, List<String>> getImageData() {
        return extendedData;
    }

    public Map<String, List<String>> getImages() {
        return extendedData;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /** A user playlist's own artwork, when it has one. */
    public String getImageUrl() {
        if (extendedData != null) {
            List<String> artwork = extendedData.get("playlist_artwork");
            if (artwork != null && !artwork.isEmpty()) {
                return artwork.get(0);
            }
        }
        return null;
    }

    /** The album an entry belongs to, kept with the item (0 when none). */
    public long getMetadata() {
        return metadata;
    }

    public void setMetadata(long metadata) {
        this.metadata = metadata;
    }

    /** The user playlist an entry stands for, when it is one. */
    /** What the item was played with (a podcast's PodcastDetails), or null. */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ContentTag getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ContentTag playlist) {
        this.playlist = playlist;
    }
}
