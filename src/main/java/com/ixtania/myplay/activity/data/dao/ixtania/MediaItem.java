package com.ixtania.myplay.activity.data.dao.ixtania;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.playlist.PlaylistCM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One catalog entry as listed by the backend: a track, album, playlist, artist, video, podcast or
 * station, with its artwork (image size key to urls) and where it was opened from (source,
 * section, screen) for analytics.
 */
public class MediaItem implements Serializable {

    /** {@link #getItemType()} of a playlist the user made. */
    public static final int USER_CREATE_PLAYLIST = 1;
    /** {@link #getItemType()} of a playlist saved for offline play. */
    public static final int USER_OFFLINE_PLAYLIST = 2;

    /** Screen the item was opened from. */
    public String screensource;
    /** Sub-screen the item was opened from. */
    public String subscreensource;
    /** Details attached by the screen that loaded them (a MediaTrackDetails for a track). */
    public transient Object tag;

    private long id;
    private String title;
    private String albumName;
    private String artistName;
    private String imageUrl;
    private String bigImageUrl;
    private String largeImageUrl;
    private String thumbnailUrl;
    private String playlistArtwork;
    private String playlistArtworkUrl;
    private String playlistImageUrl;
    private String artworkUrl;
    private MediaType mediaType;
    private MediaContentType mediaContentType;
    private long albumId;
    private String albumTitle;
    private String album;
    private String artist;
    private String image;
    private Map<String, List<String>> images;
    private Map<String, List<String>> imageMap;
    private Map<String, List<String>> imageUrlMap;
    private Map<String, List<String>> thumbnailUrls;
    private Map<String, List<String>> albumImages;
    private Map<String, List<String>> imagesArray;
    private String sourceSection;
    private String subSourceSection;
    private String source;
    private String sourcePage;
    private String sourceName;
    private String tabSource;
    private String contentTypeId;
    private String contentTitle;
    private String typeCode;
    private String typeId;
    private String itemTypeName;
    private int itemType;
    private int playlistType;
    private int userPlaylistType;
    private String language;
    private String name;
    private String singers;
    private String singer;
    private String singerName;
    private String actors;
    private String genre;
    private String musicDirector;
    private String description;
    private String subtitle;
    private String text;
    private int trackCount;
    private int musicTrackCount;
    private int videoTrackCount;
    private int numberOfTracks;
    private int trackNumber;
    private String localPath;
    private String playlistId;
    private String offlinePlaylistName;
    private String localFilePath;
    private String filePath;
    private String mediaHandle;
    private String year;
    private String releaseYear;
    private String releaseDate;
    private ReleaseInfo releaseInfo;
    private long playedPercent;
    private long duration;
    private boolean followed;
    private boolean favorite;
    private boolean local;
    private boolean localMedia;
    private boolean showMore;
    private boolean era;
    private boolean artistRadio;
    private String sectionKey;
    private String section;
    private String subMenu;
    private String subType;
    private String heading;
    private String qualityCode;
    private String downloadSource;
    private String flurrySourceSection;
    private String category;
    private String categoryId;
    private long parentId;
    private long mediaId;
    private String imageKey;
    private String imageResource;
    private String podcastHost;
    private Map<String, String> extraData;
    private Map<String, String> extras;
    private Map<String, String> extraInfo;
    private Map<String, String> trackInfo;
    private Map<String, String> albumInfo;
    private AudioCacheHolder.CacheState cacheState;
    private transient Object cachedDetails;
    private String playlistSource;
    private String trackListData;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPlaylistArtwork() {
        return playlistArtwork;
    }

    public String getPlaylistArtworkUrl() {
        return playlistArtworkUrl;
    }

