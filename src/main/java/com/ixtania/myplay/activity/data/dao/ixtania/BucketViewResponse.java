package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Bucket View Response as the backend sends it. */
public class BucketViewResponse implements Serializable {

    private String response;

    public String getResponse() {
        return response;
    }
}
