/*
 * Shows the user's favorite playlists in a RecyclerView. It fetches them from DataManager 30 at a
 * time into the shared CacheHelper list and mirrors that list into the adapter. Replies come back
 * through onSuccess and onFailure, keyed by request type: 200097 for the favorites fetch, 200202
 * for a removal and 200015 for media details used by play, queue and offline actions. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, applies favorite
 * changes made elsewhere. When there is nothing to show, the recycler swaps to a
 * ContinueListeningAdapter2 that is filled from PlaylistsFragment's listing data.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileFavoriteMediaItems;
import com.ixtania.myplay.activity.datamanager.CacheHelper;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.homelisting.ContinueListeningAdapter2;
import com.ixtania.myplay.activity.ui.homelisting.SearchResultsAdapter2;
import com.ixtania.myplay.activity.ui.listeners.EndOfListListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SubSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the response listener for every DataManager request it starts and as the item listener
 * for the list's option menu, so all results funnel back into this one object.
 */
public class FavoritePlaylistsFragment extends Fragment implements ResponseListener, EndOfListListener, MediaItemListener {
	
	private View rootView;
	private DataManager dataManager;
	private SearchResultsAdapter2 adapter;
	/**
	 * Process-wide helper whose mediaItems list holds every favorite fetched so far; onSuccess
	 * shows it unfiltered, while the add and remove paths keep only PLAYLIST items.
	 */
	private CacheHelper favoritesCache;
	private LocalBroadcastManager broadcastManager;
	private FavoriteChangeReceiver favoriteReceiver;
	private ProgressBar progressBar;
	private RecyclerView recyclerView;
	private UserPreferences userPreferences;
	String userProfileId;
	/**
	 * Set just before the removal request and read when its 200202 reply arrives; a second removal
	 * before that reply overwrites it.
	 */
	MediaItem pendingRemoveItem;
	/**
	 * Used as the 1-based start index of the first fetch; refresh() asks for the next chunk
	 * starting at page plus the number of items already cached.
	 */
	int page = 1;
	/**
	 * Server-side total from the latest favorites reply, compared against that next start index to
	 * decide whether more pages exist.
	 */
	int totalCount = 0;
	/**
	 * True only while a follow-on page request is outstanding; it makes onSuccess append rather
	 * than replace and stops onStart(int) from showing the spinner.
	 */
	boolean loading = false;
	/**
	 * Set once the end of the list is reached, so the delayed updateAdapterState runs once; the
	 * next page fetch clears it.
	 */
	boolean refreshPending = false;
	
	
	
