package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileFavoriteMediaItems;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tab of the favourites screen: the user's favourite items of one media type (its arguments'
 * "fragment_argument_media_type" and "fragment_argument_user_id"), loaded from the backend when
 * the tab is selected. The host hears the count and the items through its Callbacks.
 */
public class MediaListFragment extends BaseMediaListFragment implements ResponseListener {

    /** The host screen: told how many items a tab has, and which. */
    public interface Callbacks {
        void onMediaItemCountLoaded(MediaType mediaType, String id, int count);

        void onMediaItemsLoaded(MediaType mediaType, String id, List<MediaItem> mediaItems);
    }

    /** The favourites page answered, as the favourite playlists page reads it. */
    private static final int OPERATION_FAVORITES = 200097;
    private static final int PAGE_SIZE = 30;

    public List<MediaItem> mediaItems = new ArrayList<>();
    private String userId;
    private Callbacks callbacks;
    private boolean loading;

    public void setOnMediaItemOptionSelectedListener(MediaItemListener listener) {
        setMediaItemListener(listener);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** A selected tab loads its items (again, as they may have changed on another tab). */
    @Override
    public void setTabSelected(boolean selected) {
        super.setTabSelected(selected);
        if (selected) {
            loadMediaItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (mediaType == null) {
                mediaType = (MediaType) args.getSerializable("fragment_argument_media_type");
            }
            userId = args.getString("fragment_argument_user_id");
        }
    }

    /** Asks the backend for the tab's favourite items, unless a load is under way. */
    public void loadMediaItems() {
        if (loading || mediaType == null || getActivity() == null) {
            return;
        }
        loading = true;
        DataManager.getInstance(getActivity().getApplicationContext())
                .fetchMediaPage(getActivity(), mediaType, userId, 1, PAGE_SIZE, this);
    }

    /** Shows the items held again (after the tab comes back). */
    public void refreshAdapter() {
        setMediaItems(mediaItems);
    }

    public void removeMediaItem(MediaItem item) {
        if (mediaItems.remove(item)) {
            setMediaItems(mediaItems);
            if (callbacks != null) {
                callbacks.onMediaItemCountLoaded(mediaType, userId, mediaItems.size());
            }
        }
    }

    public List<MediaItem> getDisplayedItems() {
        return new ArrayList<>(mediaItems);
    }

    /** Back to the top of the list. */
    public void resetScrollPosition() {
        RecyclerView list = findList(getView());
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    private RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setMediaItems(mediaItems);
        return view;
    }

    @Override
    public void onStart(int operationId) {
    }

    @Override
    public void onSuccess(int operationId, Map<String, Object> response) {
        loading = false;
        if (operationId != OPERATION_FAVORITES) {
            return;
        }
        try {
            ProfileFavoriteMediaItems favorites = (ProfileFavoriteMediaItems) response.get("result_key_profile_favorite_media_items");
            mediaItems = favorites != null && favorites.mediaItems != null ? favorites.mediaItems : new ArrayList<MediaItem>();
            setMediaItems(mediaItems);
            if (callbacks != null) {
                callbacks.onMediaItemCountLoaded(mediaType, userId, favorites != null ? favorites.totalCount : 0);
                callbacks.onMediaItemsLoaded(mediaType, userId, mediaItems);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
        loading = false;
    }
}
