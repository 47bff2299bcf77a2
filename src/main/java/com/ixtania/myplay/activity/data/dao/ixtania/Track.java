package com.ixtania.myplay.activity.data.dao.ixtania;

import com.ixtania.myplay.activity.playlist.PlaylistCM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A track in the player's queue: what it is (ids, titles, artwork), where it plays from (stream
 * url, handle or local file) and where the user picked it (source, section, page) for analytics.
 * {@link #details} carries the full details once loaded.
 */
public class Track implements Serializable, Cloneable {

    /** Full details, loaded when the track is about to play. */
    public MediaTrackDetails details;
    /** Section the track was chosen in. */
    public String sourcesection;
    /** Sub-section the track was chosen in. */
    public String subsourcesection;

    private long id;
    private String title;
    private String albumName;
    private String artistName;
    private String imageUrl;
    private String bigImageUrl;
    private String thumbnailUrl;
    private Map<String, List<String>> images;
    private long albumId;
    private Map<String, String> extraData;
    private MediaType mediaType;
    private MediaType parentMediaType;
    private String contentTypeId;
    private String contentType;
    private String source;
    private String sourceSection;
    private String subSourceSection;
    private String sourcePage;
    private String sourcePageName;
    private String sourceName;
    private String sourceTag;
    private String sourceSubSection;
    private String subSource;
    private String screenSource;
    private String playSource;
    private String playerSource;
    private String alternateSource;
    private String downloadSource;
    private String trackSource;
    private String bucketName;
    private String sectionKey;
    private List<String> sources;
    private List<String> sourceList;
    private ArrayList<String> sourceHistory;
    private String streamUrl;
    private String mediaUrl;
    private String mediaHandle;
    private String filePath;
    private String streamTitle;
    private long streamDuration;
    private int duration;
    private String language;
    private String genre;
    private String singer;
    private String category;
    private String album;
    private String artist;
    private String subtitle;
    private String heading;
    private String podcastHost;
    private String contentId;
    private String trackId;
    private String trackFlag;
    private String dolbyFlag;
    private int count;
    private boolean local;
    private boolean cached;
    private boolean online;
    private boolean onDemandRadio;
    private boolean excludedFromTracking;
    private boolean favorite;
    private boolean favoriteDisabled;
    private int trackType;
    private int trackState;
    private int queueType;
    private int fromSearch;
    private String itemType;
    private transient MediaItem tag;
    private transient MediaItem parentItem;
    private MediaItem rawMediaItem;
    private MediaTrackDetails trackDetails;
    private String imageData;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public long getAlbumId() {
        return albumId;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public MediaType getParentMediaType() {
        return parentMediaType;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceSection() {
        return sourceSection;
    }

    public void setSourceSection(String sourceSection) {
        this.sourceSection = sourceSection;
    }

    public void setSubSourceSection(String subSourceSection) {
        this.subSourceSection = subSourceSection;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePageName() {
        return sourcePageName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getSourceSubSection() {
        return sourceSubSection;
    }

    public String getSubSource() {
        return subSource;
    }

    public String getScreenSource() {
        return screenSource;
    }

    public void setScreenSource(String screenSource) {
        this.screenSource = screenSource;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    public String getPlayerSource() {
        return playerSource;
    }

    public String getAlternateSource() {
        return alternateSource;
    }

    public String getDownloadSource() {
        return downloadSource;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public List<String> getSources() {
        return sources;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }

    public List<String> getSourceList() {
        return sourceList;
    }

    public void setSourceHistory(ArrayList<String> sourceHistory) {
        this.sourceHistory = sourceHistory;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaHandle() {
        return mediaHandle;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public int getDuration() {
        return duration;
    }

    public String getLanguage() {
        return language;
    }

    public String getGenre() {
        return genre;
    }

    public String getSinger() {
        return singer;
    }

    public String getCategory() {
        return category;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHeading() {
        return heading;
    }

    public String getPodcastHost() {
        return podcastHost;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackFlag() {
        return trackFlag;
    }

    public String getDolbyFlag() {
        return dolbyFlag;
    }

    public int getCount() {
        return count;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOnDemandRadio() {
        return onDemandRadio;
    }

    public boolean isExcludedFromTracking() {
        return excludedFromTracking;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavoriteDisabled() {
        return favoriteDisabled;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setTrackState(int trackState) {
        this.trackState = trackState;
    }

    public void setQueueType(int queueType) {
        this.queueType = queueType;
    }

    public void setFromSearch(int fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public MediaItem getTag() {
        return tag;
    }

    public void setTag(MediaItem tag) {
        this.tag = tag;
    }

    public MediaItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(MediaItem parentItem) {
        this.parentItem = parentItem;
    }

    public MediaItem getRawMediaItem() {
        return rawMediaItem;
    }

    public MediaTrackDetails getTrackDetails() {
        return trackDetails;
    }

    public String getImageData() {
        return imageData;
    }

    public Track() {
    }

    public Track(String screenSource) {
        this.screenSource = screenSource;
    }

    public Track(long id, String title, String albumName, String artistName, String imageUrl,
                 String bigImageUrl, Map<String, List<String>> images, long albumId, Map<String, String> extraData) {
        this.id = id;
        this.title = title;
        this.albumName = albumName;
        this.artistName = artistName;
        this.imageUrl = imageUrl;
        this.bigImageUrl = bigImageUrl;
        this.images = images;
        this.albumId = albumId;
        this.extraData = extraData;
    }

    /** The item this track was opened from (an album, playlist or station). */
    public void setMediaItem(MediaItem item) {
        this.rawMediaItem = item;
    }

    public void setParent(MediaItem item) {
        this.parentItem = item;
        this.parentMediaType = item == null ? null : item.getMediaType();
    }

    public void setParentMediaItem(MediaItem item) {
        setParent(item);
    }

    /** The user playlist the track was played from. */
    public void setPlaylist(PlaylistCM playlist) {
        this.parentMediaType = MediaType.PLAYLIST;
        this.sourceName = playlist == null ? null : playlist.getName();
    }

    public void setPlaylist(MediaItem playlist) {
        setParent(playlist);
    }

    public void setParent(PlaylistCM playlist) {
        setPlaylist(playlist);
    }

    /** A copy with the same fields (lists and maps shared). */
    public Track copy() {
        try {
            return (Track) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
