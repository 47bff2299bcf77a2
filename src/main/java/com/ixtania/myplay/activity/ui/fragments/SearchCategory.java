/*
 * Shows one listing bucket, passed in the fragment arguments, as a paged grid whose pages are
 * fetched through DataManager and appended to a HomeListingAdapter7. onCreate reads the listing
 * data and the recommended/podcast flags and registers a local favorite-state receiver;
 * onCreateView then resets paging, builds the grid, requests page one and sets up the toolbar.
 * Replies arrive through the ResponseListener callbacks, which append items, advance pageIndex,
 * clear hasMore on empty or failed pages and release loadingMore. onContentUpdated lets a caller
 * ask for further pages and get back a content object topped up to ten items, while artist
 * favorite broadcasts patch the favorite flag of matching grid items.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter7;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ItemSpacingDecoration;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCategory extends BaseFragment implements ResponseListener {

	private Activity activity;
	public String bucketTitle;
	
	/* Data */

	private HomeListingData listingData;
	/**
	 * Content waiting to be filled from the next page; the first one kept is handed to
	 * contentListener by onSuccess or onFailure, and the field is then cleared.
	 */
	private HomeListingContent pendingContent = null;
	/**
	 * Number of pages appended so far, so every request asks for page pageIndex + 1 and zero means
	 * the first page has not arrived yet.
	 */
	private int pageIndex = 0;
	/**
	 * Set while a further page request is in flight, so repeated onContentUpdated calls issue only
	 * one request.
	 */
	private boolean loadingMore = false;
	/**
	 * Cleared by an empty page, a null response, a parse exception or a failure, after which
	 * onContentUpdated answers at once instead of fetching.
	 */
	private boolean hasMore = true;
	private boolean fromRecommended = false; 
	private boolean fromPodcast = false;

	/* Managers */

	private DataManager dataManager;

	/* Views */

	private View rootView;
	private RecyclerView recyclerView;
	private ProgressBar progressBar;
	
	public Toolbar toolbar;

	/* Adapters */

	private HomeListingAdapter7 adapter;

	/* Listeners */
	private ContentListener contentListener;

	/* Broadcast */
	private LocalBroadcastManager broadcastManager;
	private FavoriteStateReceiver favoriteReceiver;

	/**
	 * Empty public constructor, which the Fragment framework needs to recreate the fragment.
	 */
	public SearchCategory() {

	}
	
	/**
	 * Empty hook, called once the list is laid out and again at the end of setupToolbar.
	 */
	public void onListLaidOut() {
	}

	/**
	 * Needs activity and dataManager, which onCreateView sets just before calling it;
	 * fromRecommended and fromPodcast must already be read in onCreate, since they choose the
	 * first fetch.
	 */
	private void setupListing() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.pbMoreList);
		RecyclerView.LayoutManager layoutManager;
		
		((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);

		Bundle arguments = getArguments();
		// Without listing data no recycler, adapter or fetch is set up, so adapter stays null and
		// the response callbacks return early.
		if (arguments != null && arguments.containsKey("EXTRA_HOME_LISTING_DATA")) {
			listingData = (HomeListingData) arguments.getSerializable("EXTRA_HOME_LISTING_DATA");
			bucketTitle = listingData.getTitle();
			listingData.getBucketId();

			recyclerView = rootView.findViewById(R.id.rvMoreList);

			String key = listingData.getType();
			
			// Artist types get three columns. For a 1080 px screen with 16 px padding, two columns
			// give (1080 - 3*16) / 2 = 516 px and three give (1080 - 4*16) / 3 = 338 px, after
			// integer division.
			int columns = 2;
			if(key.equals("artist") || key.equals("artist_detail")){
			    columns = 3;
            }
    		int columnWidth = (AppUtils2.getScreenWidth(activity) - (columns + 1) * ((int) getActivity().getResources().getDimension(R.dimen.content_padding))) / columns;
			layoutManager = new GridLayoutManager(activity, columns, RecyclerView.VERTICAL,false);
			recyclerView.setLayoutManager(layoutManager);
			int contentPadding = (int) getResources().getDimension(R.dimen.content_padding);
        	recyclerView.addItemDecoration(new ItemSpacingDecoration(columns, contentPadding, true));
			adapter = new HomeListingAdapter7(this, activity, key, new ArrayList<HomeListingContent>(), columnWidth);
    		adapter.setListener(contentListener);
    		recyclerView.setAdapter(adapter);
            recyclerView.setClipToPadding(false);
    		recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onListLaidOut();
                }
            });

			// A title such as "Top Hits" becomes "Bucket_More_Top_Hits"; onCreateView builds the
			// same key for SourceManager.
			String trackingName = "music_more";
			if(!TextUtils.isEmpty(bucketTitle)){
				trackingName = "Bucket_More_" + bucketTitle.replaceAll(" ", "_");
			}
	            recyclerView.addOnScrollListener(new EndlessScrollListener(
	                	getActivity(), true, trackingName) {
					@Override
					public void onHide() {

					}
					
					@Override
					public void onShow() {

					}
					
					@Override
					public void onMoved(int state) {
						String temp = "onMoved:" + state;
					}
					
					@Override
					public void onScrollStateChanged(final RecyclerView recyclerView,
							int newState) {
						super.onScrollStateChanged(SearchCategory.this.recyclerView, newState);
					}
				});

			// The first request asks for page 1; genre fetches ask for 10 items per page.
			// Recommended lists use the recommendation id and source, podcast-category types use
			// the bucket id, and the bucket type selects the genre route only when opened from a
			// podcast.
			if (fromRecommended)
				dataManager.fetchGenreItems(this, listingData.getRecommendationId(),
						pageIndex + 1, 10,
						listingData.getRecommendationSource());
			else if (listingData.getType().equalsIgnoreCase("podcastCategoriesBucket") || listingData.getType().equalsIgnoreCase("110") || listingData.getType().equalsIgnoreCase("109")) {
				if (!fromPodcast)
					dataManager.fetchHomeSection(SearchCategory.this,
							pageIndex + 1, listingData.getBucketId(), null);
				else
					dataManager.fetchGenreItems(SearchCategory.this, listingData.getBucketId(),
							pageIndex + 1, 10, listingData.getType());
			}
			else
				dataManager.fetchHomeSection(this, pageIndex + 1,
					listingData.getBucketId(), null);
		}

	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. The filter also accepts the
	 * playlist-suffixed action, but onReceive only acts on the plain action.
	 */
	private void registerFavoriteReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		favoriteReceiver = new FavoriteStateReceiver();
		IntentFilter intentFilter = new IntentFilter("action_media_item__favorite_state_changed");
		intentFilter.addAction("action_media_item__favorite_state_changed" + "_" + MediaType.PLAYLIST.toString());
		broadcastManager.registerReceiver(favoriteReceiver, intentFilter);
	}

	@SuppressWarnings("deprecation")
	private void setupToolbar() {
		// A failure to hide the main toolbar is printed, and the fragment toolbar is still set up.
		try
		{
			((MainActivity) getActivity()).hideMainToolbar(); 
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
		toolbar.setTitle("");

		// Header shows the bucket title; the subheader is hidden.
		TextView headerText = ((LanguageTextView) toolbar.findViewById(R.id.header));
		TextView subHeaderText = ((LanguageTextView) toolbar.findViewById(R.id.header_sub));

		headerText.setText(bucketTitle);
		subHeaderText.setVisibility(View.GONE);
		toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);

		rootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);

		toolbar.setNavigationIcon(R.drawable.back_material_btn);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		AppUtils2.applyToolbarStyle(getActivity(), toolbar);
		((MainActivity) getActivity()).setFragmentToolbar(toolbar);

		onListLaidOut();
	}
	
	// Loads the next page, or hands the pending content back when nothing more can be loaded
	public void onContentUpdated(HomeListingContent pendingContent) {
		// Later calls do not replace a pending content that is still unanswered.
		if (this.pendingContent == null)
			this.pendingContent = pendingContent;
		// More pages are requested only after the first page has arrived and put items in the
		// adapter. If paging is still open but page one has not arrived, nothing happens here and
		// the stored content is answered when that page's response comes back.
		if (adapter != null && adapter.getItemCount() > 0 && hasMore && pageIndex != 0) {
			if (!loadingMore) {
				// Reset in onSuccess and onFailure, so a request that never answers blocks further
				// requests.
				loadingMore = true;
				AppUtils2.makeToast(activity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
				if (fromRecommended)
					dataManager.fetchGenreItems(this, listingData.getRecommendationId(),
							pageIndex + 1, 10,
							listingData.getRecommendationSource());
				else if (listingData.getType().equalsIgnoreCase("podcastCategoriesBucket") || listingData.getType().equalsIgnoreCase("110") || listingData.getType().equalsIgnoreCase("109")) {
					if (!fromPodcast)
						dataManager.fetchHomeSection(this,
								pageIndex + 1, listingData.getBucketId(), null);
					else
						dataManager.fetchGenreItems(this, listingData.getBucketId(),
								pageIndex + 1, 10, listingData.getType());
				}
				else
					dataManager.fetchHomeSection(this,
						pageIndex + 1, listingData.getBucketId(), null);
			}
		}
		else if (!hasMore && contentListener != null)
			contentListener.onContentReady(pendingContent);
	}

	/* Broadcast */

	private class FavoriteStateReceiver extends BroadcastReceiver
	{
		/**
		 * Skips broadcasts sent from the favorite screen, ones without a media item and all
		 * non-artist media types.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action_media_item__favorite_state_changed".equalsIgnoreCase(intent.getAction()))
			{
				Bundle bundle = intent.getExtras();
				if (bundle.getBoolean("extra_is_from_favorite_screen", false))
					return;
				MediaItem mediaItem = (MediaItem) bundle.getSerializable("extra_media_item");
				if (mediaItem == null)
					return;
				if (mediaItem.getMediaType() == MediaType.ARTIST ||
						mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
					bundle.getBoolean("extra_media_item_favorite_is_favorite");
					updateFavoriteState(mediaItem);
				}
			}
		}
	}

	/**
	 * Sets favorite to 1 or 0 on every adapter item whose id matches, then redraws the whole list.
	 * An exception, such as a null adapter after onDestroy, is logged rather than thrown.
	 */
	public void updateFavoriteState(MediaItem mediaItem) {
		try
		{
			List<HomeListingContent> items = adapter.getItems();
			for (HomeListingContent contentItem : items)
			{
				if (mediaItem.getId() == contentItem.getId())
					contentItem.setFavorite(mediaItem.isFavorite() ? 1 : 0);
			}
			adapter.notifyDataSetChanged();
		}
		catch (Exception ex)
		{
			AppLogger.logException(ex);
		}
	}

	public void setContentListener(ContentListener listener) {
		this.contentListener = listener;
	}
	
	/**
	 * Both flags are ignored; the toolbar is simply rebuilt.
	 */
	public void refreshToolbar(boolean isCollapsible, boolean clickListeners) {
		setupToolbar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MainActivity) getActivity()).resetScreenState();
		((MainActivity) getActivity()).updateNavigation();

		((MainActivity) getActivity()).setMenuVisible(false);
		if (getActivity() != null && getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).hideBottomTabs();
			((HomeActivity) getActivity()).refreshHeader();
		}
		registerFavoriteReceiver();

		AnalyticsTracker.trackScreen(getActivity(), SearchCategory.class.getName());

		// Any exception while reading arguments is logged and the flags keep their false defaults.
		try {
			Bundle arguments = getArguments();
			if (arguments != null && arguments.containsKey("EXTRA_HOME_LISTING_DATA")) {
				listingData = (HomeListingData) arguments.getSerializable("EXTRA_HOME_LISTING_DATA");
				bucketTitle = listingData.getTitle(); 
				activity = getActivity();
				if (bucketTitle != null && activity != null)
				{
					AnalyticsTracker.trackScreen(activity, bucketTitle);
					((MainActivity) getActivity()).setToolbarTitle(AppUtils2.getDisplayTitle(activity, bucketTitle), "");
					((MainActivity) getActivity()).mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
					((MainActivity) getActivity()).setToolbarActionsVisible(false);
				}
			}
			
			arguments = getArguments();
			if (arguments != null && arguments.containsKey("EXTRA_IS_FROM_RECOMMENDED")) 
				fromRecommended = arguments.getBoolean("EXTRA_IS_FROM_RECOMMENDED", false);
			
			arguments = getArguments();
			if (arguments != null && arguments.containsKey("EXTRA_IS_FROM_PODCAST")) 
				fromPodcast = arguments.getBoolean("EXTRA_IS_FROM_PODCAST", false);
			
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paging restarts from page one each time the view is rebuilt, while the adapter is a new,
		// empty one created in setupListing.
		pageIndex = 0;
		hasMore = true;
		rootView = inflater.inflate(R.layout.fragment_more_bucket, container, false);
		activity = getActivity();
		dataManager = DataManager.getInstance(activity);
		setupListing();
		
		String sourceManagerKey = "music_more";
		if(!TextUtils.isEmpty(bucketTitle)){
			sourceManagerKey = "Bucket_More_" + bucketTitle.replaceAll(" ", "_");
		}
		// Paired with removeLastSource in onDestroyView.
		SourceManager.addSource(sourceManagerKey);

		setupToolbar();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver and drops views, adapter and listener, so callbacks that arrive
		// later find a null adapter and return early.
		if (broadcastManager != null && favoriteReceiver != null)
			broadcastManager.unregisterReceiver(favoriteReceiver);
		dataManager = null;
		bucketTitle = null;
		rootView = null;
		activity = null;
		if (adapter != null)
		{
			adapter.release();
			adapter = null;
		}
		progressBar = null;
		recyclerView = null;
		contentListener = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		SourceManager.removeLastSource();
		super.onDestroyView();
	}

	@Override
	public void onFailure(int requestCode, ApiClient.ErrorType errorType, String message) {
		// A failed page ends paging for the current view and still answers any pending
		// content request.
		if (requestCode == 200405 || 
				requestCode == 200457) {
			loadingMore = false;
			hasMore = false;
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
			if (pendingContent != null && contentListener != null)
				contentListener.onContentReady(pendingContent);
			pendingContent = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Take appropriate action for each action item click
		if (itemId == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.onScreenStarted();
	}

	@Override
	public void onStart(int requestCode) {
		try {
			// The spinner is shown only for the first page; later pages are announced by the toast
			// in onContentUpdated. A null progress bar throws here and is logged.
			if (requestCode == 200405 && pageIndex == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
			else if (requestCode == 200457 && pageIndex == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	@Override
	public void onSuccess(int requestCode, Map<String, Object> data) {
		// Both request codes follow the same contract: a non-empty page is appended and advances
		// pageIndex, while an empty page, a null response or any exception clears hasMore so
		// paging stops until the view is recreated.
		if (requestCode == 200405) {
			try {
				// Returns before loadingMore is reset, as the fragment has been destroyed.
				if (adapter == null)
					return;
				progressBar.setVisibility(View.GONE);
				BucketViewItem bvItem = (BucketViewItem) data.get("response");
				if (bvItem != null) {
					List<HomeListingContent> episodes = bvItem.getContents();
					if (episodes != null && episodes.size() > 0) {
						adapter.addItems(episodes);
						pageIndex += 1;
						if (pendingContent != null && pendingContent.getItems() != null) {
							// Tops pendingContent up to at most ten items: with 7 already present
							// and a 10-item page, 3 items are added.
							for (int i = 0; i < episodes.size() && pendingContent.getItems().size() < 10; i++)
								pendingContent.getItems().add(episodes.get(i));
						}
					} else {
						hasMore = false;
					}
				} else {
					hasMore = false;
				}
				if (pendingContent != null && contentListener != null)
					contentListener.onContentReady(pendingContent);
				pendingContent = null;
			}
			catch (Exception ex) {
				hasMore = false;
				ex.printStackTrace();	
			}
			loadingMore = false;
		}
		else if (requestCode == 200457) {
			try {
				if (adapter == null)
					return;
				progressBar.setVisibility(View.GONE);
				HomeListingResponse episodes = (HomeListingResponse) data.get("response");

				if (episodes != null) {
					// Only the first data entry's contents are used; an empty data list throws,
					// and the catch clears hasMore.
					List<HomeListingContent> homeListingContents = episodes.getData().get(0).getContents();
					if (homeListingContents != null && homeListingContents.size() > 0) {
						adapter.addItems(homeListingContents);
						pageIndex += 1;
						if (pendingContent != null && pendingContent.getItems() != null) {
							for (int i = 0; i < homeListingContents.size() && pendingContent.getItems().size() < 10; i++)
								pendingContent.getItems().add(homeListingContents.get(i));
						}
					} else {
						hasMore = false;
					}
				} else {
					hasMore = false;
				}
				if (pendingContent != null && contentListener != null)
					contentListener.onContentReady(pendingContent);
				pendingContent = null;
			}
			catch (Exception ex) {
				hasMore = false;
				ex.printStackTrace();	
			}
			loadingMore = false;
		}

	}
	
	@Override
	public boolean onBackPressed() {
		try
		{
			// An expanded player bar takes the back press first, collapsing itself if it does not
			// handle the press.
			if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
				if (!((MainActivity) getActivity()).playerBar.handleBackPressed()) {
					((MainActivity) getActivity()).playerBar.collapse();
				}
				return true;
			}
			// Outside full-screen video, back pops the back stack or, when it is empty, removes
			// this fragment. False is returned when there is no player bar, during full-screen
			// video, or on an exception.
			if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isVideoFullScreen()){
				if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
				{
					getActivity().getSupportFragmentManager().popBackStack();
					return true;
				}
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.remove(this);
				transaction.commit();
				return true;
			}
		}
		catch (Exception ex)
		{
			AppLogger.logException(ex);
		}
		
		return false;
	}

	@Override
	protected void hideBucketAd() {
		super.hideBucketAd();
		((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);
	}

}
