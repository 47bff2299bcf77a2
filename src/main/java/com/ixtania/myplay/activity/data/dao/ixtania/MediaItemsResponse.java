package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Media Items Response as the backend sends it. */
public class MediaItemsResponse implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
