package com.ixtania.myplay.activity.playlist;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One entry of a user playlist: the track, album, video or station it points at.
 */
public class PlaylistItemCM implements Serializable {

    private long id;
    private long itemId;
    private long playlistItemId;
    private long contentId;
    private long trackId;
    private String title;
    private int itemType;
    private Map<String, List<String>> imageData;
    private String imageUrl;
    private String thumbnailUrl;
    private String playlistArtworkUrl;
    private MediaType mediaType;
    private MediaContentType mediaContentType;
    private String sourcePage;
    private String sourceSection;
    private String screenSource;
    private boolean artistRadio;
    private List<Track> tracks;
    private String trackListData;
    private transient Object cachedDetails;
    private String albumName;
    private String artistName;
    private long albumId;
    private int duration;

    public PlaylistItemCM() {
    }

    /** The entry for a song the playlist service listed. */
    public PlaylistItemCM(UserPlaylistTrack track) {
        this.id = track.getId();
        this.itemId = track.getId();
        this.contentId = track.getId();
        this.trackId = track.getId();
        this.title = track.getTitle();
        this.albumName = track.getAlbumName();
        this.albumId = track.getAlbumId();
        this.artistName = track.getArtistName();
        this.duration = track.getDuration();
        this.imageData = track.getImageData();
        this.imageUrl = firstImage(track.getImageData());
        this.thumbnailUrl = this.imageUrl;
        this.mediaType = MediaType.TRACK;
    }

    private static String firstImage(Map<String, List<String>> images) {
        if (images != null) {
            for (List<String> urls : images.values()) {
                if (urls != null && !urls.isEmpty()) {
                    return urls.get(0);
                }
            }
        }
        return null;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getPlaylistItemId() {
        return playlistItemId;
    }

    public long getContentId() {
        return contentId;
    }

    public long getTrackId() {
        return trackId;
    }

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return itemType;
    }

    public Map<String, List<String>> getImageData() {
        return imageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPlaylistArtworkUrl() {
        return playlistArtworkUrl;
    }

    public void setPlaylistArtworkUrl(String playlistArtworkUrl) {
        this.playlistArtworkUrl = playlistArtworkUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaContentType(MediaContentType mediaContentType) {
        this.mediaContentType = mediaContentType;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setSourceSection(String sourceSection) {
        this.sourceSection = sourceSection;
    }

    public void setScreenSource(String screenSource) {
        this.screenSource = screenSource;
    }

    public void setArtistRadio(boolean artistRadio) {
        this.artistRadio = artistRadio;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public String getTrackListData() {
        return trackListData;
    }

    public void setTrackListData(String trackListData) {
        this.trackListData = trackListData;
    }

    public void setCachedDetails(Object cachedDetails) {
        this.cachedDetails = cachedDetails;
    }


}
