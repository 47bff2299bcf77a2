package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Home Listing Data as the backend sends it. */
public class HomeListingData implements Serializable {

    private String title;
    private List<HomeListingContent> contents;
    private String type;
    private String listType;
    private int viewType;
    private List<HomeListingContent> items;
    private boolean recommended;
    private String bucketId;
    private String contentType;
    private List<HomeListingContent> content;
    private String bucketName;
    private boolean recommendation;
    private String id;
    private int contentTypeInt;
    private String typeId;
    private List<HomeListingContent> altItems;
    private boolean moreHidden;
    private String adUnitKey;
    private boolean needToLoadAds;
    private List<HomeListingContent> data;
    private String name;
    private String listingType;
    private boolean showAd;
    private boolean visible;
    private String sourceId;
    private String sourceType;
    private boolean empty;
    private boolean moreDisabled;
    private boolean fromBucket;
    private boolean recommendedWithTitle;
    private String recommendationId;
    private String recommendationSource;
    private boolean ad;
    private String bucketTitle;
    private String bucketType;
    private boolean needToShowRecommendedTitle;
    private boolean firstInBucket;
    private String backgroundImage;
    private String api;
    private List<MediaItem> contentItems;
    private boolean first;
    private List<HomeListingContent> contentList;

    public String getTitle() {
        return title;
    }

    public List<HomeListingContent> getContents() {
        return contents != null ? contents : entries();
    }

    public void setContents(List<HomeListingContent> contents) {
        this.contents = contents;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getListType() {
        return listType;
    }

    public int getViewType() {
        return viewType;
    }

    public List<HomeListingContent> getItems() {
        return items != null ? items : entries();
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<HomeListingContent> getContent() {
        return content != null ? content : entries();
    }

    public void setContent(List<HomeListingContent> content) {
        this.content = content;
    }

    public String getBucketName() {
        return bucketName;
    }

    public boolean isRecommendation() {
        return recommendation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentTypeInt() {
        return contentTypeInt;
    }

    public String getTypeId() {
        return typeId;
    }

    public List<HomeListingContent> getAltItems() {
        return altItems;
    }

    public boolean isMoreHidden() {
        return moreHidden;
    }

    public String getAdUnitKey() {
        return adUnitKey;
    }

    public void setAdUnitKey(String adUnitKey) {
        this.adUnitKey = adUnitKey;
    }

    public boolean isNeedToLoadAds() {
        return needToLoadAds;
    }

    public void setNeedToLoadAds(boolean needToLoadAds) {
        this.needToLoadAds = needToLoadAds;
    }

    public List<HomeListingContent> getData() {
        return data != null ? data : entries();
    }

    public String getName() {
        return name;
    }

    public String getListingType() {
        return listingType;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isMoreDisabled() {
        return moreDisabled;
    }

    /** The listing came in a bucket's own answer, not in the page that named the bucket. */
    public boolean isFromBucket() {
        return fromBucket;
    }

    public void setFromBucket(boolean fromBucket) {
        this.fromBucket = fromBucket;
    }

    public boolean isRecommendedWithTitle() {
        return recommendedWithTitle;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public String getRecommendationSource() {
        return recommendationSource;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getBucketTitle() {
        return bucketTitle;
    }

    public String getBucketType() {
        return bucketType;
    }

    public boolean isNeedToShowRecommendedTitle() {
        return needToShowRecommendedTitle;
    }

    public void setNeedToShowRecommendedTitle(boolean needToShowRecommendedTitle) {
        this.needToShowRecommendedTitle = needToShowRecommendedTitle;
    }

    public void setFirstInBucket(boolean firstInBucket) {
        this.firstInBucket = firstInBucket;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getApi() {
        return api;
    }

    public List<MediaItem> getContentItems() {
        return contentItems;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public List<HomeListingContent> getContentList() {
        return contentList;
    }

    /**
     * The bucket's entries under whichever name the backend used ("contents", "items", "content"
     * or "data"); each getter above answers with them.
     */
    private List<HomeListingContent> entries() {
        if (contents != null) return contents;
        if (items != null) return items;
        if (content != null) return content;
        return data;
    }
}
