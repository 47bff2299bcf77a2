package com.ixtania.myplay.activity.data.dao.ixtania;

import java.util.List;

/** A list answer whose items sit under "catalog". */
public class MediaItemsResponseCatalog {
    private Catalog catalog;

    public Catalog getCatalog() {
        return catalog;
    }

    public static class Catalog {
        private List<MediaItem> mediaItems;

        public List<MediaItem> getMediaItems() {
            return mediaItems;
        }
    }
}
