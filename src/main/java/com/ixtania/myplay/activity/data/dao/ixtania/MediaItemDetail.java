package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Media Item Detail as the backend sends it. */
public class MediaItemDetail implements Serializable {

    private Track track;
    private MediaType mediaType;
    private MediaItem primaryItem;
    private MediaItem secondaryItem;
    private MediaItem firstItem;
    private MediaItem secondItem;
    private String title;
    private int primarySection;
    private int secondarySection;
    private int firstPosition;
    private int secondPosition;
    private String headerTitle;
    private com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement adPlacement;
    private boolean showViewAll;
    private MediaItem leftItem;
    private int leftPosition;
    private MediaItem rightItem;
    private int rightPosition;
    private boolean headerVisible;
    private int position;
    private boolean more;
    private boolean showMore;

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaItem getPrimaryItem() {
        return primaryItem;
    }

    public MediaItem getSecondaryItem() {
        return secondaryItem;
    }

    public MediaItem getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(MediaItem firstItem) {
        this.firstItem = firstItem;
    }

    public MediaItem getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(MediaItem secondItem) {
        this.secondItem = secondItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrimarySection() {
        return primarySection;
    }

    public int getSecondarySection() {
        return secondarySection;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public void setSecondPosition(int secondPosition) {
        this.secondPosition = secondPosition;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement getAdPlacement() {
        return adPlacement;
    }

    /** A banner row between the tracks. */
    public void setAdPlacement(com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setShowViewAll(boolean showViewAll) {
        this.showViewAll = showViewAll;
    }

    public void setLeftItem(MediaItem leftItem) {
        this.leftItem = leftItem;
    }

    public void setLeftPosition(int leftPosition) {
        this.leftPosition = leftPosition;
    }

    public void setRightItem(MediaItem rightItem) {
        this.rightItem = rightItem;
    }

    public void setRightPosition(int rightPosition) {
        this.rightPosition = rightPosition;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean hasMore() {
        return more;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
