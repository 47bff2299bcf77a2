/*
 * Shows one paged list of search results of a single media type inside MainActivity, and lets the
 * user play, queue, save offline or open a context menu for each row. onCreateView asks
 * DataManager for page 1 of 40 items, and the answer comes back through this fragment's
 * ResponseListener methods (onStart, onSuccess, onFailure), which use the shared loadingMore flag
 * to tell a first load from a further page. Rows live in the shared mediaItems list, but the inner
 * adapter shows only as many rows as its cached itemCount, which updateItemCount refreshes after
 * each change. Further pages are requested when scrolling stops at the end or the last row is
 * bound, until the total is reached or an empty page arrives. A broadcast receiver redraws rows
 * when a track finishes caching, and the fragment installs its own toolbar and banner ad.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Singer;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.ContinueListeningAdapter2;
import com.ixtania.myplay.activity.ui.listeners.MediaItemClickListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.ContextMenuDialog;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.SpacedDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *         Displays the result from a user search in the app.
 */

public class SearchResultsFragment extends BaseFragment implements ResponseListener  {
	/**
	 * Inner adapter that draws mediaItems; onDestroy clears it, so refreshList and onStart(int)
	 * check it for null before use.
	 */
	SearchResultsAdapter adapter;
	RelativeLayout topBannerAd;
	CustomAlertDialog alertDialog;
	RecyclerView resultsList;
	/**
	 * Spinner shown while a first page loads; it is hidden when that load succeeds, fails or comes
	 * back empty.
	 */
	private View loadingIndicator;
	private DfpAdManager adManager;
	/**
	 * True from requestNextPage until the next onSuccess or onFailure. It makes the response
	 * callbacks append a page instead of replacing the list, and it blocks further page requests
	 * meanwhile; loadResults resets it to false.
	 */
	private boolean loadingMore = false;
	/**
	 * Last search response; paging reads its total count, type and type id from it, so a first
	 * page must have arrived before any further page is asked for.
	 */
	private SearchResponse searchResponse = null;
	/**
	 * Values read from the fragment arguments: argumentType picks the loading text and the
	 * no-result message, argumentTypeId picks the row layout and is sent with the first request.
	 */
	public String argumentName, argumentArtistName;
	public String argumentType, argumentTypeId;
	MediaItemClickListener mediaListener;
	/**
	 * Rows shown by the adapter. After a first page this is the response's own result list, so
	 * later pages are appended to that same list object; the playlist-details answer replaces it
	 * with a new list.
	 */
	private List<MediaItem> mediaItems;
	/**
	 * Lets an empty song result trigger one repeated request only, so an empty answer cannot start
	 * an endless loop.
	 */
	private boolean songRetryAvailable = true;
	/**
	 * Application context taken in onCreate and used for resources and preferences; cleared in
	 * onDestroy.
	 */
	private Context context;
	/**
	 * Source section passed on with played tracks and analytics; stays empty unless the arguments
	 * carry one.
	 */
	private String sourceSection = "";
	private DataManager dataManager;
	/**
	 * Becomes false once a further page comes back empty, and from then on loadMoreIfNeeded never
	 * asks for more on this instance.
	 */
	private boolean needToLoadMoreData;
	/**
	 * Kept across onCreateView calls, so the list, adapter and loaded rows survive the view being
	 * recreated.
	 */
	private View rootView;
	/**
	 * artistLabel is the subtitle of artist rows, albumPlaylistLabel follows the track count on
	 * playlist rows, and loadingText is the toast shown when a further page starts.
	 */
	private String artistLabel, albumPlaylistLabel, loadingText;
	/**
	 * Registered once in onCreate and unregistered in onDestroy; null means no receiver is
	 * registered.
	 */
	private CacheStateReceiver cacheReceiver;
	public Toolbar toolbar;


	public SearchResultsFragment() {
		new Handler();
		// Paging stays allowed until a further page comes back with no items.
		needToLoadMoreData = true;
	}