	/**
	 * Wires the recycler to an initially empty SearchResultsAdapter2 that reports item options and
	 * ads back to this fragment; the scroll listener's callbacks are left empty.
	 */
	private void initRecyclerView() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.favorite_playlist_recycleView);
		if(android.os.Build.VERSION.SDK_INT >= 9) {
			recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		}
		if(android.os.Build.VERSION.SDK_INT >= 16) {
			recyclerView.setBackground(null);
		} else {
			recyclerView.setBackgroundDrawable(null);
		}
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

		recyclerView.setClipToPadding(false);
		List<MediaItem> listItem = new ArrayList<MediaItem>();
		// Starts with an empty list; rows appear only when showItems calls refreshItems after the
		// first fetch.
		adapter = new SearchResultsAdapter2(listItem, getActivity(), null,null,null,true,"");
		adapter.setListingEnabled(true);
		adapter.setItemListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setAdListener(this);
		recyclerView.addOnScrollListener(new EndlessScrollListener( getActivity(),true) {
			@Override
			public void onHidden() {
			}

			@Override
			public void onShown() {
			}

			@Override
			public void onOffsetChanged(int i) {

			}

		});
		
	}
	
	
	
	
	
	/**
	 * Showing the progress spinner.
	 */
	private void showProgress() {
		// Only toggles between GONE and VISIBLE, so a spinner set INVISIBLE elsewhere is left as
		// is; both helpers no-op before the view exists.
		if (progressBar != null && progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hiding the progress spinner.
	 */
	private void hideProgress() {
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Any exception is reported rather than thrown, including when the adapter was cleared in
	 * onDestroyView.
	 */
	public void refreshList() {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Removes by List.remove, so matching relies on MediaItem equality; the list is then
	 * refiltered to playlists and redrawn, which may switch to the empty-state adapter.
	 */
	public void removeFavoriteItem(MediaItem item) {
		try {
			favoritesCache.mediaItems.remove(item);
			List<MediaItem> listItem = new ArrayList<MediaItem>();
			listItem.clear();
			for (MediaItem mediaItem : favoritesCache.mediaItems) {
				if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
					listItem.add(mediaItem);
				}
			}
			showItems(listItem);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	/**
	 * Appends without checking whether the item is already cached, then refilters to playlists and
	 * redraws like removeFavoriteItem.
	 */
	public void addFavoriteItem(MediaItem item) {
		try {
			favoritesCache.mediaItems.add(item);
			List<MediaItem> listItem = new ArrayList<MediaItem>();
			listItem.clear();
			for (MediaItem mediaItem : favoritesCache.mediaItems) {
				if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
					listItem.add(mediaItem);
				}
			}
			showItems(listItem);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}
	/**
	 * An empty list replaces the recycler's adapter with a no-content ContinueListeningAdapter2
	 * and fills it through updateAdapterState. Otherwise the existing adapter is refreshed and the
	 * cache is told the items were shown.
	 */
	public void showItems(List<MediaItem> listItem) {
		if(AppUtils2.isEmpty(listItem)){
			ContinueListeningAdapter2 continueListeningAdapter = new ContinueListeningAdapter2(getActivity(), getString(R.string.playlist_no_content_favorite));
			continueListeningAdapter.setAutoPlay(true);
			recyclerView.setAdapter(continueListeningAdapter);
			updateAdapterState();
		}else{

			adapter.refreshItems(listItem);
			favoritesCache.onItemsShown();
		}

	}

	protected void onLoadComplete() {
	}

	protected void showFetchingMessage() {
		Toast toast = AppUtils2.makeToast(getActivity(), getString(R.string.fetching_more), Toast.LENGTH_SHORT);
		toast.show();
	}

	
	// Keeps the list in step with favorite changes made elsewhere
	private class FavoriteChangeReceiver extends BroadcastReceiver {

		/**
		 * Handles two actions. On the general favorite-change action it skips broadcasts tagged as
		 * coming from the favorites screen, such as the one onSuccess sends after a removal, so
		 * that removal isn't applied twice. On the playlist-specific action it refetches from
		 * start index 1.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if("action_media_item__favorite_state_changed".equalsIgnoreCase(intent.getAction())){
				Bundle data = intent.getExtras();
				boolean isFromFavScreen = data.getBoolean("extra_is_from_favorite_screen", false);
				if (!isFromFavScreen) {
					MediaItem mediaItem = (MediaItem) data.getSerializable("extra_media_item");
					if (mediaItem == null) {
						return;
					}
					if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
						// A missing favorite flag reads as false, so the item is treated as
						// unfavorited and removed.
						if (!data.getBoolean("extra_media_item_favorite_is_favorite")) {
							removeFavoriteItem(mediaItem);
						} else {
							addFavoriteItem(mediaItem);
						}
					}
				}
			} else if (("action_media_item__favorite_state_changed_" + MediaType.PLAYLIST.toString()).equalsIgnoreCase(intent.getAction())) {
				// Sent while loading is false, so onSuccess replaces the cached list with this
				// first chunk instead of appending.
				dataManager.fetchMediaPage(getActivity(), MediaType.PLAYLIST, userProfileId, 1, 30, FavoritePlaylistsFragment.this);
			}
		}
	}

	/**
	 * Example: page 1, 30 cached, totalCount 75 gives 31 <= 75, so it fetches 30 starting at 31.
	 * With 30 cached and totalCount 30, 31 > 30, so the end is reached and updateAdapterState is
	 * scheduled once after 100 ms.
	 */
	@Override
	public void refresh() {
		if (loading || favoritesCache.mediaItems == null) {
			return;
		}
		if ((page + favoritesCache.mediaItems.size()) <= totalCount) {
			dataManager.fetchMediaPage(getActivity(), MediaType.PLAYLIST, userProfileId, (page + favoritesCache.mediaItems.size()), 30, FavoritePlaylistsFragment.this);
			loading = true;
			refreshPending = false;
			showFetchingMessage();
		} else if (favoritesCache.mediaItems.size() > 0 && !refreshPending) {
			refreshPending = true;
			rootView.postDelayed(new Runnable() {
				@Override
				public void run() {
					updateAdapterState();
				}
			}, 100);
		}
		
	}

	/**
	 * Casts the host activity to HomeActivity in both branches, so this only works when hosted
	 * there. The empty-state adapter receives PlaylistsFragment's listing data; otherwise that
	 * data goes to the main adapter only after refresh() has set refreshPending.
	 */
	public void updateAdapterState() {
		if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof ContinueListeningAdapter2) {
			ContinueListeningAdapter2 continueAdapter = (ContinueListeningAdapter2) recyclerView.getAdapter();
			continueAdapter.setClickListener((HomeActivity) getActivity());
			continueAdapter.setItems(PlaylistsFragment.getInstance().getListingData());
		} else if (refreshPending && adapter != null && PlaylistsFragment.getInstance() != null) {
			adapter.setContentListener((HomeActivity) getActivity());
			adapter.setListingData(PlaylistsFragment.getInstance().getListingData());
		}
	}

	/**
	 * The receiver is registered here and removed in onDestroy, so it outlives the view between
	 * onDestroyView and a new onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = DataManager.getInstance(getActivity().getApplicationContext());
		userPreferences = dataManager.getPreferences();
		userProfileId = dataManager.getPreferences().getUserProfileId();
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		favoriteReceiver = new FavoriteChangeReceiver();
		favoritesCache = CacheHelper.getInstance(getActivity());
		IntentFilter favoriteFilter = new IntentFilter("action_media_item__favorite_state_changed");
		favoriteFilter.addAction("action_media_item__favorite_state_changed_" + MediaType.PLAYLIST.toString());
		broadcastManager.registerReceiver(favoriteReceiver, favoriteFilter);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_playlist_favorite, container, false);
		// onDestroyView clears this field, so it is looked up again when the view is recreated.
		if (favoritesCache == null) {
			favoritesCache = CacheHelper.getInstance(getActivity());
		}
		initRecyclerView();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(favoriteReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// The shared list is replaced with an empty one rather than nulled, so the next onStart
		// sees size 0 and fetches again.
		if (favoritesCache != null ) {
			favoritesCache.mediaItems = new ArrayList<MediaItem>();
		}
		favoritesCache = null;
		adapter = null;
		recyclerView = null;

	}

	
	/**
	 * Resets paging state so that a later refresh() may retry the request.
	 */
	@Override
	public void onFailure(int requestType, ApiClient.ErrorType errorType, String messageFromServer) {
		hideProgress();
		loading = false;
		onLoadComplete();
	}

	/**
	 * Only music items are handled. A single track is queued at once as a Track built from the
	 * item's fields; albums and playlists go through playMedia, and their tracks arrive as a
	 * 200015 reply with OPTION_ADD_TO_QUEUE.
	 */
	@Override
	public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int pos) {
		if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
			if (mediaItem.getMediaType() == MediaType.TRACK) {
				Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(),
						PageSource.my_playlist_favorites.toString());
				track.setSource("my_playlist_favorites");
				List<Track> uiList = new ArrayList<Track>();
				uiList.add(track);
				((MainActivity) getActivity()).playerBar.addToQueue(uiList, null, SubSection.MyFavorite.toString());
			} else {
				dataManager.playMedia(mediaItem, PlayerOption.OPTION_ADD_TO_QUEUE, this);
			}
		}
	}

	@Override
	public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int pos) {
		
	}

	@Override
	public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int pos) {
		
	}

	/**
	 * Needs a connection. The item is remembered before the request because the 200202 reply
	 * carries only the server response.
	 */
	@Override
	public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int pos) {
		if (!AppUtils2.isConnected()) {
			AppUtils2.showNoConnectionMessage(getActivity());
			return;
		}

		pendingRemoveItem = mediaItem;
		
		dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()), mediaItem.getMediaType().toString(), FavoritePlaylistsFragment.this);
	}

	@Override
	public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int pos) {
		AppLogger.logInfo("PlaylistFavoriteFragment","Save Offline: " + mediaItem.getId());
		// Only music albums and playlists can be saved. The tracks and the decision to cache them
		// arrive later in the 200015 reply.
		if (mediaItem.getMediaContentType() == MediaContentType.MUSIC
				&&  (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST)) {
			dataManager.playMedia(mediaItem, PlayerOption.OPTION_SAVE_OFFLINE, this);

			if (mediaItem.getMediaType() == MediaType.ALBUM)
				AppUtils2.logLongPressEvent(getActivity(),LongPressMenuSource.LongPressMenuAlbum.toString(), mediaItem);
			 else 
				AppUtils2.logLongPressEvent(getActivity(),LongPressMenuSource.LongPressMenuPlaylist.toString(), mediaItem);
			
		}
	}

	@Override
	public void onMediaItemOptionShareSelected(MediaItem mediaItem, int pos) {
		
	}

	@Override
	public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int pos) {
		AppLogger.logInfo("PlaylistFavoriteFragment","Show Details: " + mediaItem.getId());
		// Returns early without a connection, before any screen source is set or a fragment is
		// opened.
		if (!AppUtils2.isConnected()) {
			AppUtils2.showNoConnectionMessage(getActivity());
			return;
		}
		mediaItem.setScreenSource("my_playlist_favorites");
		// The details screen gets the item, the list without ads and the item's index in that
		// list. Example: adapter rows [A, ad, B] with B tapped at pos 2 give the list [A, B] and
		// pos 1. If no id matches, the caller's pos is kept.
		if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			List<MediaItem> listItem = adapter.getItems();
			ArrayList<MediaItem> listIem1 = new ArrayList<MediaItem>();
			// Ad entries are left out of the list handed to the details screen
			for (int i = 0; i < listItem.size(); i++) {
					if (TextUtils.isEmpty(listItem.get(i).getTitle()) || !listItem.get(i).getTitle().startsWith(SearchResultsAdapter2.AD_UNIT_ID_PREFIX)) {
						listIem1.add(listItem.get(i));
						if (listItem.get(i).getId() == mediaItem.getId()) {
							pos = listIem1.size() - 1;
						}
					}
				}
			FragmentCallbacks mediaDetailsFragment = new FragmentCallbacks();
			Bundle b = new Bundle();
			b.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
			b.putString("flurry_source_section", PageSource.my_playlist_favorites.toString());
			b.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", listIem1);
			b.putSerializable("EXTRA_MEDIA_ITEM_POS", pos);
			mediaDetailsFragment.setArguments(b);
			fragmentTransaction.add(R.id.home_browse_by_fragmant_container, mediaDetailsFragment,"MediaDetailsActivitySearch111");
			fragmentTransaction.addToBackStack("MediaDetailsActivitySearch111");
			// commitAllowingStateLoss lets the transaction run even after the activity has saved
			// its state, at the cost of losing it if that state is restored.
			fragmentTransaction.commitAllowingStateLoss();
		} 
	}

	@Override
	public void onMediaItemOptionShowVideoSelected(MediaItem mediaItem, int pos) {
		
	}

	@Override
	public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int pos) {
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fetches only when the cached list exists and is empty: on first show or after
		// onDestroyView emptied it. A null list triggers nothing.
		if (favoritesCache != null && favoritesCache.mediaItems != null && favoritesCache.mediaItems.size() == 0) {
			dataManager.fetchMediaPage(getActivity(), MediaType.PLAYLIST, userProfileId, page, 30, FavoritePlaylistsFragment.this);
		}
	}

	/**
	 * Fires as a request starts; paging loads show a "fetching more" toast instead of the spinner.
	 */
	@Override
	public void onStart(int requestType) {
		if (!loading) {
			showProgress();
		}
	}

	
