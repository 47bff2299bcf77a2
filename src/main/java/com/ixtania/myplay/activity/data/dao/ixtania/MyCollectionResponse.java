package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** My Collection Response as the backend sends it. */
public class MyCollectionResponse implements Serializable {

    private List<CollectionItem> items;

    public List<CollectionItem> getItems() {
        return items;
    }
}