	/**
	 * Gets the cache broadcasts registered in onCreate. Of the three registered actions, only
	 * track_cached causes a redraw, which rebinds every row so each cache progress bar rereads its
	 * state; the other two actions are only logged.
	 */
	class CacheStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			AppLogger.logNotice("========================= cachestateupdatereceived ========"+intent.getAction());
			if(intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")){
				adapter.notifyDataSetChanged();
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The application context outlives the activity, so the adapter and labels can keep using
		// it.
		context = getActivity().getApplicationContext();
		dataManager = DataManager.getInstance(context);

		// Labels are read and prepared once here, not again on every row bind.
		artistLabel = getResources().getString(R.string.search_result_line_type_and_name_artist);
		AppUtils2.prepareText(context, artistLabel);
		albumPlaylistLabel = getResources().getString(R.string.search_results_layout_bottom_text_album_playlist);
		AppUtils2.prepareText(context, albumPlaylistLabel);

		Bundle bundle = getArguments();
		// The source section is optional; the other arguments below are read without a presence
		// check.
		if (bundle != null && bundle.containsKey("flurry_sub_source_section")) {
			sourceSection = bundle.getString("flurry_sub_source_section");
		}

		argumentType = bundle.getString("fragment_argument_type");
		argumentName =  bundle.getString("fragment_argument_name");
		artistId = bundle.getString("fragment_argument_artist_id");
		argumentTypeId = bundle.getString("fragment_argument_type_id");
		argumentArtistName = bundle.getString("fragment_argument_artist_name");

		// Guard so a repeated onCreate on the same instance does not register a second receiver.
		if(cacheReceiver == null) {
			cacheReceiver = new CacheStateReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
			intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
			intentFilter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");
			getActivity().registerReceiver(cacheReceiver, intentFilter);
		}


		// Title and toolbar setup need an attached activity; any failure here, such as a host that
		// is not a MainActivity, is reported and creation still goes on.
		try {
			if(getActivity() !=null) {
				String title = resolveTitle();
				AppUtils2.prepareText(getActivity(), title);
				((MainActivity) getActivity()).setActionBarTitle(AppUtils2.localizeText(getActivity(), title), "");
				setupNavigation();
				AppUtils2.updateMainToolbar((MainActivity) getActivity());
				updateHomeChrome();
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view, list setup and first request happen only on the first call; later calls reuse
		// rootView and send no new request.
		if (rootView == null) {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fragment_artist_more, container, false);
			adManager = DfpAdManager.getInstance(getActivity());

			// Same argument keys as in onCreate, read again when the view is first built.
			Bundle bundle = getArguments();
			if (bundle != null && bundle.containsKey("flurry_sub_source_section")) {
				sourceSection = bundle.getString("flurry_sub_source_section");
			}

			argumentType = bundle.getString("fragment_argument_type");
			argumentName = bundle.getString("fragment_argument_name");
			artistId = bundle.getString("fragment_argument_artist_id");
			argumentTypeId = bundle.getString("fragment_argument_type_id");
			argumentArtistName = bundle.getString("fragment_argument_artist_name");

			// Picks the plural word for the loading toast; "Song" and any type not listed both
			// yield "songs".
			String contentType = "songs";
			if (argumentType.equals("Song")) {
				contentType = "songs";
			} else if (argumentType.equals("Playlist")) {
				contentType = "playlists";
			} else if (argumentType.equals("Videos")) {
				contentType = "videos";
			} else if (argumentType.equals("Album")) {
				contentType = "albums";
			} else if (argumentType.equals("Artist")) {
				contentType = "artists";
			} else if (argumentType.equals("Podcast")) {
				contentType = "podcasts";
			}

			loadingText = AppUtils2.localizeText(context, getResources().
					getString(R.string.search_results_loading_indicator_loading_more_text, contentType));

			topBannerAd = (RelativeLayout) rootView.findViewById(R.id.rl_top_banner_ad);
			resultsList = (RecyclerView) rootView.findViewById(R.id.main_search_results_list);
			getParentFragment();
			LinearLayout ll_search_main = (LinearLayout) rootView.findViewById(R.id.ll_search_main);

			int spaceInPixels = AppUtils2.getHorizontalSpacing(getActivity());
			spaceInPixels = AppUtils2.getHorizontalSpacing(getActivity());

			LinearLayoutManager linearLayoutManager;
			linearLayoutManager = new LinearLayoutManager(getActivity());
			resultsList.setLayoutManager(linearLayoutManager);
			// With clipping off, rows scroll through the bottom padding that applyBottomInset
			// sets, so the last row can be scrolled above the padded area.
			resultsList.setClipToPadding(false);
			// This listener only supplies empty callbacks; the paging check is the separate
			// listener set below, and both stay attached.
			resultsList.addOnScrollListener(new EndlessScrollListener(getActivity()) {
				@Override
				public void onShown() {
				}

				@Override
				public void onHidden() {
				}

				@Override
				public void onOffsetChanged(int verticalOffset) {
				}
			});

			SpacedDivider.Builder dividerBuilder = new SpacedDivider.Builder(getActivity());
			dividerBuilder.color(getResources().getColor(R.color.media_details_listview_seperator_color));
			dividerBuilder.size(getResources().getDimensionPixelSize(R.dimen.media_details_seperetor_height));
			resultsList.addItemDecoration(dividerBuilder.build());
			// Asks for the next page when scrolling stops (state 0 is idle) away from the first
			// row with the last row in view.
			resultsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					// A page is already on its way; a second request now would fetch the same
					// start index again.
					if (loadingMore) {
						return;
					}

					try {
						LinearLayoutManager mLayoutManager = (LinearLayoutManager) resultsList.getLayoutManager();

						int currentFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
						int currentVisibleItemCount = resultsList.getChildCount();
						int totalItemCount = mLayoutManager.getItemCount();
						AppLogger.logMessage("ArtistMoreFragment", "totalItemCount " + totalItemCount + " currentFirstVisibleItem " + currentFirstVisibleItem + " currentVisibleItemCount " + currentVisibleItemCount);

						if ((newState == 0) && (currentFirstVisibleItem > 0)) {

							AppLogger.logMessage("ArtistMoreFragment", "totalItemCount inner");
							// True when the last row is on screen, e.g. first visible 32 plus 8
							// visible children reaches a total of 40.
							boolean viewMoreItemVisible =
									((currentFirstVisibleItem + currentVisibleItemCount) >= totalItemCount);
							// More is wanted only for a non-empty list below the server's total
							// whose size is a multiple of 30. E.g. 60 of 100: 60 % 30 is 0, so it
							// asks; 70 of 100: 70 % 30 is 10, so this path asks nothing and only
							// loadMoreIfNeeded can.
							boolean needToLoadMoreItems =
									(AppUtils2.isListEmpty(mediaItems) || (mediaItems.size() >= searchResponse.getTotalCount()) || ((mediaItems.size() % 30) != 0)) ? false : true;
							if (viewMoreItemVisible
									&& needToLoadMoreItems) {
								AppLogger.logMessage("ArtistMoreFragment", "More Items are requested - throttling !!!");
								// requestNextPage raises loadingMore before sending, which holds
								// this listener off until the page arrives.
								requestNextPage();
								applyBottomInset();
							}
						}
					} catch (Exception e) {
						AppLogger.reportException(e);
					}
				}

			});
			loadingIndicator = rootView.findViewById(R.id.main_search_results_loading_indicator);
			// The list must exist before the adapter is built, because the adapter's constructor
			// reads its size.
			mediaItems = new ArrayList<MediaItem>();
			adapter = new SearchResultsAdapter();
			adapter.setStableIds(true);
			resultsList.setAdapter(adapter);

			// Layout insets are applied only when the stored banner mode is not 0.
			if (UserPreferences.getInstance(context).getBannerMode() != 0) {
				AppUtils2.applyLayoutInsets(rootView,getActivity());
			}

