package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a home-style listing: its buckets (each a {@link HomeListingData}), how many pages
 * there are and the token of the next one. Screens read the buckets under several names (data,
 * items, buckets, listings, listing data); all of them answer the same list.
 */
public class HomeListingResponse implements Serializable {

    private String title;
    private List<HomeListingData> data;
    private int totalPages;
    private String pageToken;
    private int version;

    public String getTitle() {
        return title;
    }

    public List<HomeListingData> getData() {
        return data;
    }

    public List<HomeListingData> getItems() {
        return data;
    }

    public List<HomeListingData> getBuckets() {
        return data;
    }

    public List<HomeListingData> getListingData() {
        return data;
    }

    public List<HomeListingData> getListings() {
        return data;
    }

    public int size() {
        return data == null ? 0 : data.size();
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal_page() {
        return totalPages;
    }

    public String getPageToken() {
        return pageToken;
    }

    public int getVersion() {
        return version;
    }
}