@Override
public void onSuccess(int requestType, Map<String, Object> responseObjects) {
	hideProgress();
	if (requestType == 200097) {
		try {
			ProfileFavoriteMediaItems favoriteMediaItems = (ProfileFavoriteMediaItems) responseObjects.get("result_key_profile_favorite_media_items");
			// A paging reply (loading true) appends to the cached list; any other reply replaces
			// it, such as the initial fetch or a refetch after a broadcast.
			if (favoritesCache.mediaItems != null && loading) {
				favoritesCache.mediaItems.addAll(favoriteMediaItems.mediaItems);
			} else {
				favoritesCache.mediaItems = favoriteMediaItems.mediaItems;
			}
			totalCount = favoriteMediaItems.totalCount;
		} catch (Exception e) {
			AppLogger.reportException(e);
			// A bad paging reply resets state and stops; a bad first reply falls through with
			// whatever list is cached.
			if (loading) {
				hideProgress();
				loading = false;
				onLoadComplete();
				return;
			}
		}
		MediaType leaderboard = (MediaType) responseObjects.get("result_key_profile_leaderboard");
		// A null list after a non-paging reply goes to showItems, which can then switch to the
		// empty-state adapter.
		if (!loading && favoritesCache.mediaItems == null) {
			showItems(favoritesCache.mediaItems);
			onLoadComplete();
			return;
		}
		// The favorites analytics event is sent at most once per preference flag, and only when
		// the reply marks the leaderboard as PLAYLIST and items exist.
		if (favoritesCache.mediaItems != null && favoritesCache.mediaItems.size() > 0 && leaderboard == MediaType.PLAYLIST && !userPreferences.isPlaylistFavoritesSent()) {
			AppboyEvents.sendFavouritedItems(this.getActivity(), favoritesCache.mediaItems, "Playlist");
			userPreferences.setPlaylistFavoritesSent(true);
		}
		showItems(favoritesCache.mediaItems);
		loading = false;
		onLoadComplete();

	} else if (requestType == 200202) {
		try {
			BaseIxtaniaResponse response = (BaseIxtaniaResponse) responseObjects.get("result_key_remove_from_favorite");
			// Code 1 means success. The broadcast is tagged as coming from the favorites screen so
			// this fragment's own receiver ignores it, and the item is then removed locally.
			if (response.getCode() == 1) {
				if (pendingRemoveItem != null) {
					AppboyEvents.logFavouritedItem(getActivity(), AppboyEvents.FAVOURITED, pendingRemoveItem.getMediaType(), pendingRemoveItem,null);
				}
				Intent favoriteChangedIntent = new Intent("action_media_item__favorite_state_changed");
				Bundle extras = new Bundle();
				extras.putSerializable("extra_media_item", pendingRemoveItem);
				extras.putBoolean("extra_media_item_favorite_is_favorite", false);
				extras.putBoolean("extra_is_from_favorite_screen", true);
				extras.putInt("extra_media_item_favorite_count", 0);
				favoriteChangedIntent.putExtras(extras);
				// use broadcast manager to notify all interested objects
				broadcastManager.sendBroadcast(favoriteChangedIntent);
				removeFavoriteItem(pendingRemoveItem);
				Toast toast = AppUtils2.makeToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG);
				toast.show();

			} else {
				// The failure toast reads pendingRemoveItem's title; exceptions here are only
				// debug-logged, so the user may see no message.
				Toast toast = AppUtils2.makeToast(getActivity(), getResources().getString(R.string.favorite_error_removing, pendingRemoveItem.getTitle()),
						Toast.LENGTH_LONG);
				toast.show();
			}
		} catch (Exception e) {
			AppLogger.logDebug(FavoritePlaylistsFragment.class.getName() + ":601", e.toString());
		}
	} else if (requestType == 200015) {
		MediaItem mediaItem = (MediaItem) responseObjects.get("response_key_media_item");
		// Only album and playlist details are handled. Each track is linked to its parent item,
		// given this screen as its source and given the set's artwork; playlists also copy the
		// track count onto the item.
		if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
			MediaSetDetails mediaSetDetails = (MediaSetDetails) responseObjects.get("response_key_media_details");
			PlayerOption option = (PlayerOption) responseObjects.get("response_key_player_option");
			List<Track> list = mediaSetDetails.getTracks(PageSource.my_playlist_favorites.toString());
			if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				mediaItem.setTrackCount(mediaSetDetails.getTrackCount());
				for (Track track : list) {
					track.setParentMediaItem(mediaItem);
					track.setSource("my_playlist_favorites");
					track.setArtworkUrl(mediaSetDetails.getArtworkUrl());
				}
			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				for (Track track : list) {
					track.setParentMediaItem(mediaItem);
					track.setAlbumName(mediaSetDetails.getAlbumName());
					track.setSource("my_playlist_favorites");
					track.setArtworkUrl(mediaSetDetails.getArtworkUrl());
				}
			}

			// Play now, play next and add to queue each hand the tracks to the player bar, then
			// store the details JSON through AudioCacheManager2 under the item's id and type.
			if (option == PlayerOption.OPTION_PLAY_NOW) {
				((MainActivity) getActivity()).playerBar.playNow(list, null, PageSource.my_playlist_favorites.toString());
				String jsonData = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON).toJson(mediaSetDetails);
				AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(), jsonData);
			} else if (option == PlayerOption.OPTION_PLAY_NEXT) {
				((MainActivity) getActivity()).playerBar.playNext(list, PageSource.my_playlist_favorites.toString());
				String jsonData = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON).toJson(mediaSetDetails);
				AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(), jsonData);
			} else if (option == PlayerOption.OPTION_ADD_TO_QUEUE) {
				((MainActivity) getActivity()).playerBar.addToQueue(list, null, PageSource.my_playlist_favorites.toString());
				String jsonData = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON).toJson(mediaSetDetails);
				AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(), jsonData);
			} else if (option == PlayerOption.OPTION_SAVE_OFFLINE) {

				// Stops at the first track whose cache state is NOT_CACHED; only then is the whole
				// list passed to saveOffline, otherwise a type-specific "already offline" toast is
				// shown.
				boolean hasUncachedTrack = false;

                for (Track track : list) {
                    if (CacheManager.getTrackCacheState(track.getId() + "") == AudioCacheHolder.CacheState.NOT_CACHED) {
                        hasUncachedTrack = true;
                        break;
                    }
                }
                if (hasUncachedTrack) {
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        for (Track track : list) {
                            track.setParentMediaItem(mediaItem);
                        }
                    }
                    mediaSetDetails.setMediaType(mediaItem.getMediaType());
                    AudioCacheManager.saveOffline(getActivity(), list, mediaSetDetails);
                } else {
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_album), Toast.LENGTH_SHORT).show();
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                    }
                }
			}
		}
	}
}



/**
 * Returns null after onDestroyView until the view is recreated.
 */
public SearchResultsAdapter2 getAdapter(){
	return adapter;
}



	

}
