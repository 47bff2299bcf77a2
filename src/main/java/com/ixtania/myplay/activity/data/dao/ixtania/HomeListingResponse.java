package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Home Listing Response as the backend sends it. */
public class HomeListingResponse implements Serializable {

    private String data;
    private String items;
    private String buckets;
    private String totalPages;
    private String listingData;
    private String listings;
    private int version;
    private String total_page;
    private String pageToken;

    public String getData() {
        return data;
    }

    public String getItems() {
        return items;
    }

    public String getBuckets() {
        return buckets;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public String getListingData() {
        return listingData;
    }

    public String getListings() {
        return listings;
    }

    public int getVersion() {
        return version;
    }

    public String getTotal_page() {
        return total_page;
    }

    public String getPageToken() {
        return pageToken;
    }
}
