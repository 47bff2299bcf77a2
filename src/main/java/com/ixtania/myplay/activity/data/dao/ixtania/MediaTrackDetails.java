package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The full details of one track: album, artwork, credits (singers, music director, lyricist),
 * language, release, tempo and favourite count.
 */
public class MediaTrackDetails implements Serializable {

    private long id;
    private String title;
    private long albumId;
    private String albumName;
    private Map<String, List<String>> images;
    private String language;
    private String releaseYear;
    private String contentTypeId;
    private int favoriteCount;
    private String imageUrl;
    private String bigImageUrl;
    private MediaType mediaType;
    private MediaItem rawMediaItem;
    private String sourcePage;
    private String musicDirector;
    private String lyricist;
    private String primaryText;
    private String secondaryText;
    private int trackCount;
    private String singers;
    private String singer;
    public String source;
    private int duration;
    private String tempo;
    private String genre;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public MediaItem getRawMediaItem() {
        return rawMediaItem;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getMusicDirector() {
        return musicDirector;
    }

    public String getLyricist() {
        return lyricist;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public String getSingers() {
        return singers;
    }

    public String getSinger() {
        return singer;
    }

    public String getSource() {
        return source;
    }

    public int getDuration() {
        return duration;
    }

    public String getTempo() {
        return tempo;
    }

    public String getGenre() {
        return genre;
    }

    private boolean video;
    private boolean trivia;

    public boolean hasVideo() {
        return video;
    }

    public boolean hasTrivia() {
        return trivia;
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

    private boolean favorite;
    private String mood;
    private String actors;
    private String label;
    private String mediaId;
    private boolean valid;
    private int commentsCount;
    private String subGenre;
    private String podcastHost;
    private String category;
    private String detailBucket;
    private String lyricsUrl;
    private String thumbnailUrl;
    private String artistName;
    private String releaseDate;
    private String sourceLabel;
    private String tag;
    private boolean available;
    private String imagesUrlArray;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getMood() {
        return mood;
    }

    public String getActors() {
        return actors;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isValid() {
        return valid;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public String getPodcastHost() {
        return podcastHost;
    }

    public String getCategory() {
        return category;
    }

    public String getDetailBucket() {
        return detailBucket;
    }

    /** The track these details are of (its id). */
    public long getTrackId() {
        return id;
    }

    /** The artwork by size; the same map as {@link #getImages()}. */
    public Map<String, List<String>> getImageList() {
        return images;
    }

    /** The address of the track's timed (LRC) lyrics: its lyrics URL. */
    public String getLrc() {
        return lyricsUrl;
    }

    /**
     * The same lyrics address, under the name the first lyrics page calls (as getLrc) before it
     * asks the player for the lyrics; that page does not use the value.
     */
    public String refresh() {
        return getLrc();
    }

    public String getLyricsUrl() {
        return lyricsUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getImagesUrlArray() {
        return imagesUrlArray;
    }
}
