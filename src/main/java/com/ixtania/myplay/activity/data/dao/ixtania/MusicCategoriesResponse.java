package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Music Categories Response as the backend sends it. */
public class MusicCategoriesResponse implements Serializable {

    private String categories;
    private String categoryGenres;

    public String getCategories() {
        return categories;
    }

    public String getCategoryGenres() {
        return categoryGenres;
    }
}
