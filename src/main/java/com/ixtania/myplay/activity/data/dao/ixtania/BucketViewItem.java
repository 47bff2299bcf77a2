package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Bucket View Item as the backend sends it. */
public class BucketViewItem implements Serializable {

    private String contents;
    private String title;
    private String items;
    private String bucketName;
    private String data;

    public String getContents() {
        return contents;
    }

    public String getTitle() {
        return title;
    }

    public String getItems() {
        return items;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getData() {
        return data;
    }
}
