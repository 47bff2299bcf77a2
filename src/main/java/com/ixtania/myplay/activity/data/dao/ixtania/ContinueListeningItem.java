package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Continue Listening Item as the backend sends it. */
public class ContinueListeningItem implements Serializable {

    private String mediaType;
    private String title;
    private String id;
    private String imageData;
    private String images;
    private String albumId;
    private String imageUrl;
    private String metadata;
    private String data;
    private String playlist;
    private Map<String, List<String>> extendedData;

    /** An entry of the continue-listening row: the item, its type and title, and its extra data (artwork ...). */
    public ContinueListeningItem(long id, String mediaType, String title, Map<String, List<String>> extendedData) {
        this.id = String.valueOf(id);
        this.mediaType = mediaType;
        this.title = title;
        this.extendedData = extendedData;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getImageData() {
        return imageData;
    }

    public String getImages() {
        return images;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getData() {
        return data;
    }

    public String getPlaylist() {
        return playlist;
    }
}