    public String getPlaylistImageUrl() {
        return playlistImageUrl;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaContentType getMediaContentType() {
        return mediaContentType;
    }

    public void setMediaContentType(MediaContentType mediaContentType) {
        this.mediaContentType = mediaContentType;
    }

    /** The kind as a track names it ("music", "video" ...); "audio" is music, an unknown name none. */
    public void setMediaContentType(String name) {
        MediaContentType type = null;
        if ("audio".equalsIgnoreCase(name)) {
            type = MediaContentType.MUSIC;
        } else if (name != null) {
            for (MediaContentType each : MediaContentType.values()) {
                if (each.name().equalsIgnoreCase(name)) {
                    type = each;
                }
            }
        }
        this.mediaContentType = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A playlist's owner and details line, as its details page hands them on. */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerImage(String ownerImage) {
        this.ownerImage = ownerImage;
    }

    public void setPlaylistDetails(String playlistDetails) {
        this.playlistDetails = playlistDetails;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getImage() {
        return image;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public void setImages(Map<String, List<String>> images) {
        this.images = images;
    }

    public Map<String, List<String>> getImageMap() {
        return imageMap;
    }

    public Map<String, List<String>> getImageUrlMap() {
        return imageUrlMap;
    }

    public Map<String, List<String>> getThumbnailUrls() {
        return thumbnailUrls;
    }

    public Map<String, List<String>> getAlbumImages() {
        return albumImages;
    }

    public Map<String, List<String>> getImagesArray() {
        return imagesArray;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTabSource(String tabSource) {
        this.tabSource = tabSource;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    /** Whether the item is music, video, radio or a podcast (its media content type). */
    public MediaContentType getContentType() {
        return mediaContentType;
    }

    public void setContentType(MediaContentType contentType) {
        this.mediaContentType = contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPlaylistType() {
        return playlistType;
    }

    public int getUserPlaylistType() {
        return userPlaylistType;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getSingers() {
        return singers;
    }

    public String getSinger() {
        return singer;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getActors() {
        return actors;
    }

    public String getGenre() {
        return genre;
    }

    public String getMusicDirector() {
        return musicDirector;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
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

    public int getNumberOfTracks() {
        return numberOfTracks;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    /** The video playlist this video is saved with, and that playlist's name. */
    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setOfflinePlaylistName(String offlinePlaylistName) {
        this.offlinePlaylistName = offlinePlaylistName;
    }

    public String getOfflinePlaylistName() {
        return offlinePlaylistName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMediaHandle() {
        return mediaHandle;
    }

    public void setMediaHandle(String mediaHandle) {
        this.mediaHandle = mediaHandle;
    }

    public String getYear() {
        return year;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public ReleaseInfo getReleaseInfo() {
        return releaseInfo;
    }

    public long getPlayedPercent() {
        return playedPercent;
    }

    public void setPlayedPercent(long playedPercent) {
        this.playedPercent = playedPercent;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getUserFav() {
        // An artist's "user favourite" is its followed state (the artist lists set it as followed).
        return followed;
    }

    public void setUserFav(boolean userFav) {
        this.followed = userFav;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setLocalMedia(boolean localMedia) {
        this.localMedia = localMedia;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isEra() {
        return era;
    }

    public void setArtistRadio(boolean artistRadio) {
        this.artistRadio = artistRadio;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(String subMenu) {
        this.subMenu = subMenu;
    }

    public String getSubType() {
        return subType;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public String getFlurrySourceSection() {
        return flurrySourceSection;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getParentId() {
        return parentId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getImageKey() {
        return imageKey;
    }

    /** The artwork key of a saved item, resolved to its url for the downloads list. */
    public String getImageResource() {
        return imageResource;
    }

    public String getPodcastHost() {
        return podcastHost;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public Map<String, String> getTrackInfo() {
        return trackInfo;
    }

    public Map<String, String> getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(Map<String, String> albumInfo) {
        this.albumInfo = albumInfo;
    }

    public AudioCacheHolder.CacheState getCacheState() {
        return cacheState;
    }

    public void setCachedDetails(Object cachedDetails) {
        this.cachedDetails = cachedDetails;
    }

    public void setPlaylistSource(String playlistSource) {
        this.playlistSource = playlistSource;
    }

    public String getTrackListData() {
        return trackListData;
    }

    public void setTrackListData(String trackListData) {
        this.trackListData = trackListData;
    }

    public MediaItem() {
    }

    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, long albumId, String source) {
        this.id = id;
        this.title = title;
        this.albumName = albumName;
        this.artistName = artistName;
        this.imageUrl = imageUrl;
        this.bigImageUrl = bigImageUrl;
        this.mediaType = MediaType.getMediaItemByName(type);
        this.trackCount = trackCount;
        this.albumId = albumId;
        this.source = source;
        this.sourceSection = source;
    }

    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, int musicTrackCount,
                     Map<String, List<String>> images, long albumId, Map<String, String> extraData) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, type, trackCount, albumId, null);
        this.musicTrackCount = musicTrackCount;
        this.images = images;
        this.extraData = extraData;
    }

    /** A saved album or playlist as the download tabs list it: counts, artwork, album id, source. */
    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, int musicTrackCount,
                     Map<String, List<String>> images, long albumId, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, type, trackCount, albumId, source);
        this.musicTrackCount = musicTrackCount;
        this.images = images;
    }

    /** A saved playlist as the download tabs list it: its song count, its video count (as text), category. */
    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, String videoTrackCount, String category,
                     long albumId, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, type, trackCount, albumId, source);
        this.videoTrackCount = videoTrackCount == null || videoTrackCount.isEmpty() ? 0 : Integer.parseInt(videoTrackCount.trim());
        this.category = category;
    }

    /**
     * The form callers write with the track and video counts, the album id and the source; the
     * second id they pass (always 0) is not kept.
     */
    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, int musicTrackCount, long albumId,
                     long unusedId, String source) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, type, trackCount, albumId, source);
        this.musicTrackCount = musicTrackCount;
    }

    /**
     * A song as the player's prompts hand it on: artist before album, its length, category and
     * language; the stream url passed with it is not kept (a screen asks for its own).
     */
    public MediaItem(long id, String title, String artistName, String albumName, String imageUrl, int duration,
                     String type, int trackCount, int musicTrackCount, String streamUrl, String category,
                     String language) {
        this(id, title, albumName, artistName, imageUrl, null, type, trackCount, 0L, null);
        this.musicTrackCount = musicTrackCount;
        this.duration = duration;
        this.category = category;
        this.language = language;
    }

    /** A song from a details page's long press: its language and genre with its artwork. */
    public MediaItem(long id, String title, String albumName, String artistName, String imageUrl,
                     String bigImageUrl, String type, int trackCount, long albumId, String language, String genre,
                     Map<String, List<String>> images) {
        this(id, title, albumName, artistName, imageUrl, bigImageUrl, type, trackCount, albumId, null);
        this.language = language;
        this.genre = genre;
        this.images = images;
    }

    /** A playlist or album saved for offline play. */
    public MediaItem(MediaSetDetails details) {
        this(details.getContentId(), details.getTitle(), details.getAlbumName(), null, details.getImageUrl(),
                details.getBigImageUrl(), details.getMediaType() != null ? details.getMediaType().toString() : null,
                details.getNumberOfTracks(), details.getAlbumId(), null);
        this.images = details.getImages();
    }

    /** A user playlist. */
    public MediaItem(PlaylistCM playlist) {
        this(playlist.getId(), playlist.getTitle(), null, null, playlist.getImageUrl(), playlist.getBigImageUrl(),
                MediaType.PLAYLIST.toString(), playlist.getTrackCount(), 0L, null);
        this.images = playlist.getImages();
        this.playlistArtworkUrl = playlist.getPlaylistArtworkUrl();
    }

    /** A podcast of a "you may also like" list: it opens as a podcast page. */
    public MediaItem(Podcast podcast) {
        this(parseId(podcast.getId()), podcast.getTitle(), podcast.getAlbumName(), podcast.getArtistName(),
                podcast.getImageUrl(), podcast.getImageUrl(), MediaType.PODCAST_ALBUM.toString(),
                (int) parseId(podcast.getEpisodeCount()), parseId(podcast.getAlbumId()), null);
        this.language = podcast.getLanguage();
    }

    private static long parseId(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Artwork by size key; the same map as {@link #getImages()}. */
    public Map<String, List<String>> getImageData() {
        return images;
    }

    /** Every artwork url of the item, size by size. */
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

    public String[] getImagesUrlArray() {
        return getImageUrls();
    }

    public String getScreenSource() {
        return screensource;
    }

    public void setScreenSource(String screenSource) {
        this.screensource = screenSource;
    }

    /** Tracks of the cached details (album or playlist), marked with the given source. */
    public List<Track> getTracks(String source) {
        if (cachedDetails instanceof MediaSetDetails) {
            return ((MediaSetDetails) cachedDetails).getTracks(source);
        }
        return new ArrayList<>();
    }

    /** Release date of an episode or album. */
    public static class ReleaseInfo implements Serializable {
        private String releaseDate;

        public String getReleaseDate() {
            return releaseDate;
        }
    }

    /** Orders items by release date, oldest first; items without a date come first. */
    public static class DateComparator implements Comparator<MediaItem> {
        @Override
        public int compare(MediaItem a, MediaItem b) {
            String da = a.getReleaseDate() != null ? a.getReleaseDate() : "";
            String db = b.getReleaseDate() != null ? b.getReleaseDate() : "";
            return da.compareTo(db);
        }
    }

    private String subSection;
    private String sourceDetail;
    private String itemId;
    private String sourceLabel;
    private String sectionName;
    private Map<String, String> playlistInfo;
    private String trackType;
    private String playlistName;
    private int totalTracks;
    private String sourceId;
    private String albumSourceId;
    private String tracks;
    private String subSource;
    private String metaData;
    private String sectionTitle;
    private String contentId;
    private List<String> sources = new ArrayList<>();
    private Map<String, String> extraParams;
    private String trackFlag;
    private boolean popupCard;
    private String thumbnails;
    private String ownerName;
    private String ownerImage;
    private String playlistDetails;
    private String itemTitle;

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getSubSection() {
        return subSection;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public String getItemId() {
        return itemId;
    }

    public void setPlaylistType(int playlistType) {
        this.playlistType = playlistType;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setPlaylistInfo(Map<String, String> playlistInfo) {
        this.playlistInfo = playlistInfo;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(int totalTracks) {
        this.totalTracks = totalTracks;
    }

    public void setPlaylistArtworkUrl(String playlistArtworkUrl) {
        this.playlistArtworkUrl = playlistArtworkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAlbumSourceId() {
        return albumSourceId;
    }

    public void setUserPlaylistType(int userPlaylistType) {
        this.userPlaylistType = userPlaylistType;
    }

    public String getSubSource() {
        return subSource;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getContentId() {
        return contentId;
    }

    /** The screens the item was reached through, oldest first. */
    public List<String> getSources() {
        return sources;
    }

    /** Extra parameters sent along when the item's set is saved as recently played. */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setTrackFlag(String trackFlag) {
        this.trackFlag = trackFlag;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAlbumImages(Map<String, List<String>> albumImages) {
        this.albumImages = albumImages;
    }

    public void setNumberOfTracks(int numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public boolean isPopupCard() {
        return popupCard;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The kind of item as the screen names it ("Artists" ...), kept with its content type id. */
    public void setContentType(String contentType) {
        this.contentTypeId = contentType;
    }
}
