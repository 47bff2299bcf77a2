package com.ixtania.myplay.activity.network.request;

import com.ixtania.myplay.activity.data.dao.ixtania.LocalLanguage;

import java.util.List;

/** The language list answer: its entries sit under "items". */
public class SearchCategory {
    private List<LocalLanguage> items;

    public List<LocalLanguage> getItems() {
        return items;
    }
}
