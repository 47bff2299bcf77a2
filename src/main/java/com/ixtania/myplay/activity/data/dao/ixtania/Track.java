package com.ixtania.myplay.activity.data.dao.ixtania;

import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;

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
    private String podcastInfo;
    private long contentId;
    private String trackId;
    private String trackFlag;
    private Integer dolbyFlag;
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
    private transient Object tag;
    private transient MediaItem parentItem;
    private MediaItem rawMediaItem;
    private MediaTrackDetails trackDetails;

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

    /** The podcast's description, shown with its episodes. */
    public String getPodcastInfo() {
        return podcastInfo;
    }

    public void setPodcastInfo(String podcastInfo) {
        this.podcastInfo = podcastInfo;
    }

    public long getContentId() {
        return contentId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackFlag() {
        return trackFlag;
    }

    /** 1 when the track is offered in Dolby Atmos. */
    public Integer getDolbyFlag() {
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

    /** What the track was played from: a MediaItem, a user playlist (PlaylistCM) or a ContentTag. */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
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

    /** The artwork by size; the same map as {@link #getImages()}. */
    public Map<String, List<String>> getImageData() {
        return images;
    }

    public Track() {
    }

    public Track(String screenSource) {
        this.screenSource = screenSource;
    }

    public Track(long id) {
        this.id = id;
        this.trackId = String.valueOf(id);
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

    /** A track with the source (screen) it was picked in. */
    public Track(long id, String title, String albumName, String artistName, String imageUrl,
                 String bigImageUrl, Map<String, List<String>> images, long albumId, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, images, albumId, (Map<String, String>) null);
        this.source = source;
        this.sourceSection = source;
    }

    /** The same, with the album id given after the title. */
    /** A saved song as the downloads list hands it on: artist before album, album id before artwork. */
    public Track(long id, String title, String artistName, String albumName, String imageUrl,
                 String bigImageUrl, long albumId, Map<String, List<String>> images, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, images, albumId, source);
    }

    public Track(long id, String title, long albumId, String albumName, String artistName, String imageUrl,
                 String bigImageUrl, Map<String, List<String>> images, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, images, albumId, source);
    }

    /** A song with its length, subtitle and category. */
    public Track(long id, String title, long albumId, String albumName, String artistName, String imageUrl,
                 long duration, String subtitle, String category) {
        this(id, title, albumName, artistName, imageUrl, imageUrl, null, albumId, (Map<String, String>) null);
        this.duration = (int) duration;
        this.subtitle = subtitle;
        this.category = category;
    }

    /** A song of a user playlist, played from that playlist. */
    public Track(PlaylistItemCM item, PlaylistCM playlist) {
        this(item.getTrackId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                item.getImageUrl(), null, item.getAlbumId(), (Map<String, String>) null);
        this.tag = playlist;
        this.sourceItem = playlist;
        setPlaylist(playlist);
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

    private Object sourceItem;
    private String searchQuery;
    private String sourceLabel;
    private int searchFlag;
    private String typeCode;
    private String localPath;
    private String subSection;
    private String url;
    private String playlistName;
    private boolean video;
    private long fetchTime;
    private String imagesUrlArray;
    private Map<String, String> trackInfo;
    private String parentName;
    private String sourceId;
    private Map<String, String> extraInfo;
    private Map<String, String> albumInfo;
    private boolean localFile;
    private Long deliveryId;
    private long playlistItemId;
    private String sourceDetail;
    private Map<String, String> extras;
    private String detailBucket;
    private long timeToLive;
    private int ttl;
    private String playbackInfo;
    private Map<String, List<String>> albumImages;
    private String artworkUrl;
    private int isSearchResult;
    private Integer flag;
    private String sectionName;
    private boolean offlineStream;
    private String parentSource;
    private int autoPlayFlag;
    private String sourceCategory;
    private boolean eraRadio;
    private int playType;
    private String playUrl;
    private long delivery_id;
    private boolean decrypted;
    private String info;
    private int startPosition;
    private boolean streamFetched;
    private boolean podcast;
    private String radioUrl;
    private Boolean doNotCache;
    private boolean valid;
    private long itemId;
    private ContentTag contentTag;
    private String mediaContentType;
    private String[] imageUrls;
    private String from;
    private String liveStationId;
    private String subType;

    /** The item the track was picked from (see {@link #getTag()}). */
    public Object getSourceItem() {
        return sourceItem;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /** The album id as some answers write it, in text; one that is not a number leaves it as it was. */
    public void setAlbumId(String albumId) {
        try {
            this.albumId = Long.parseLong(albumId);
        } catch (NumberFormatException e) {
            // keeps the id it had
        }
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMediaHandle(String mediaHandle) {
        this.mediaHandle = mediaHandle;
    }

    public void setSubSection(String subSection) {
        this.subSection = subSection;
    }

    /**
     * Where the player reads the track from: the file it was decrypted to, else its station or
     * stream url, else its local file.
     */
    public String getUrl() {
        if (playUrl != null && !playUrl.isEmpty()) {
            return playUrl;
        }
        if (url != null && !url.isEmpty()) {
            return url;
        }
        if (streamUrl != null && !streamUrl.isEmpty()) {
            return streamUrl;
        }
        if (localPath != null && !localPath.isEmpty()) {
            return localPath;
        }
        if (filePath != null && !filePath.isEmpty()) {
            return filePath;
        }
        return mediaHandle;
    }

    /** A live station's stream. */
    public void setStreamingUrl(String streamingUrl) {
        this.url = streamingUrl;
    }

    public void setLiveStationId(String liveStationId) {
        this.liveStationId = liveStationId;
    }

    public String getLiveStationId() {
        return liveStationId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public boolean isVideo() {
        return video;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public String getImagesUrlArray() {
        return imagesUrlArray;
    }

    public void setTrackInfo(Map<String, String> trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAlbumInfo(Map<String, String> albumInfo) {
        this.albumInfo = albumInfo;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public Long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setPlaylistItemId(long playlistItemId) {
        this.playlistItemId = playlistItemId;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public void setSourceDetail(String sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public String getDetailBucket() {
        return detailBucket;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
    }

    /** The track as it is played (a copy, so later changes to this one do not reach it). */
    public Track getPlayableTrack() {
        return copy();
    }

    public int getTtl() {
        return ttl;
    }

    public String getPlaybackInfo() {
        return playbackInfo;
    }

    public void setAlbumImages(Map<String, List<String>> albumImages) {
        this.albumImages = albumImages;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public void setIsSearchResult(int isSearchResult) {
        this.isSearchResult = isSearchResult;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /** The home section the song was opened from. */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isOfflineStream() {
        return offlineStream;
    }

    public String getParentSource() {
        return parentSource;
    }

    public int getAutoPlayFlag() {
        return autoPlayFlag;
    }

    /** The track as it was queued (a copy). */
    public Track getOriginalTrack() {
        return copy();
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public boolean isEraRadio() {
        return eraRadio;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setDelivery_id(long delivery_id) {
        this.delivery_id = delivery_id;
    }

    public void setDecrypted(boolean decrypted) {
        this.decrypted = decrypted;
    }

    public String getInfo() {
        return info;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setStreamFetched(boolean streamFetched) {
        this.streamFetched = streamFetched;
    }

    public boolean isPodcast() {
        return podcast;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setDoNotCache(Boolean doNotCache) {
        this.doNotCache = doNotCache;
    }

    public boolean isValid() {
        return valid;
    }

    public void setImages(Map<String, List<String>> images) {
        this.images = images;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setContentTag(ContentTag contentTag) {
        this.contentTag = contentTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getMediaContentType() {
        return mediaContentType;
    }

    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Marks the track as saved (or not) for offline play; {@code decrypted} tells whether the
     * saved copy is already decrypted for playing.
     */
    public void setCached(boolean cached, boolean decrypted) {
        this.cached = cached;
        this.decrypted = decrypted;
    }
}
