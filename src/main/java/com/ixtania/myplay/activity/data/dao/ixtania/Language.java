package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Language as the backend sends it. */
public class Language implements Serializable {

    private String name;
    private String id;
    private String selectedImageUrl;
    private String unselectedImageUrl;
    private java.util.List<String> colors;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public String getUnselectedImageUrl() {
        return unselectedImageUrl;
    }

    public java.util.List<String> getColors() {
        return colors;
    }
}
