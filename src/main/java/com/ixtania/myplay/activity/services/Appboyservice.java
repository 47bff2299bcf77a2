package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.util.AppboyEvents;

import java.util.List;

/**
 * Sets one user profile attribute to a list of items (the user's favourites of a kind, their
 * playlists): the names, joined with commas, off the main thread.
 */
public class Appboyservice extends IntentService {

    public static final String EXTRA_MEDIA_LIST = "extra_media_list";
    public static final String EXTRA_ATTRIBUTE_NAME = "extra_attribute_name";

    public Appboyservice() {
        super("Appboyservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<MediaItem> items = (List<MediaItem>) intent.getSerializableExtra(EXTRA_MEDIA_LIST);
        String attributeName = intent.getStringExtra(EXTRA_ATTRIBUTE_NAME);
        if (items == null || TextUtils.isEmpty(attributeName)) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (MediaItem item : items) {
            // An album is named by its album name, anything else by its title, as for one
            // favourite.
            String name = item.getMediaType() == MediaType.ALBUM ? item.getAlbumName() : item.getTitle();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(name);
        }
        AppboyEvents.setCustomAttribute(this, attributeName, names.toString());
    }
}
