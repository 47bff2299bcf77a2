package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Music Category Genre as the backend sends it. */
public class MusicCategoryGenre implements Serializable {

    private String genres;
    private String language;

    public String getGenres() {
        return genres;
    }

    public String getLanguage() {
        return language;
    }
}