			// First page request; its onStart callback also shows the spinner, which is made
			// visible here in any case.
			loadResults(argumentType, argumentTypeId);
			loadingIndicator.setVisibility(View.VISIBLE);


		} else {
			// The reused root is detached only if it still has a parent.
			ViewGroup parent = (ViewGroup) AppUtils2.getParentView(rootView);
			if (parent != null) {
				parent.removeView(rootView);
			}
		}


		// Runs on every onCreateView, including reuse, so the fragment toolbar is installed again
		// each time the view comes back.
		setupToolbar();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Detaching the adapter lets the list drop its row views before the references below
			// are cleared.
			resultsList.setAdapter(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		resultsList = null;
		loadingIndicator = null;
		mediaItems = null;
		dataManager = null;
		topBannerAd = null;
		rootView = null;
		context = null;
		if (adManager != null) {
			adManager.setAdStateListener(null);
		}
		adManager = null;
		adapter = null;

		// Unregistered only if registered; clearing the field afterwards keeps a later call from
		// unregistering twice.
		if(cacheReceiver != null)
			getActivity().unregisterReceiver(cacheReceiver);

		cacheReceiver = null;
	}

	@Override
	public void onFailure(int caller, ApiClient.ErrorType errorType, String errorMessage) {
		// Only the two request codes this fragment sends are handled; callbacks for any other code
		// are ignored.
		if (!((caller == 200415) || (caller == 200015))) {
			return;
		}
		// A failed first load empties the list and hides the spinner; a failed further page keeps
		// the rows already shown.
		if (!loadingMore) {
			if (!AppUtils2.isListEmpty(mediaItems)) {
				mediaItems.clear();
				refreshList();
			}
			if (loadingIndicator != null) {
				loadingIndicator.setVisibility(View.GONE);
			}
		}
		loadingMore = false;
		// A cancelled request only clears the paging flag and tells the activity nothing.
		if (errorType == ApiClient.ErrorType.OPERATION_CANCELLED) {
			return;
		}
		// The activity hears of the failure only when a non-empty message came back.
		if (!TextUtils.isEmpty(errorMessage)) {
			if (getActivity() != null)
				((MainActivity) getActivity()).onSearchFailed(new MainActivity.MainActivityCallback() {
				});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top banner is resumed keyed by the adapter class, and the bottom inset is reapplied
		// on every resume.
		if (topBannerAd != null) {
			DfpAdManager.resumeBannerAd(SearchResultsAdapter.class, topBannerAd);
		}
		applyBottomInset();
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.startSession();
	}

	@Override
	public void onStart(int caller) {
		if (!((caller == 200415) || (caller == 200015))) {
			return;
		}
		if (loadingMore) {
			try {
				AppUtils2.makeToast(getActivity(), loadingText, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
		} else {
			if (!AppUtils2.isListEmpty(mediaItems)) {
				mediaItems.clear();
				try {
					if (adapter != null) {
						// Runs right after the clear so the adapter's cached count matches the
						// empty list; otherwise a bind could index past the list's end.
						adapter.updateItemCount();
					}
				} catch (Exception e) {
					AppLogger.reportException(e);
				}
			}
			if (loadingIndicator != null) {
				loadingIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onSuccess(int caller, Map<String, Object> response) {

		// Search-results answer, either a first page or a further one depending on loadingMore.
		if (caller == 200415) {
			try {
				AppLogger.logNotice("-----------------Search result local list---------------"+loadingMore);

				// A toast key means a message came back instead of results; it ends any paging and
				// hides the spinner, leaving the current rows.
				if(response.containsKey("response_key_toast")){
					AppUtils2.makeToast(getActivity(), response.get("response_key_toast") + "", Toast.LENGTH_LONG).show();
					loadingMore = false;
					loadingIndicator.setVisibility(View.GONE);
				}else {
					searchResponse = (SearchResponse) response.get("response_key_search");
					String type = (String) response.get("response_key_type");
					// The type is stored on the response because requestNextPage reads it back for
					// the next page.
					searchResponse.setType(type);

					if (loadingMore) {
						loadingMore = false;
						List<MediaItem> dataItems = searchResponse.getResults();
						// An empty further page stops paging for good, e.g. an empty page asked
						// from start 81 means no request is sent after it.
						if (dataItems.size() == 0) {
							needToLoadMoreData = false;
						}
						AppLogger.logInfo("Search More Fragment", "New Data:" + dataItems.size() + " :: needToLoadMoreData:" + needToLoadMoreData);
						int currentSize = mediaItems.size();
						mediaItems.addAll(dataItems);
						refreshList();
					} else {

						// A first page replaces the rows with the response's list rather than
						// copying into the old one.
						mediaItems = searchResponse.getResults();
						if (!AppUtils2.isListEmpty(mediaItems)) {
							// Puts the result adapter back if an earlier empty answer had swapped
							// in the message adapter.
							if (resultsList.getAdapter() != adapter) {
								resultsList.setAdapter(adapter);
							}
							adapter.updateItemCount();
						} else {
							// Empty first page: the message for the type is shown as the list's
							// only content. For songs, the first empty answer also repeats the
							// same request once.
							String message = "";
							if (type.equals("Song")) {
								message = getString(R.string.txt_no_search_result_alert_msg_song);
								if (songRetryAvailable) {
									songRetryAvailable = false;
									// loadResults clears loadingMore, so the repeat is handled as
									// a first page; the flag is cleared first, so a second empty
									// answer only shows the message.
									loadResults(type, argumentTypeId);
								}
							} else if (type.equals("Playlist")) {
								message = getString(R.string.txt_no_search_result_alert_msg_playlist);
							} else if (type.equals("Videos")) {
								message = getString(R.string.txt_no_search_result_alert_msg_video);
							} else if (type.equals("Album")) {
								message = getString(R.string.txt_no_search_result_alert_msg_album);
							} else if (type.equals("Artist")) {
								message = getString(R.string.txt_no_search_result_alert_msg_artist);
							} else if (type.equals("Podcast")) {
								message = getString(R.string.txt_no_search_result_alert_msg_podcast);
							}

							AppUtils2.prepareText(getActivity(), message);
							ContinueListeningAdapter2 emptyListAdapter = new ContinueListeningAdapter2(message);
							resultsList.setAdapter(emptyListAdapter);
						}

						// The banner is loaded after every first page, with rows or without.
						showSearchAd();
					}
				}
			} catch (Exception e) {
				// Any failure while showing a first page opens the non-cancelable alert whose
				// button leaves the fragment; the return skips hiding the spinner.
				try {
					e.printStackTrace();
					showNoResultsAlert(false);
				} catch (Exception exc) {
					exc.printStackTrace();
					AppLogger.reportException(exc);
				}
				return;
			}

			try {
				loadingIndicator.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.reportException(e);
			}
		} else if (caller == 200015) {

			try {

				// Playlist-details answer; anything other than a playlist item, or missing
				// details, is dropped and the spinner keeps showing.
				MediaItem mediaItem = (MediaItem) response.get("response_key_media_item");
				if (mediaItem == null
						|| mediaItem.getMediaType() != MediaType.PLAYLIST) {
					return;
				}

				try {
					MediaSetDetails mediaDetails = (MediaSetDetails) response.get("response_key_media_details");
					if (mediaDetails == null) {
						return;
					}
					// Each track becomes a row typed "track" with zero counts and the track's own
					// screen source.
					List<Track> tracks = mediaDetails.getTracks(sourceSection);
					mediaItems = new ArrayList<MediaItem>();
					mediaItems.clear();
					for (Track track : tracks) {
						MediaItem item = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(), track.getImageUrl(), track.getBigImageUrl(), "track", 0, 0, track.getImageData(), track.getAlbumId(), track.getScreenSource());
						mediaItems.add(item);
					}

					// The adapter reads the fragment field, so only its count needs refreshing
					// after the list is replaced.
					if (!AppUtils2.isListEmpty(mediaItems)) {
						adapter.updateItemCount();
						loadingIndicator.setVisibility(View.GONE);
					} else {
						String message = getString(R.string.txt_no_search_result_alert_msg_playlist);
						AppUtils2.prepareText(getActivity(), message);
						ContinueListeningAdapter2 emptyListAdapter = new ContinueListeningAdapter2(message);
						resultsList.setAdapter(emptyListAdapter);
						loadingIndicator.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.reportException(e);
					loadingIndicator.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.reportException(e);
			}
		}
	}

	@Override
	public boolean handleBackPressed() {
		try {
			if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
				if (!((MainActivity) getActivity()).playerBar.handleBackPress()) {
					((MainActivity) getActivity()).playerBar.collapse();
				}
				return true;
			} else if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isQueueOpen()) {
				if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
					getActivity().getSupportFragmentManager().popBackStack();
				} else {
					FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					ft.remove(this);
					ft.commit();
				}
				return true;
			}

		} catch (Exception e) {
			AppLogger.reportException(e);
		}
		return false;
	}

	/**
	 * Keeps the left, top and right padding and replaces only the bottom with AppUtils2's value;
	 * errors, e.g. from a list already cleared in onDestroy, are only printed.
	 */
	public void applyBottomInset() {
		try {
			resultsList.setPadding(resultsList.getPaddingLeft(),resultsList.getPaddingTop(),resultsList.getPaddingRight(), AppUtils2.getBottomPadding(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void refreshAdBanner() {
		super.refreshAdBanner();
		RelativeLayout ad1 = (RelativeLayout) rootView.findViewById(R.id.rl_mainsearch_ad1);

		ad1.setVisibility(View.GONE);

		if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity())) {
			ad1.setVisibility(View.VISIBLE);
			if (ad1.getChildCount() == 0)
				adManager.loadBanner(getActivity(), ad1, AdPlacement.More_Bucket_View_Top_Banner);
		} else {
			ad1.removeAllViews();
			ad1.setVisibility(View.GONE);
		}
	}

	private void showSearchAd() {
		// Same two checks as refreshAdBanner, but here a banner is loaded on every call, even into
		// a slot that already holds one.
		if (!AppLogger.canPlayOffline(getActivity())
				|| !AppLogger.shouldShowAdsForNewUsers(getActivity())) {
			return;
		}

		RelativeLayout ad1 = (RelativeLayout) rootView.findViewById(R.id.rl_mainsearch_ad1);
		ad1.setVisibility(View.VISIBLE);
		AppLogger.logInfo("DFP", "Search_Result_Song");
		adManager.loadBanner(getActivity(), ad1, AdPlacement.More_Bucket_View_Top_Banner);
	}

	/**
	 * Single place for refreshing the adapter's count after mediaItems changes; does nothing once
	 * the adapter is gone.
	 */
	private void refreshList() {
		if (adapter != null) {
			adapter.updateItemCount();
		}
	}

	/**
	 * The main toolbar's back arrow goes through the activity's back handling.
	 */
	private void setupNavigation() {

		((MainActivity) getActivity()).mainToolbar
				.setNavigationOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							getActivity().onBackPressed();
						} catch (Exception e) {
							AppLogger.reportException(e);
						}

					}
				});
	}

	/**
	 * Receives row taps and most menu actions; while it is unset those taps do nothing.
	 */
	public void setMediaListener(MediaItemClickListener listener) {
		mediaListener = listener;
	}

	private String artistId;

	/**
	 * First page: start 1, size 40. Clearing loadingMore makes the callbacks treat the answer as a
	 * first page; artistId is sent with every request.
	 */
	public void loadResults(String type, String typeId) {
		loadingMore = false;
		dataManager.fetchPlaylistDetails(type, String.valueOf(1), String.valueOf(40), this, typeId, artistId);
	}

	/**
	 * A custom Adapter used to provide views for the result list items.
	 */
	private class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,ContextMenuDialog.ContextMenuListener {

		/**
		 * Every row uses this one view type.
		 */
		private int viewType = 1000;
		ContextMenuDialog menuDialog;
		/**
		 * Row count the RecyclerView sees; only the constructor and updateItemCount change it, so
		 * updateItemCount must follow every change to mediaItems or count and list disagree.
		 */
		int itemCount = 0;
		private String saveOfflineLabel = "";
		/**
		 * Icon shown for the save-offline entry of the next context menu; each more-button tap
		 * sets it to check or download.
		 */
		private int downloadIcon = R.string.ic_download;

		public SearchResultsAdapter() {
			saveOfflineLabel = context.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
			itemCount = AppUtils2.isListEmpty(mediaItems) ? 0 : mediaItems.size();
		}

		@Override
		public int getItemViewType(int position) {
			return viewType;
		}

		@Override
		public int getItemCount() {
			return itemCount;
		}

		/**
		 * Holds one row's views; the holder stores itself as the row's tag.
		 */
		public class ResultViewHolder extends RecyclerView.ViewHolder {
			RelativeLayout rowLayout;
			GlymphTextView moreButton;
			RelativeLayout adLayout;
			ImageButton playButton;
			TextView titleText;
			TextView subtitleEnglishText;
			LanguageTextView subtitleText;
			public CustomCacheStateProgressBar cacheProgress;
			ImageView adImage, coverImage;
			LinearLayout rightButtons, contentLayout;

			public ResultViewHolder(View itemView) {
				super(itemView);
				rowLayout = (RelativeLayout) itemView.findViewById(R.id.linearlayout_search_result_line);
				moreButton = (GlymphTextView) itemView.findViewById(R.id.player_queue_line_button_more);
				adLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search_ad);
				playButton = (ImageButton) itemView.findViewById(R.id.search_result_line_button_play);
				titleText = (TextView) itemView.findViewById(R.id.search_result_line_top_text);
				subtitleEnglishText = (TextView) itemView.findViewById(R.id.search_result_text_media_type_and_name_english);
				subtitleText = (LanguageTextView) itemView.findViewById(R.id.search_result_text_media_type_and_name);
				adImage = (ImageView) itemView.findViewById(R.id.iv_media_search_result_advertisement);
				coverImage = (ImageView) itemView.findViewById(R.id.search_result_media_image);
				contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
				rightButtons = (LinearLayout) itemView.findViewById(R.id.ll_right_buttons);
				cacheProgress = (CustomCacheStateProgressBar) itemView.findViewById(R.id.media_details_progress_cache_state);
				itemView.setTag(this);
			}
		}

		/**
		 * The id is the position, so an item's id changes whenever rows before it are added or
		 * removed.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setStableIds(boolean hasStableIds) {
		}

		@Override
		public void onItemSelected(String selection) {

		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
			try {
				if (viewholder instanceof ResultViewHolder) {
					ResultViewHolder holder = (ResultViewHolder) viewholder;
					bindItem(position, holder);

					int totalItemCount = getItemCount();
					int lastItemPos = totalItemCount > 0 ? totalItemCount - 1 : totalItemCount;
					if (totalItemCount > 0 && position == lastItemPos) {
						loadMoreIfNeeded();
					}
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}

		}

		/**
		 * Holders are recycled, so every visibility and click listener is reset before the type
		 * branch fills in content.
		 */
		public void bindItem(int position, ResultViewHolder holder) {

			AppLogger.logInfo("MainSearchResult", "Search Adapter Start");
			holder.adImage.setTag(R.string.key_placement, null);
			holder.rowLayout.setOnClickListener(this);
			holder.playButton.setOnClickListener(this);
			holder.playButton.setVisibility(View.GONE);
			holder.adImage.setVisibility(View.GONE);
			holder.adLayout.setVisibility(View.GONE);
			holder.rightButtons.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.coverImage.setVisibility(View.VISIBLE);
			holder.cacheProgress.setVisibility(View.VISIBLE);

			// The position indexes mediaItems directly, which holds only while itemCount is no
			// larger than the list.
			MediaItem mediaItem = mediaItems.get(position);
			// Artist rows get no menu button; onClick checks for artists again.
			if (AppUtils2.isArtistItem(mediaItem)) {
				holder.moreButton.setOnClickListener(null);
				holder.moreButton.setVisibility(View.GONE);
			} else {
				holder.moreButton.setOnClickListener(this);
				holder.moreButton.setVisibility(View.VISIBLE);
			}

			// onClick reads these two tags, and the image callbacks compare the object tag to tell
			// whether the row still shows this item.
			holder.rowLayout.setTag(R.id.view_tag_object, mediaItem);
			try {
				holder.rowLayout.setTag(R.id.view_tag_position, position);
			} catch (Exception exception) {
				AppLogger.reportException(exception);
			}
			AppLogger.logNotice("Search Result :::::::::::::: " + argumentType + " :::::::: " + position + " :::::::: " + mediaItem.getTitle());
			holder.titleText.setText(mediaItem.getTitle());
			// Track rows: subtitle, cache progress bar and cover image.
			if (mediaItem.getMediaType() == MediaType.TRACK) {
				try {

					String artistName = "";
					if (!TextUtils.isEmpty(mediaItem.getAlbumName())) {
						artistName = mediaItem.getAlbumName();
					}

					if (!TextUtils.isEmpty(mediaItem.getSingers())) {
						// The subtitle is the album name, then " | ", then the singers as the
						// item holds them ("A,B"). With no album, it becomes " | A,B".
						artistName += " | " + mediaItem.getSingers();
					}

					holder.subtitleText.setText(artistName);
					holder.subtitleEnglishText.setText(artistName);

					holder.cacheProgress.setVisibility(View.VISIBLE);
					holder.cacheProgress.setOnClickListener(this);
					loadItemImage(holder, mediaItem);

					try {
						// The cache state is read by the id as a string and handed to the progress
						// bar below.
						AudioCacheHolder.CacheState cacheStatus = CacheManager.getCacheState("" + mediaItem.getId());


						if (mediaItem != null) {
							holder.cacheProgress.setTag(mediaItem);
							if (mediaItem.getMediaType() == MediaType.ALBUM) {
								holder.cacheProgress.setData(mediaItem.getId(), mediaItem.getId(), 0L, false, MediaType.TRACK);
							} else {
								holder.cacheProgress.setData(mediaItem.getId(), 0L, mediaItem.getId(), false, MediaType.TRACK);
							}
						}
						holder.cacheProgress.setNotCachedStateVisibility(true);
						holder.cacheProgress.setisDefualtImageGray(true);
						holder.cacheProgress.showProgressOnly(true);
						holder.cacheProgress.setCacheState(cacheStatus);
					} catch (Exception exception) {
						AppLogger.reportException(exception);
					}


				} catch (Exception exception) {
					AppLogger.reportException(exception);
				}
			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				try {
					// Album subtitle is the item subtitle and year joined by " | ", e.g. "S | Y";
					// with no subtitle it becomes " | Y".
					String subTitle = "";
					if (!TextUtils.isEmpty(mediaItem.getSubtitle())) {
						subTitle = mediaItem.getSubtitle();
					}

					if (!TextUtils.isEmpty(mediaItem.getYear())) {
						subTitle = subTitle + " | " + mediaItem.getYear();
					}

					holder.subtitleText.setText(subTitle);
					holder.subtitleEnglishText.setText(subTitle);
					loadItemImage(holder, mediaItem);
				} catch (Exception exception) {
					AppLogger.reportException(exception);
				}
			} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				try {
					// Playlist subtitle is the track count then the label, e.g. "12 " followed by
					// albumPlaylistLabel.
					holder.subtitleText.setText(mediaItem.getTrackCount() + " " + albumPlaylistLabel);
					holder.subtitleEnglishText.setText(mediaItem.getTrackCount() + " " + albumPlaylistLabel);
					loadItemImage(holder, mediaItem);
				} catch (Exception exception) {
					AppLogger.reportException(exception);
				}
			} else if (AppUtils2.isArtistItem(mediaItem)) {
				try {
					holder.subtitleText.setText(artistLabel);
					holder.subtitleEnglishText.setText(artistLabel);
					loadArtistImage(holder, mediaItem);
				} catch (Exception exception) {
					AppLogger.reportException(exception);
				}
			} else if (mediaItem.getMediaType() == MediaType.VIDEO) {
				try {
					// Video subtitle is the album name, or empty when it is null.
					holder.subtitleText.setText(mediaItem.getAlbumName() == null ? "" : mediaItem.getAlbumName());
					holder.subtitleEnglishText.setText(mediaItem.getAlbumName() == null ? "" : mediaItem.getAlbumName());
					loadItemImage(holder, mediaItem);
				} catch (Exception exception) {
					AppLogger.reportException(exception);
				}
			}

			// The English-language setting chooses which of the two subtitle views is visible.
			if (dataManager.getPreferences().isEnglishLanguage()) {
				holder.subtitleEnglishText.setVisibility(View.VISIBLE);
				holder.subtitleText.setVisibility(View.GONE);
			} else {
				holder.subtitleEnglishText.setVisibility(View.GONE);
				holder.subtitleText.setVisibility(View.VISIBLE);
			}

			AppLogger.logInfo("MainSearchResult", "Search Adapter End");
		}


		/**
		 * Asks AudioCacheManager2 for the state that fits the item's type; artists and any other
		 * type get null, which the context menu then receives.
		 */
		AudioCacheHolder.CacheState getCacheStatus(MediaItem item){

			if(item.getMediaType() == MediaType.TRACK) {
				return AudioCacheManager2.getTrackCacheState(getActivity().getApplicationContext(),"" + item.getId());
			}else if(item.getMediaType() == MediaType.ALBUM) {
				return AudioCacheManager2.getAlbumCacheState(getActivity().getApplicationContext(),"" + item.getId());
			}else if(item.getMediaType() == MediaType.PLAYLIST) {
				return AudioCacheManager2.getPlaylistCacheState(getActivity().getApplicationContext(),"" + item.getId());
			}else if(item.getMediaType() == MediaType.VIDEO) {
				return AudioCacheManager2.getVideoCacheState(getActivity().getApplicationContext(),"" + item.getId());
			}

			return null;
		}

		/**
		 * When a selected button is pressed.
		 */
		@Override
		public void onClick(final View view) {
			// The first click on any row control records "search_used"; the set is saved only when
			// it changes.
			Set<String> searchData = AppUtils2.getUsedFeatures();
			if (!searchData.contains("search_used")) {
				searchData.add("search_used");
				AppUtils2.saveUsedFeatures(searchData);
			}
			switch (view.getId()) {
				// Tap on a whole row.
				case R.id.linearlayout_search_result_line:
					final MediaItem mediaItem = (MediaItem) view.getTag(R.id.view_tag_object);
					if (mediaItem != null && !TextUtils.isEmpty(mediaItem.getTitle())) {
						// A row titled exactly "no" ignores taps.
						if (mediaItem.getTitle().equals("no")) {
							return;
						}
					}

					if (mediaListener != null) {
						// Artists are switched to ARTIST_OLD and given the source section before
						// going to the listener's onMediaItemShare.
						if ((mediaItem.getMediaType() == MediaType.ARTIST) || (mediaItem.getMediaType() == MediaType.ARTIST_OLD)) {

							mediaItem.setMediaType(MediaType.ARTIST_OLD);

							mediaItem.screensource = sourceSection;
							mediaListener.onMediaItemShare(mediaItem);
						} else if (mediaItem.getMediaType() == MediaType.TRACK) {
							// Tracks play from a window of the list around the tapped position.
							int position = (int) view.getTag(R.id.view_tag_position);
							AnalyticsTracker.trackEvent(AnalyticsCategory.Search.toString(), AnalyticsAction.SearchRecentTappedToPlay.toString(), LabelType.Song.toString(), 0);
							playFromList(position, mediaItems);
						} else if (MusicService.playerService != null && MusicService.playerService.isActive()) {
							mediaListener.onQueueUpdated(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
						} else if (mediaItem.getMediaType() != MediaType.VIDEO) {
							mediaListener.onQueueUpdated(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
						}
					}
					break;
				case R.id.search_result_line_button_play: {
					// The play button sits two levels below the tagged row view.
					playMediaItem((MediaItem) ((View) ((View) view.getParent()).getParent()).getTag(R.id.view_tag_object));
				}
				break;
				case R.id.player_queue_line_button_more:
					// The more button also sits two levels below the tagged row.
					final View viewBottom = (View) view.getParent().getParent();
					final MediaItem mediaItem1 = (MediaItem) viewBottom.getTag(R.id.view_tag_object);
					if(AppUtils2.isArtistItem(mediaItem1)){
						return;
					}

					// The menu hands this position back, and onMenuItemSelected uses it to look
					// the item up in mediaItems.
					int position = (int) viewBottom.getTag(R.id.view_tag_position);

					AudioCacheHolder.CacheState cacheStatus = getCacheStatus(mediaItem1);


					saveOfflineLabel = context.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
					// A cached item shows a check icon; every other state, null included, shows
					// the download icon.
					if(cacheStatus == AudioCacheHolder.CacheState.CACHED){
						downloadIcon = R.string.ic_check;
						AppLogger.logDebug("text_save_offline", saveOfflineLabel);
					}else{
						downloadIcon = R.string.ic_download;

					}


					// The two menus differ only in the third argument, which is true for videos.
					if (mediaItem1.getMediaType() == MediaType.VIDEO) {
						menuDialog = new ContextMenuDialog(getActivity(), saveOfflineLabel, downloadIcon, true, position, this, mediaItem1.getMediaType(), true, cacheStatus, mediaItem1);
					} else {
						menuDialog = new ContextMenuDialog(getActivity(), saveOfflineLabel, downloadIcon, false, position, this, mediaItem1.getMediaType(), true, cacheStatus, mediaItem1);
					}

					menuDialog.show(view);
					// The button stays disabled until the menu closes, so repeated taps cannot
					// open a second menu.
					view.setEnabled(false);
					menuDialog.setDismissListener(new ContextMenuDialog.ContextMenuDismissListener() {
						@Override
						public void onDismiss() {
							view.setEnabled(true);
						}
					});
					// Hide the soft keyboard while the menu is shown
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// There may be no focused view, in which case the call fails and the failure
					// is reported.
					try {
						imm.hideSoftInputFromWindow(getActivity()
								.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {
						AppLogger.reportException(e);
					}
					break;
				case R.id.media_details_progress_cache_state:
					// When saving offline is not allowed, a notice is shown and the click ends
					// without the inset update.
					if (!AppUtils2.canSaveOffline()) {
						AppUtils2.showOfflineNotAllowed(getActivity());
						return;
					}
					try {
						// For track rows bindItem stored the item as this bar's tag.
						final MediaItem item = (MediaItem) view.getTag();
						cacheItem(item);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}

			// The bottom inset is reapplied after each click that did not return early.
			applyBottomInset();
		}

		@Override
		public void onMenuItemSelected(int menuId, int position, boolean isParentHome, String optionName) {
			if (getActivity() == null) {
				return;
			}
			String play = getActivity().getString(R.string.caching_text_play);
			String queueAdd = getActivity().getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
			String viewDetails = getActivity().getString(R.string.media_details_custom_dialog_long_click_view_details);
			String download = getActivity().getString(R.string.general_download);
			String downloadmp4 = getActivity().getString(R.string.general_download_mp4);
			String saveOffline = getActivity().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
			String playNext = getActivity().getString(R.string.music_detial_3dot_for_playnext);
			String viewAlbum = getActivity().getString(R.string.music_detial_3dot_for_viewalbum);
			String addToPlaylist = getActivity().getString(R.string.more_menu_add_to_playlist);


			if (mediaItems == null || mediaItems.size() <= 0) {
				return;
			}
			try {
				MediaItem mediaItem = mediaItems.get(position);
				// Analytics action by type; artists and other types keep the songs action.
				String actionForAnalytics = AnalyticsAction.SearchRecent3DotMenuSongs.toString();

				if (mediaItem.getMediaType() == MediaType.ALBUM) {
					actionForAnalytics = AnalyticsAction.SearchRecent3DotMenuAlbum.toString();

				} else if (mediaItem.getMediaType() == MediaType.TRACK) {
					actionForAnalytics = AnalyticsAction.SearchRecent3DotMenuSongs.toString();

				} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
					actionForAnalytics = AnalyticsAction.SearchRecent3DotMenuPlaylists.toString();

				} else if (mediaItem.getMediaType() == MediaType.VIDEO) {
					actionForAnalytics = AnalyticsAction.SearchRecent3DotMenuVideo.toString();
				}


				if (mediaItem != null) {
					if (optionName.equals(addToPlaylist)) {
						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.AddtoPlaylist.toString(), 0);
					} else if (optionName.equals(play)) {
						playMediaItem(mediaItem);
					} else if (optionName.equals(downloadmp4) || optionName.equals(download)) {
						// Download options open the connecting activity with the item and log a
						// download event with its title and the search-result source page.
						Intent intent = new Intent(getActivity(),DownloadConnectingActivity.class);
						intent.putExtra("extra_media_item",mediaItem);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivity().startActivity(intent);

						Map<String, String> mapDownload = new HashMap<String, String>();
						mapDownload.put(SourcePage.TitleOfTheSong.toString(),mediaItem.getTitle());
						mapDownload.put(SourcePage.SourceSection.toString(),SourcePage.SearchResult.toString());
						AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), mapDownload);
					} else if (optionName.equals(queueAdd)) {
						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.Addtoqueue.toString(), 0);
						if (mediaListener != null) {
							mediaListener.onMediaItemDetails(mediaItem);
						}
					} else if (optionName.equals(viewDetails)) {
						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.ViewDetails.toString(), 0);
						if (mediaListener != null) {
							mediaListener.onQueueUpdated(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
						}
					} else if (optionName.equals(saveOffline)) {

						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.Download.toString(), 0);
						if (mediaListener != null) {
							mediaListener.onMediaItemPlay(mediaItem);
						}
					} else if (optionName.equals(playNext)) {
						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.PlayNext.toString(), 0);
						// Play next applies to tracks only; the item is turned into a one-track
						// list.
						if (mediaItem.getMediaType() == MediaType.TRACK) {
							Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImageData(), mediaItem.getAlbumId(),mediaItem.getScreenSource());
							List<Track> tracks = new ArrayList<Track>();
							tracks.add(track);
							((MainActivity) getActivity()).playerBar.playNext(tracks, sourceSection);
						}
					} else if (optionName.equals(viewAlbum)) {
						AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(),actionForAnalytics, LabelType.ViewAlbum.toString(), 0);
						if (mediaListener != null) {
							mediaListener.setMediaItemSelected(mediaItem, false);
						}
					}
				}
			} catch (Exception exc) {
				AppLogger.reportException(exc);
			}


		}

		private void playFromList(int position, List<MediaItem> itemList) {
			// A position at or past the list's end does nothing.
			if (itemList == null || itemList.size() - 1 < position) {
				return;
			}
			try {

				// Play a window of at most 40 items that contains the tapped one.
				if (itemList.size() > 40) {
					List<MediaItem> itemLocalList = new ArrayList<MediaItem>();
					int currentPos = position;
					if((position+40)< itemList.size()) {
						itemLocalList.addAll((itemList.subList(position,position+40)));
						position = 0;
					}else {
						// This reduces to 40 - (size - tapped): for size 100 and tap 75 that is
						// 15, and the loop starts at size - 40, here 60.
						position = currentPos - (currentPos-(40-(itemList.size()-currentPos)));
						for (int i = (currentPos-(40-(itemList.size()-currentPos))); i < (currentPos-(40-(itemList.size()-currentPos)))+40; i++) {
							itemLocalList.add(itemList.get(i));
						}
					}
					itemList=itemLocalList;
				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}
			MediaItem mediaItem = itemList.get(position);
			// Each row becomes a Track marked "artist_songs" with this fragment's source section,
			// and playback starts at the window position.
			if (mediaItem.getMediaType() == MediaType.TRACK) {
				if ((itemList == null) || (itemList.size() == 0)) return;
				List<Track> tracks = new ArrayList<Track>();
				for (int i = 0; i < itemList.size(); i++) {
					MediaItem itemAtIndex = itemList.get(i);
					Track track = new Track(itemAtIndex.getId(), itemAtIndex.getTitle(), itemAtIndex.getAlbumName(), itemAtIndex.getArtistName(), itemAtIndex.getImageUrl(), itemAtIndex.getBigImageUrl(), itemAtIndex.getImageData(), itemAtIndex.getAlbumId(),sourceSection);

					track.setSourceSection(sourceSection);
					track.setItemType("artist_songs");
					tracks.add(track);
				}
				((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, sourceSection, position);

			} else {
				final MediaItem mediaItem1 = mediaItem;
				// For other types a request is built from the album id, typed as an album with
				// music content, and its answer decides what plays.
				final MediaItem item1 = new MediaItem(mediaItem.getAlbumId(), "", "", "", "", "", MediaType.ALBUM.toString(), 0, 0L,sourceSection);
				item1.setMediaContentType(MediaContentType.MUSIC);
				dataManager.playMedia(item1, null, new ResponseListener() {

					@Override
					public void onSuccess(int caller, Map<String, Object> response) {
						MediaItem mediaItem = (MediaItem) response.get("response_key_media_item");
						String sourceScreen = sourceSection;
						// No item in the answer: only the tapped item plays, as a single track.
						if (mediaItem == null) {
							List<Track> tracks = new ArrayList();
							final Track track = new Track(mediaItem1.getId(), mediaItem1.getTitle(), mediaItem1.getAlbumName(), mediaItem1.getArtistName(), mediaItem1.getImageUrl(), mediaItem1.getBigImageUrl(), mediaItem1.getImageData(), mediaItem1.getAlbumId(), mediaItem1.getScreenSource());
							tracks.add(track);
							((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, sourceScreen, 0);
							return;
						}
						// Answers that are neither album nor playlist play nothing.
						if ((mediaItem.getMediaType() != MediaType.ALBUM) && (mediaItem.getMediaType() != MediaType.PLAYLIST)) {
							return;
						}
						try {
							MediaSetDetails tracksResponse = (MediaSetDetails) response.get("response_key_media_details");
							// Playlist tracks get the playlist artwork and item; album tracks get
							// the album name and item; both take the artist name from the
							// arguments. Playback starts at the tapped item's id.
							if ((tracksResponse != null)) {
								List<Track> tracks = tracksResponse.getTracks(sourceScreen);
								if (mediaItem.getMediaType() == MediaType.PLAYLIST) {

									mediaItem.setPlaylistArtworkUrl(tracksResponse.getPlaylistImages());
									for (Track track : tracks) {
										track.setMediaItem(mediaItem);
										track.setArtistName(argumentArtistName);
									}
								} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
									for (Track track : tracks) {
										track.setAlbumName(tracksResponse.getAlbumName());
										track.setArtistName(argumentArtistName);
										track.setMediaItem(mediaItem);
									}
								}
								((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, sourceScreen, indexOf(tracks, mediaItem1.getId()));
							}
						} catch (Exception e) {
							AppLogger.reportException(e);

						}
					}

					// Returns the index of the track with this id, or 0 when none matches, so
					// playback starts at the first track.
					private int indexOf(List<Track> tracks, long trackId) {
						for (int i = 0; i < tracks.size(); i++) {
							if (trackId == tracks.get(i).getId()) {
								return i;
							}
						}
						return 0;
					}

					@Override
					public void onFailure(int caller, ApiClient.ErrorType errorType, String errorMessage) {
						// On failure only the tapped item plays, as a single track.
						List<Track> tracks = new ArrayList();
						tracks.add(new Track(mediaItem1.getId(), mediaItem1.getTitle(), mediaItem1.getAlbumName(), mediaItem1.getArtistName(), mediaItem1.getImageUrl(), mediaItem1.getBigImageUrl(), mediaItem1.getImageData(), mediaItem1.getAlbumId(), mediaItem1.getScreenSource()));
						((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, sourceSection, 0);
					}

					@Override
					public void onStart(int caller) {
						try {
							// A please-wait toast covers the time until the answer arrives.
							AppUtils2.makeToast(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							AppLogger.reportException(e);
						}
					}
				});
			}
		}

		/**
		 * Non-video items go to the listener's onMediaItemDownload; videos and an unset listener
		 * do nothing.
		 */
		private void playMediaItem(MediaItem mediaItem) {

			if (mediaListener != null) {
				if (mediaItem.getMediaType() != MediaType.VIDEO) {

					mediaListener.onMediaItemDownload(mediaItem);

				}
			}
		}

		private void loadArtistImage(ResultViewHolder holder, MediaItem mediaItem) {
			// The URL comes from the item's image map for the size code 2, falling back to the
			// item's own image URL.
			String contentType = AdUnitResolver.getImageSize(2, "");
			String imageUrl = AdUnitResolver.getImageUrl(mediaItem.getImageMap(), contentType);
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = mediaItem.getImageUrl();
			}
			if ((imageUrl != null) && (imageUrl.length() > 0)) {
				// The old picture is cleared first so a recycled row does not show the previous
				// artist while loading.
				holder.coverImage.setImageBitmap(null);

				ImageLoader.getInstance(getActivity()).loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
					@Override
					public void onBitmapLoaded(Bitmap ivr) {
						// The row may have been rebound while loading; a bitmap for another item
						// is dropped.
						if (holder.rowLayout.getTag(R.id.view_tag_object) != mediaItem)
							return;
						try {
							Bitmap bitmap = ivr;
							// Cropped to a centered square before rounding, e.g. a 200x300 image
							// is cut at y 50 to 200x200, and a 300x200 one at x 50.
							if (ivr.getWidth() < ivr.getHeight()) {

								bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
							} else if (ivr.getWidth() > ivr.getHeight()) {

								bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
							}
							holder.coverImage.setBackgroundResource(0);
							holder.coverImage.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, getActivity()));
						} catch (Exception exceprion) {
							AppLogger.reportException(exceprion);
						}
					}

					@Override
					public void onBitmapFailed(final Drawable placeholder) {
						// Same rebind check; a failed load shows the default artist drawable.
						if (holder.rowLayout.getTag(R.id.view_tag_object) != mediaItem)
							return;
						holder.coverImage.setImageBitmap(null);
						holder.coverImage.setBackgroundResource(R.drawable.ic_artist_default);
					}
				});
			} else {
				ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.coverImage, R.drawable.ic_artist_default);
			}
		}

		/**
		 * Recomputes the cached count from mediaItems (0 when empty or null) and redraws every
		 * row.
		 */
		public void updateItemCount() {
			itemCount = AppUtils2.isListEmpty(mediaItems) ? 0 : mediaItems.size();
			notifyDataSetChanged();
		}

		private void loadItemImage(ResultViewHolder holder, MediaItem mediaItem) {

			// Videos use a video placeholder, all other types the album tile placeholder.
			int defdrawable = R.drawable.background_home_tile_album_default;
			if(mediaItem.getMediaType() == MediaType.VIDEO){
				defdrawable = R.drawable.background_home_tile_video_default_small_square;
			}


			try {
				// A playlist with its own artwork uses it directly and skips the URL search below.
				if ((mediaItem.getMediaType() == MediaType.PLAYLIST)
						&& (!TextUtils.isEmpty(mediaItem.getPlaylistArtwork()))) {
					String imageUrlLocal = mediaItem.getPlaylistArtwork();


					ImageLoader.getInstance(getActivity()).loadImage(null, imageUrlLocal, holder.coverImage, defdrawable);
					return;
				}

				String imageUrl = "";
				if ((mediaItem.getMediaType() == MediaType.ARTIST)
						|| (mediaItem.getMediaType() == MediaType.ARTIST_OLD)) {
					// Artists take the size-code-2 image from the map; videos take the first URL
					// from the cached density; other types take the first URL from the data
					// manager's density bucket.
					String contentType = AdUnitResolver.getImageSize(2, "");
					imageUrl = AdUnitResolver.getImageUrl(mediaItem.getImageMap(), contentType);

				} else if (mediaItem.getMediaType() == MediaType.VIDEO) {

					String[] imgUrlLocal =
							AdUnitResolver.getImageUrls(mediaItem.getImageMap(), 1, DataManager.getCachedDensity());
					if (imgUrlLocal != null && imgUrlLocal.length > 0) {
						imageUrl = imgUrlLocal[0];
					}
				} else {
					String[] imgUrlLocal =
							AdUnitResolver.getImageUrls(mediaItem.getImageMap(), 0,
									dataManager.getDensityBucket());
					if (imgUrlLocal != null && imgUrlLocal.length > 0) {
						imageUrl = imgUrlLocal[0];
					}
				}
				// Falls back to the item's own image URL when the map gave nothing.
				if (TextUtils.isEmpty(imageUrl)) {
					imageUrl = mediaItem.getImageUrl();
				}

				if ((imageUrl != null) && (imageUrl.length() > 0)) {
					if(mediaItem.getMediaType() == MediaType.VIDEO){
						ImageLoader.getInstance(getActivity()).loadVideoImage(null, imageUrl, holder.coverImage, defdrawable, null);
					}else{
						ImageLoader.getInstance(getActivity()).loadImage(null, imageUrl, holder.coverImage, defdrawable);
					}

				} else {
					ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.coverImage, defdrawable);
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
				ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.coverImage, defdrawable);
			} catch (Error er) {

			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View row;
			// A type id of "22" selects the video row layout; every other id uses the artist
			// result row.
			if (argumentTypeId.equals("22")){
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media_search_result_line_video, null);
			}else{
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media_artist_result_line, null);
			}
			ResultViewHolder holder = new ResultViewHolder(row);
			return holder;
		}
	}

	/**
	 * Non-cancelable alert for a failed result; its button leaves the fragment through the
	 * activity's back handling, and if that fails the dialog is cancelled.
	 */
	private void showNoResultsAlert(boolean needRetry) {
		try {
			// A detached fragment or missing activity shows nothing.
			if (isDetached() || getActivity() == null)
				return;
			String message = getString(R.string.txt_no_search_result_alert_msg1);

			alertDialog = new CustomAlertDialog(getActivity());
			alertDialog.setMessage(message);
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						getActivity().onBackPressed();
					} catch (Exception e) {
						dialog.cancel();
					}
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Called when the last row is bound. No request while a page is on its way, after the view is
	 * destroyed, or once an empty page has ended paging.
	 */
	private void loadMoreIfNeeded() {
		if (loadingMore)
			return;
		if (resultsList == null)
			return;
		if (!needToLoadMoreData)
			return;

		if (adapter != null && adapter.getItemCount() > 0) {
			AppLogger.logMessage("ArtistMoreFragment", "totalItemCount inner");
			boolean needToLoadMoreItems =
					!AppUtils2.isListEmpty(mediaItems) && (mediaItems.size() < searchResponse.getTotalCount());
			if (needToLoadMoreItems) {
				AppLogger.logMessage("ArtistMoreFragment", "More Items are requested - throttling !!!");
				requestNextPage();
				applyBottomInset();
			}
		}


	}

	/**
	 * Sends the next page from the response's type and type id; the start index is one-based, e.g.
	 * 40 rows give start "41" with size 40.
	 */
	private void requestNextPage() {
		final int currentSize = mediaItems.size();
		// Raised before sending so onStart shows the loading-more toast and onSuccess appends.
		loadingMore = true;

		dataManager.fetchPlaylistDetails(searchResponse.getType(), Integer.toString(currentSize + 1), Integer.toString(40), this, searchResponse.getTypeId(), artistId);
	}

	/**
	 * Joins singer names with commas and no spaces, e.g. A, B, C gives "A,B,C"; the list must hold
	 * at least one singer, since the first is read unconditionally.
	 */
	private String joinSingerNames(List<Singer> singers) {
		String singerNames = singers.get(0).getName();
		for (int i = 1; i < singers.size(); i++) {
			singerNames += "," + singers.get(i).getName();
		}
		return singerNames;
	}

	/**
	 * The title is the name argument, or the type when the name is empty or null.
	 */
	private String resolveTitle() {
		if (!TextUtils.isEmpty(argumentName)) {
			return argumentName;
		} else {
			return argumentType;
		}
	}

	/**
	 * Replaces the activity's main toolbar with the fragment's own: title from resolveTitle, no
	 * subtitle, a back arrow, then registered with the activity. Does nothing before a view
	 * exists.
	 */
	private void setupToolbar() {
		if (rootView == null) {
			return;
		}
		((MainActivity) getActivity()).hideMainToolbar();

		toolbar = (Toolbar) rootView
				.findViewById(R.id.toolbar_actionbar_fragment);
		toolbar.setTitle("");

		LanguageTextView textViewTitle = (LanguageTextView) toolbar
				.findViewById(R.id.header);
		LanguageTextView textViewSubTitle = (LanguageTextView) toolbar
				.findViewById(R.id.header_sub);

		textViewTitle.setText(resolveTitle());
		textViewSubTitle.setVisibility(View.GONE);

		toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);

		toolbar.setNavigationIcon(R.drawable.back_material_btn);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment toolbar's back arrow uses this fragment's own back handling, so an
				// expanded player bar is collapsed first.
				handleBackPressed();
			}
		});

		AppUtils2.styleToolbar(getActivity(), toolbar);

		((MainActivity) getActivity()).setFragmentToolbar(toolbar);
	}

	/**
	 * Wraps the item in a Track with an empty source section, links track and item both ways
	 * through the item's tag, and hands both to AudioCacheManager.
	 */
	public void cacheItem(MediaItem mediaItem){
		final Track mCurrentTrack = new Track(mediaItem.getId(),mediaItem.getTitle(),mediaItem.getAlbumName(),mediaItem.getArtistName(),mediaItem.getImageUrl(),mediaItem.getBigImageUrl(),mediaItem.getImageData(),mediaItem.getAlbumId(),mediaItem.getScreenSource());
		mCurrentTrack.setSourceSection("");


		mediaItem.tag = mediaItem;
		mCurrentTrack.setMediaItem(mediaItem);
		AudioCacheManager.cacheMediaItem(getActivity(),mediaItem,mCurrentTrack);
	}

	/**
	 * Reapplies the title, navigation, toolbar and bottom tabs when the fragment is shown again;
	 * the two flags are not read.
	 */
	public void onShown(boolean update, boolean reset) {
		((MainActivity) getActivity()).setActionBarTitle(resolveTitle(), "");
		setupNavigation();
		AppUtils2.updateMainToolbar((MainActivity) getActivity());
		updateHomeChrome();
		setupToolbar();
	}

	/**
	 * Hides or shows the bottom tabs on a HomeActivity host; with any other host the failed cast
	 * is only printed.
	 */
	public void updateHomeChrome() {
		try {
			((HomeActivity) getActivity()).updateBottomTabs(false, true);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}


}
