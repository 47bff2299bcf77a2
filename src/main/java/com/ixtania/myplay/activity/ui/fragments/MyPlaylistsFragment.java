package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.homelisting.ContinueListeningAdapter2;
import com.ixtania.myplay.activity.ui.homelisting.SearchResultsAdapter2;
import com.ixtania.myplay.activity.ui.listeners.EndOfListListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.PageSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The playlists screen's "by me" page: the user's own playlists as the device keeps them (the
 * playlist sync keeps them in step with the account). A row opens the playlist; remove deletes it
 * from the account and, once the backend agrees, from the list.
 */
public class MyPlaylistsFragment extends Fragment implements MediaItemListener, EndOfListListener, ResponseListener {
    private View rootView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SearchResultsAdapter2 adapter;
    private DataManager dataManager;
    private MediaType mediaType = MediaType.PLAYLIST;
    /** The playlist a remove was sent for; the answer does not name it. */
    private MediaItem pendingRemoveItem;

    public void setMediaType(MediaType mediaType, String source) {
        this.mediaType = mediaType;
    }

    public SearchResultsAdapter2 getListAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_playlist_all, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.all_playlist_recycleView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultsAdapter2(new ArrayList<MediaItem>(), getActivity(), null, null, null, true, "");
        adapter.setItemListener(this);
        adapter.setAdListener(this);
        recyclerView.setAdapter(adapter);
        loadPlaylists();
        return rootView;
    }

    /** Lists the user's own playlists, or the empty-state row when there are none. */
    public void loadPlaylists() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        List<MediaItem> items = new ArrayList<>();
        try {
            for (PlaylistCM playlist : AudioCacheManager2.getUserPlaylists(getActivity(), null)) {
                MediaItem item = new MediaItem(playlist);
                item.setUserPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                item.setMediaType(mediaType);
                item.setScreenSource(PageSource.my_playlist_me.toString());
                items.add(item);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        if (items.isEmpty()) {
            ContinueListeningAdapter2 emptyAdapter = new ContinueListeningAdapter2(getActivity(), getString(R.string.playlist_no_content_byme));
            recyclerView.setAdapter(emptyAdapter);
            if (PlaylistsFragment.getCachedResponse() != null && getActivity() instanceof HomeActivity) {
                emptyAdapter.setClickListener((HomeActivity) getActivity());
                emptyAdapter.setItems(PlaylistsFragment.getCachedResponse().getListingData());
            }
        } else {
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            adapter.refreshItems(items);
        }
    }

    /** A playlist was renamed elsewhere: its row shows the new name. */
    public void onPlaylistEdited(long playlistId, String name) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getId() == playlistId) {
                adapter.items.get(i).setTitle(name);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /** The playlists screen's listing arrived: it is shown under the list. */
    public void onHomeListingLoaded() {
        if (adapter != null && PlaylistsFragment.getCachedResponse() != null && getActivity() instanceof HomeActivity) {
            adapter.setContentListener((HomeActivity) getActivity());
            adapter.setListingData(PlaylistsFragment.getCachedResponse().getListingData());
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int position) {
        if (getActivity() == null) {
            return;
        }
        mediaItem.setScreenSource(PageSource.my_playlist_me.toString());
        FragmentCallbacks detailsFragment = new FragmentCallbacks();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
        args.putString("flurry_source_section", PageSource.my_playlist_me.toString());
        args.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", new ArrayList<>(adapter.getItems()));
        args.putSerializable("EXTRA_MEDIA_ITEM_POS", position);
        detailsFragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.home_browse_by_fragmant_container, detailsFragment, "MediaDetailsActivitySearch111");
        transaction.addToBackStack("MediaDetailsActivitySearch111");
        transaction.commitAllowingStateLoss();
    }

    /** Deletes the playlist from the account; the row goes when the backend answers. */
    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int position) {
        if (!AppUtils2.isConnected()) {
            AppUtils2.showNoConnectionMessage(getActivity());
            return;
        }
        pendingRemoveItem = mediaItem;
        dataManager.fetchTrackSuggestions(this, mediaItem.getId(), mediaItem.getTitle(), "", PlaylistAction.DELETE);
    }

    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int position) {
    }

    @Override
    public void onStart(int operationId) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int operationId, Map<String, Object> response) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (response.get("method") != PlaylistAction.DELETE || pendingRemoveItem == null) {
            return;
        }
        UserPlaylistSetStatus status = (UserPlaylistSetStatus) response.get("response_key_playist");
        // As on the playlist page: 404 means the playlist is already gone, so both remove it here.
        if (status != null && (status.getCode() == 200 || status.getCode() == 404) && adapter != null) {
            adapter.items.remove(pendingRemoveItem);
            adapter.notifyDataSetChanged();
        }
        pendingRemoveItem = null;
    }

    @Override
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        pendingRemoveItem = null;
    }
}
