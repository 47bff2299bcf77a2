package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/**
 * One playback event to report: what was played (content, album, playlist, track), how (stream
 * or offline, from which screen and section) and for how long. Kept until the ping goes out.
 */
public class ContentPingIxtania implements Serializable {

    private long pingId;
    private String contentId;
    private String contentType;
    private String mediaType;
    private String streamType;
    private int bufferTime;
    private int duration;
    private String sourceScreen;
    private String source;
    private Track track;
    private String title;
    private long albumId;
    private String albumName;
    private String playlistId;
    private String playlistName;
    private String partnerId;
    private String parentId;
    private String label;
    private String releaseYear;
    private String category;
    private boolean adDismissed;
    private String subtitle;
    private String dataSourceId;
    private String detailBucket;
    private long timestamp;
    private String eventTimestamp;
    private long successful;

    public long getPingId() {
        return pingId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /** The seconds played, as the player sets them ({@link #setPlayedDuration}). */
    public int getPlayedSeconds() {
        return playedDuration;
    }

    /** The length of the item, as the player sets it ({@link #setTotalDuration}). */
    public int getPlayIndex() {
        return totalDuration;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The time spent buffering, as the player sets it ({@link #setBackgroundPlayTime}). */
    public int getSourceSection() {
        return backgroundPlayTime;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /** The album id as callers write it, in text; one that is not a number is kept as 0. */
    public void setAlbumId(String albumId) {
        long id = 0L;
        try {
            id = Long.parseLong(albumId);
        } catch (NumberFormatException e) {
            // left 0
        }
        setAlbumId(id);
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReleaseYear(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAdDismissed(boolean adDismissed) {
        this.adDismissed = adDismissed;
    }

    /** 1 when the user dismissed an ad during the track. */
    public void setAdDismissed(int adDismissed) {
        setAdDismissed(adDismissed == 1);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public void setDetailBucket(String detailBucket) {
        this.detailBucket = detailBucket;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public void setSuccessful(long successful) {
        this.successful = successful;
    }

    private int playedDuration;
    private int backgroundPlayTime;
    private int totalDuration;
    private String singers;
    private String lyricist;
    private int autoPlayFlag;
    private long trackPlayTime;
    private String genre;
    private String language;
    private int playType;
    private long playTime;

    public void setPlayedDuration(int playedDuration) {
        this.playedDuration = playedDuration;
    }

    public void setBackgroundPlayTime(int backgroundPlayTime) {
        this.backgroundPlayTime = backgroundPlayTime;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public void setAutoPlayFlag(int autoPlayFlag) {
        this.autoPlayFlag = autoPlayFlag;
    }

    public void setTrackPlayTime(long trackPlayTime) {
        this.trackPlayTime = trackPlayTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
