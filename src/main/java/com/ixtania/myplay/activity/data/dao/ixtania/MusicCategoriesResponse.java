package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/** The music categories (genre names) and, per language, the genres it offers. */
public class MusicCategoriesResponse implements Serializable {

    private List<String> categories;
    private List<MusicCategoryGenre> categoryGenres;

    public List<String> getCategories() {
        return categories;
    }

    public List<MusicCategoryGenre> getCategoryGenres() {
        return categoryGenres;
    }
}
