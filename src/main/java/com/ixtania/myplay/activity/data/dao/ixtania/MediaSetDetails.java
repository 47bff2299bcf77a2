package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;

/**
 * The details of an album, playlist or video playlist: its header (title, artwork, counts, release
 * and language) and its tracks.
 */
public class MediaSetDetails implements Serializable {

    private long id;
    private long contentId;
    private String title;
    private MediaType mediaType;
    private List<Track> tracks;
    private List<MediaItem> mediaItems;
    private int numberOfTracks;
    private int numberOfVideos;
    private int trackCount;
    private int musicTrackCount;
    private int playlistTrackCount;
    private Map<String, List<String>> images;
    private Map<String, List<String>> coverImages;
    private String imageUrl;
    private String bigImageUrl;
    private String artworkUrl;
    private String playlistArtworkUrl;
    private String albumName;
    private long albumId;
    private String releaseYear;
    private String category;
    private String language;
    private String genre;
    private String playlistName;
    private String sectionName;
    private boolean video;
    private Map<String, String> playlistInfo;
    private Map<String, String> albumInfo;
    private String trackListData;

    public MediaSetDetails() {
    }

    /**
     * A row of the download tabs' lists in the form they write it (their ad slots: the title
     * carries the ad unit); the texts and counts its callers pass are all empty and not kept.
     */
    public MediaSetDetails(long contentId, String albumName, String artworkUrl, String title, String imageUrl,
                           String bigImageUrl, String language, int numberOfTracks, int numberOfVideos,
                           String releaseYear, int trackCount, int musicTrackCount, int playlistTrackCount,
                           int numberOfItems, Map<String, List<String>> images, Map<String, List<String>> coverImages,
                           MediaType mediaType, String category, Map<String, String> playlistInfo, String genre) {
        this.id = contentId;
        this.contentId = contentId;
        this.title = title;
        this.images = images;
        this.coverImages = coverImages;
        this.mediaType = mediaType;
    }

    /**
     * The details kept for a user playlist: its title, entries and their songs; {@code userPlaylist}
     * marks it as the user's own rather than a catalog playlist.
     */
    public MediaSetDetails(PlaylistCM playlist, boolean userPlaylist) {
        this.id = playlist.getId();
        this.contentId = playlist.getId();
        this.title = playlist.getTitle();
        this.playlistName = playlist.getTitle();
        this.mediaType = userPlaylist ? MediaType.MY_PLAYLIST : MediaType.PLAYLIST;
        this.playlistArtworkUrl = playlist.getPlaylistArtworkUrl();
        this.playlistItems = playlist.getItems() != null ? new ArrayList<>(playlist.getItems()) : new ArrayList<PlaylistItemCM>();
        this.tracks = new ArrayList<>();
        for (PlaylistItemCM item : this.playlistItems) {
            this.tracks.add(new Track(item, playlist));
        }
        this.numberOfTracks = this.tracks.size();
        this.trackCount = this.tracks.size();
    }

    public long getId() {
        return id;
    }

    public long getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public int getNumberOfTracks() {
        return numberOfTracks;
    }

    public int getNumberOfVideos() {
        return numberOfVideos;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public int getMusicTrackCount() {
        return musicTrackCount;
    }

    public int getPlaylistTrackCount() {
        return playlistTrackCount;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public Map<String, List<String>> getCoverImages() {
        return coverImages;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getPlaylistArtworkUrl() {
        return playlistArtworkUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getCategory() {
        return category;
    }

    public String getLanguage() {
        return language;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public Map<String, String> getPlaylistInfo() {
        return playlistInfo;
    }

    public Map<String, String> getAlbumInfo() {
        return albumInfo;
    }

    public String getTrackListData() {
        return trackListData;
    }

    public boolean hasVideo() {
        return video;
    }

    /**
     * The tracks as played from the details page: each marked with its source (screen), source
     * id, search query, category and the item it was opened from.
     */
    public List<Track> getTracks(String sourceId, String searchQuery, String category, String source, MediaItem parent) {
        List<Track> list = getTracks(source);
        for (Track t : list) {
            t.setSourceId(sourceId);
            t.setSearchQuery(searchQuery);
            t.setCategory(category);
            t.setParentMediaItem(parent);
        }
        return list;
    }

    /** Adds a row for each track (marked with the source id) to the details page's rows. */
    public void addTrackDetails(String sourceId, List<MediaItemDetail> details) {
        int position = 0;
        for (Track t : tracks != null ? tracks : new ArrayList<Track>()) {
            t.setSourceId(sourceId);
            MediaItemDetail detail = new MediaItemDetail();
            detail.setTrack(t);
            detail.setMediaType(MediaType.TRACK);
            detail.setPosition(position++);
            details.add(detail);
        }
    }

    /** The tracks, each marked with the source (screen) they are played from. */
    public List<Track> getTracks(String source) {
        List<Track> list = new ArrayList<>();
        if (tracks != null) {
            for (Track t : tracks) {
                t.setSource(source);
                list.add(t);
            }
        }
        return list;
    }

    private String videoTrackCount;
    private ArrayList<PlaylistItemCM> playlistItems;
    private String primaryText;
    private String secondaryText;
    private String description;
    private String ownerName;
    private String ownerImage;
    private String sourceLabel;
    private int commentsCount;
    private int favoriteCount;
    private String podcastInfo;
    private String subtitle;
    private String imagesUrlArray;
    private String source;
    private int totalCount;
    private String playlistDetails;
    private String primaryInfo;
    private String secondaryInfo;
    private String ownerId;
    private Map<String, List<String>> imageUrls;
    private int totalTracks;
    private List<MediaItem> videos;
    private boolean content;
    private String playlistImages;

    public String getVideoTrackCount() {
        return videoTrackCount;
    }

    /** A user playlist's entries, kept with its details. */
    public ArrayList<PlaylistItemCM> getPlaylistItems() {
        return playlistItems;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getDescription() {
        return description;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerImage() {
        return ownerImage;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setImages(Map<String, List<String>> images) {
        this.images = images;
    }

    public String getPodcastInfo() {
        return podcastInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImagesUrlArray() {
        return imagesUrlArray;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public String getSource() {
        return source;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getPlaylistDetails() {
        return playlistDetails;
    }

    public String getPrimaryInfo() {
        return primaryInfo;
    }

    public String getSecondaryInfo() {
        return secondaryInfo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setImageUrls(Map<String, List<String>> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(int totalTracks) {
        this.totalTracks = totalTracks;
    }

    public List<MediaItem> getVideos() {
        return videos;
    }

    public boolean hasContent() {
        return content;
    }

    public String getPlaylistImages() {
        return playlistImages;
    }
}
