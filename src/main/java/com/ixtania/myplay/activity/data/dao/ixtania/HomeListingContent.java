package com.ixtania.myplay.activity.data.dao.ixtania;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Home Listing Content as the backend sends it. */
public class HomeListingContent implements Serializable {

    private String type;
    private long id;
    private String title;
    private String imageUrl;
    private long contentId;
    private String source;
    private String typeid;
    /** The user types and segments an item is shown to, comma-separated (none: shown to all). */
    private String userTypes;
    private String name;
    private String contentType;
    private int favoriteState;
    private List<HomeListingContent> items;
    private String pageSource;
    private List<HomeListingContent> contentList;
    private String subtitle;
    private String primaryInfo;
    private String secondaryInfo;
    private String contentTitle;
    private String sourceSection;
    private String image;
    private int followState;
    private String firbasessource;
    private String typeId;
    private String browseKey;
    private String videoUrl;
    private String sourceTab;
    private String screenName;
    private String videoDetails;
    private String bucket_name;
    private int position;
    private String sectionTitle;
    private String pageName;
    private String sourcePage;
    private List<HomeListingContent> children;
    private String category;
    private String mediaType;
    private int trackCount;
    private String displayName;
    private String genreKey;
    private String label;
    private String alternateDetails;
    private String movieCount;
    private List<HomeListingContent> details;
    private String pName;
    private String posterUrl;
    private String description;
    private int selectedState;
    private String genres;
    private String tags;
    private long mediaId;
    private String sectionName;
    private String imageMedium;
    private String imageLarge;
    private String carouselImage;
    private String section;
    private String image_300;
    private String image_500;
    private int favorite;
    private String backgroundColor;
    private String color;
    private String videoCount;
    private List<HomeListingContent> videos;
    private String parentId;
    private List<HomeListingContent> siblings;
    private int progress;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getUserTypes() {
        return userTypes;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(int favoriteState) {
        this.favoriteState = favoriteState;
    }

    public List<HomeListingContent> getItems() {
        return items;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setContentList(List<HomeListingContent> contentList) {
        this.contentList = contentList;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** A recommended playlist's two lines of detail (such as its songs and its followers). */
    public String getPrimaryInfo() {
        return primaryInfo;
    }

    public String getSecondaryInfo() {
        return secondaryInfo;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setSourceSection(String sourceSection) {
        this.sourceSection = sourceSection;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFirbasessource(String firbasessource) {
        this.firbasessource = firbasessource;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getBrowseKey() {
        return browseKey;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setSourceTab(String sourceTab) {
        this.sourceTab = sourceTab;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getVideoDetails() {
        return videoDetails;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public List<HomeListingContent> getChildren() {
        return children;
    }

    public void setChildren(List<HomeListingContent> children) {
        this.children = children;
    }

    public String getCategory() {
        return category;
    }

    /** The category the content is listed under (the listing's title). */
    public void setCategoryName(String categoryName) {
        this.category = categoryName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGenreKey() {
        return genreKey;
    }

    public String getLabel() {
        return label;
    }

    public void setAlternateDetails(String alternateDetails) {
        this.alternateDetails = alternateDetails;
    }

    public String getMovieCount() {
        return movieCount;
    }

    /** A video playlist's first videos, shown as its bucket's tiles. */
    public List<HomeListingContent> getDetails() {
        return details;
    }

    /** The name shown under a video's title (its people: singers, cast). */
    public String getpName() {
        return pName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    public String getGenres() {
        return genres;
    }

    public String getTags() {
        return tags;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public String getCarouselImage() {
        return carouselImage;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setImage_300(String image_300) {
        this.image_300 = image_300;
    }

    public void setImage_500(String image_500) {
        this.image_500 = image_500;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public List<HomeListingContent> getVideos() {
        return videos;
    }

    /** Fills what this item lacks (title, subtitle, image) from the details loaded for it. */
    public void mergeDetails(HomeListingContent item, HomeListingContent details) {
        if (details == null) {
            return;
        }
        if (TextUtils.isEmpty(item.title)) item.title = details.title;
        if (TextUtils.isEmpty(item.subtitle)) item.subtitle = details.subtitle;
        if (TextUtils.isEmpty(item.image)) item.image = details.image;
    }

    /** The row this item was shown in, and the row's items beside it. */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSiblings(List<HomeListingContent> siblings) {
        this.siblings = siblings;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The bucket the content was shown in. */
    public void setBucketName(String bucketName) {
        this.bucket_name = bucketName;
    }

    public void setBucketTitle(String bucketTitle) {
        this.bucket_name = bucketTitle;
    }
}
