package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileFavoriteMediaItems;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.network.request.MediaPageRequest;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads which artists the user follows (their favourite artists) so that lists can show the
 * follow state of each artist; {@link #isFavorite} and its other names answer from the last load.
 */
public class FavoriteArtistService extends IntentService {

    private static final int PAGE = 100;
    private static volatile Set<String> followed = Collections.emptySet();

    public FavoriteArtistService() {
        super("FavoriteArtistService");
    }

    /** Whether the user follows the artist with that id. */
    public static boolean isFavorite(String artistId) {
        return followed.contains(artistId);
    }

    public static boolean isFavoriteArtist(String artistId) {
        return isFavorite(artistId);
    }

    public static boolean isFollowed(String artistId) {
        return isFavorite(artistId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String userId = UserPreferences.getInstance(this).getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Set<String> ids = new HashSet<>();
        try {
            for (int start = 1; ; start += PAGE) {
                MediaPageRequest request = new MediaPageRequest(this, AppInfo.getInstance(this).getCapiBaseUrl(), null,
                        userId, MediaType.ARTIST, null, "", String.valueOf(start), String.valueOf(PAGE));
                ApiClient.ApiResponse response = new ApiClient().performRequest(request, this);
                ProfileFavoriteMediaItems page = (ProfileFavoriteMediaItems) request.parseResponse(response)
                        .get("result_key_profile_favorite_media_items");
                if (page == null || page.mediaItems == null) {
                    break;
                }
                for (MediaItem artist : page.mediaItems) {
                    ids.add(String.valueOf(artist.getId()));
                }
                if (page.mediaItems.size() < PAGE || ids.size() >= page.totalCount) {
                    break;
                }
            }
            followed = Collections.unmodifiableSet(ids);
        } catch (CommunicationException e) {
            AppLogger.reportException(e);
        }
    }
}
