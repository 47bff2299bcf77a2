package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/** One bucket opened on its own page: its title and entries (read as contents, items or data). */
public class BucketViewItem implements Serializable {

    private String title;
    private String bucketName;
    private List<HomeListingContent> contents;

    public List<HomeListingContent> getContents() {
        return contents;
    }

    public List<HomeListingContent> getItems() {
        return contents;
    }

    public List<HomeListingContent> getData() {
        return contents;
    }

    public String getTitle() {
        return title;
    }

    public String getBucketName() {
        return bucketName != null ? bucketName : title;
    }
}
