package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/** The genres offered in one language. */
public class MusicCategoryGenre implements Serializable {

    private List<String> genres;
    private String language;

    public List<String> getGenres() {
        return genres;
    }

    public String getLanguage() {
        return language;
    }
}
