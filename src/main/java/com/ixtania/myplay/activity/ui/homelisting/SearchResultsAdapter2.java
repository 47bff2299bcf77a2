/*
 * Shows search results in a RecyclerView as playlist rows, with ad banner rows mixed in when ads
 * apply and one extra row at the end that holds a horizontal listing. populateItems builds items,
 * inserting ad placeholder entries when ads apply, so each index of items is also an adapter
 * position. getItemViewType picks the row type: the position equal to items.size() is the listing
 * row, titles with the ad prefix are ad rows, and all others are playlist rows. onCreateViewHolder
 * and onBindViewHolder build and fill each type. Taps on rows come back through onClick, which
 * opens dialogs or calls the item listener, and binding the last position asks the end-of-list
 * listener to load more.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.EndOfListListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PlaylistOptionsDialog;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


	//The context for this adapter needed to pass to any internal object.
	private FragmentActivity activity;
	/** listener callback object to communicate with parent*/
	private MediaItemListener itemListener;
	/**
	 * Gets refresh() when the last adapter position, which is the listing row, is bound. While it
	 * is null, no paging callback is made.
	 */
	private EndOfListListener loadMoreListener;
	/**
	 * Passed to the nested HomeListingAdapter4 in the listing row so taps on its contents reach
	 * the parent.
	 */
	private ContentListener contentListener;
	/** List of MediaItem objects*/
	public List<MediaItem> items = new ArrayList<MediaItem>();

	private DataManager settings;
	/**
	 * Passed to PlaylistOptionsDialog when the more button of a row is tapped.
	 */
	private String searchTerm="";

	/**
	 * Placeholder titles are this prefix plus "1", "2" or "3". getItemViewType treats any title
	 * that starts with the prefix as an ad row.
	 */
	public static String AD_UNIT_ID_PREFIX = "ad_unit_id_";
	private DfpAdManager tileHelper;
	/**
	 * Row type codes returned by getItemViewType and matched again in onCreateViewHolder.
	 */
	int viewTypeAd = 1;
	int viewTypeItem = 2;
	int viewTypeListing = 3;

	/**
	 * Maps an adapter position to its banner layout so a banner is loaded once per position. It
	 * becomes null after clearLayoutCache and is rebuilt on the next ad bind.
	 */
	private HashMap<Integer, RelativeLayout> layoutCache = null;
	/**
	 * Read by populateItems. Ad placeholders are only inserted while this is true.
	 */
	private boolean isPlaylistSpotEnabled = true;
	private List<HomeListingData> listingData = new ArrayList<>();
	/**
	 * When true, setListingData marks matching listing contents as selected, and new nested
	 * adapters get favorites enabled.
	 */
	private boolean hasListing = false;
	/**
	 * Translated suffix shown after the track count of playlist rows.
	 */
	private String bottomText;


	/**
	 * ViewHolder pattern,
	 * reduces the need for findViewById operations.
	 *
	 */
	public class PlaylistViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout resultLine;
		RelativeLayout adContainer;
		GlymphTextView moreButton;
        TextView topText;
        TextView englishTitle;
		LanguageTextView titleText;
		ImageView mediaImage;
		ImageView adImage;
		ImageButton playButton;
		LinearLayout contentLayout,rightButtonsLayout;
		public CustomCacheStateProgressBar cacheProgress;
		/**
		 * Each view is looked up once here. The holder is also stored as the view's tag.
		 */
		public PlaylistViewHolder(
                View convertView) {
			super(convertView);
			this.resultLine = (RelativeLayout) convertView.findViewById(R.id.linearlayout_playlist_result_line);
			this.moreButton = (GlymphTextView) convertView.findViewById(R.id.player_queue_line_button_more);
			this.adContainer = (RelativeLayout) convertView.findViewById(R.id.rl_playlist_ad);
			this.playButton = (ImageButton) convertView.findViewById(R.id.playlist_result_line_button_play);
            this.topText = (TextView) convertView.findViewById(R.id.playlist_result_line_top_text);
            this.englishTitle =  (TextView) convertView.findViewById(R.id.playlist_result_text_media_type_and_name_english);
			this.titleText = (LanguageTextView) convertView.findViewById(R.id.playlist_result_text_media_type_and_name);
			this.adImage = (ImageView) convertView.findViewById(R.id.iv_media_playlist_result_advertisement);
			this.mediaImage = (ImageView) convertView.findViewById(R.id.playlist_result_media_image);
			this.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
			this.rightButtonsLayout = (LinearLayout) convertView.findViewById(R.id.ll_right_buttons);
			this.cacheProgress = (CustomCacheStateProgressBar) convertView.findViewById(R.id.media_details_progress_cache_state);
			convertView.setTag(this);
		}
	}

	/**
	 * Constructor for the service adapter.
	 * @param categoryItems - the category items from the API service.
	 * @param activity - context for this adapter
	 * @param mediaCategoryType - media category type, like my media, and so on.
	 * @param mediaContentType - media type, like video, article, etc.
	 */
	public SearchResultsAdapter2(List<MediaItem> categoryItems,
                                 FragmentActivity activity, MediaCategoryType mediaCategoryType,
                                 MediaContentType mediaContentType, DfpAdManager dfpAdHelper, boolean isPlaylistSpotEnabled,String searcTerm) {
		// Must be assigned before populateItems runs, because populateItems reads it to decide
		// whether to insert ads.
		this.isPlaylistSpotEnabled = isPlaylistSpotEnabled;
		this.activity = activity;
		// Supplies the density bucket used for image URLs and the English text preference read
		// during binding.
		this.settings = DataManager.getInstance(activity);
		this.tileHelper = DfpAdManager.getInstance(this.activity);
		populateItems(categoryItems);
		layoutCache = new HashMap<Integer, RelativeLayout>();

		this.searchTerm=searcTerm;
		bottomText=activity.getResources().getString(R.string.search_results_layout_bottom_text_album_playlist);
		bottomText=AppUtils2.translateText(activity, bottomText);
	}

	/**
	 * getItemCount always counts the listing row, so totalItems is at least 1. refresh fires when
	 * pos is the final index. For example, with 10 items the count is 11, so refresh fires when
	 * position 10 is bound.
	 */
	private void checkLoadMore(int pos) {
		if (loadMoreListener == null) {
			return;
		}

		int totalItems = getItemCount();
		if (totalItems > 0) {
			if (pos == (totalItems - 1)) {
				loadMoreListener.refresh();
			}
		}
	}

	/**
	 * Gives the adapter position of the listing row; viewType is not consulted, and an empty
	 * list yields 0.
	 */
	private int getListSize(int viewType) {

		if (items != null && items.size()>0) {
			return items.size();
		}else {
			return 0;
		}
	}

	/**
	 * Replaces the contents of items, keeping the same list object that getItems returns. Ads are
	 * only inserted when all four checks pass: playing offline is allowed, ads show for new users,
	 * spots are enabled, and the device is online.
	 */
	private void populateItems(List<MediaItem> categoryItems) {
		if (AppLogger.canPlayOffline(activity) && AppLogger.shouldShowAdsForNewUsers(activity) && isPlaylistSpotEnabled && AppUtils2.isOnline()) {
			// With ads enabled but an empty or null input list, items is left empty.
			items.clear();
			if (categoryItems != null && categoryItems.size() > 0) {

				items.addAll(categoryItems);
				MediaItem mediaItem = null;

				// An ad placeholder item is inserted every 7 positions
				for (int i = 0; i <= items.size(); i += 7) {
					// The placeholder at 0 uses spot 1, the one at 7 uses spot 2, and every later
					// one uses spot 3. These suffixes choose the AdPlacement in onBindViewHolder.
					if (i == 0) {
						mediaItem = new MediaItem(0, AD_UNIT_ID_PREFIX + "1", "no",
								"no", "0", "0", "no", 0, 0L, TabType.myplaylist.toString());
						items.add(i, mediaItem);
					} else if (i <= 7) {
						mediaItem = new MediaItem(0, AD_UNIT_ID_PREFIX + "2", "no",
								"no", "0", "0", "no", 0, 0L, TabType.myplaylist.toString());
						items.add(i, mediaItem);
					} else {
						mediaItem = new MediaItem(0, AD_UNIT_ID_PREFIX + "3", "no",
								"no", "0", "0", "no", 0, 0L, TabType.myplaylist.toString());
						items.add(i, mediaItem);
					}
				}
			}
		} else {
			// Without ads, the input is copied as it is and no placeholders are added.
			items.clear();
			items.addAll(categoryItems);
		}
	}

	public List<MediaItem> getItems() {
		return items;
	}

	@Override
	public int getItemCount() {
		// The extra 1 is the trailing listing row, so even an empty list shows one row.
		return  (items.size()+1);
	}
	@Override
	public int getItemViewType(int position) {
		// The listing row is at position items.size(). The first clause is the empty-list case of
		// the same test.
		if((items.size() == 0 && position == 0) || (items.size() == position)){
			return viewTypeListing;
		}
		MediaItem mediaItem = items.get(position);
		// Ad rows are found only by title prefix, not by any flag on the item.
		if (mediaItem.getTitle()
				.startsWith(AD_UNIT_ID_PREFIX)) {
			return viewTypeAd;
		}
		return viewTypeItem;
	}
	public void clearLayoutCache() {
		// Drops every cached banner. The next ad bind makes a new map and loads banners again.
		this.layoutCache = null;
	}

	public void setContentListener(ContentListener contentListener) {
		this.contentListener = contentListener;
	}

	public void setListingEnabled(boolean hasListing) {
		this.hasListing = hasListing;
	}
	/**
	 * Rebuilds items, with ads if they apply, and then rebinds every row, including the listing
	 * row.
	 */
	public void refreshItems(List<MediaItem> items) {
		populateItems(items);
		notifyDataSetChanged();
	}

	/**
	 * Chooses one image URL for the playlist row and loads it into mediaImage. If no URL is found,
	 * a null URL is passed with the default album drawable.
	 */
	public void loadPlaylistImage(final PlaylistViewHolder holder,
                                     final MediaItem mediaItem) {
		try {

			String[] adIds;
			String adId = "";
			// User-created playlists prefer their own playlist image URL. The other two branches
			// differ only in the argument passed to getImageUrls and, for offline playlists, a
			// fallback lookup.
			if (mediaItem.getPlaylistType() == MediaItem.USER_CREATE_PLAYLIST) {
				if (!TextUtils.isEmpty(mediaItem.getPlaylistImageUrl())) {
					String URL = mediaItem.getPlaylistImageUrl();
					ImageLoader.getInstance(activity).loadImage(null, URL, holder.mediaImage, R.drawable.background_home_tile_album_default);
				} else {
					adIds = AdUnitResolver.getImageUrls(mediaItem.getImages(),
							5, settings.getDensityBucket());
					if (adIds != null && adIds.length > 0)
					adId = adIds[0];
					if (TextUtils.isEmpty(adId))
						adId = mediaItem.getImageUrl();
					if (adId != null && adId.length() > 0)
						ImageLoader.getInstance(activity).loadImage(null, adId, holder.mediaImage, R.drawable.background_home_tile_album_default);
					else
						ImageLoader.getInstance(activity).loadImage(null, null, holder.mediaImage, R.drawable.background_home_tile_album_default);
				}
			} else if (mediaItem.getPlaylistType() == MediaItem.USER_OFFLINE_PLAYLIST) {
				adIds = AdUnitResolver.getImageUrls(mediaItem.getImages(), 2, settings.getDensityBucket());
				// Offline playlists try getFallbackImageUrls when the first lookup gives nothing.
				// In every branch, getImageUrl is the last resort before the default drawable.
				if (adIds == null || adIds.length == 0)
					adIds = AdUnitResolver.getFallbackImageUrls(mediaItem.getImages(), 0, settings.getDensityBucket());
				if (adIds != null && adIds.length > 0)
					adId = adIds[0];
				if (TextUtils.isEmpty(adId))
					adId = mediaItem.getImageUrl();
				if (adId != null && adId.length() > 0)
					ImageLoader.getInstance(activity).loadImage(null, adId, holder.mediaImage, R.drawable.background_home_tile_album_default);
				else
					ImageLoader.getInstance(activity).loadImage(null, null, holder.mediaImage, R.drawable.background_home_tile_album_default);

			} else {
				adIds = AdUnitResolver.getImageUrls(mediaItem.getImages(), 0, settings.getDensityBucket());
				if (adIds != null && adIds.length > 0)
					adId = adIds[0];
				if (TextUtils.isEmpty(adId))
					adId = mediaItem.getImageUrl();
				if (adId != null && adId.length() > 0)
					ImageLoader.getInstance(activity).loadImage(null, adId, holder.mediaImage, R.drawable.background_home_tile_album_default);
				else
					ImageLoader.getInstance(activity).loadImage(null, null, holder.mediaImage, R.drawable.background_home_tile_album_default);
			}

		}catch(Exception e){
			// Any exception while choosing or loading an image is reported, and the row still gets
			// the default drawable.
			AppLogger.reportException(e);
			ImageLoader.getInstance(activity).loadImage(null, null, holder.mediaImage, R.drawable.background_home_tile_album_default);
		}catch(Error e){

		}

	}

	public void setEndOfListListener(EndOfListListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppLogger.logDebug("MainSearchResult",
				"Search Adapter Start");

		// Ad rows reuse the layout cached for this position, so rebinding does not call loadBanner
		// again.
		if (holder instanceof AdViewHolder) {
            final MediaItem mediaItem = items.get(position);
            final AdViewHolder vh = (AdViewHolder) holder;
            vh.adLayout.setVisibility(View.VISIBLE);
            // The map is null after clearLayoutCache, so it is recreated lazily here.
            if (layoutCache == null) {
                layoutCache = new HashMap<>();
            }
            RelativeLayout layout = null;
            //If layout is already in cache give from cache to avoid AdManager multiple call.
            if (layoutCache.containsKey(position)) {
                layout = layoutCache.get(position);
            }
            if (layout == null) {
                layout = new RelativeLayout(activity);

					// The title suffix chooses the placement. If no suffix matches, an empty
					// layout is cached and shown.
					if (!TextUtils.isEmpty(mediaItem.getTitle())
							&& mediaItem.getTitle().equals(SearchResultsAdapter2.AD_UNIT_ID_PREFIX + "1")) {
					tileHelper.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot1);
				} else if (!TextUtils.isEmpty(mediaItem.getTitle())
						&& mediaItem.getTitle().equals(SearchResultsAdapter2.AD_UNIT_ID_PREFIX + "2")) {
					tileHelper.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot2);
				} else if (!TextUtils.isEmpty(mediaItem.getTitle())
						&& mediaItem.getTitle().equals(SearchResultsAdapter2.AD_UNIT_ID_PREFIX + "3")) {
					tileHelper.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot3);
				}


                layoutCache.put(position, layout);
            }
            // A cached layout may still be attached to the container of an earlier holder. Android
            // lets a view have only one parent, so addView below would throw unless it is removed
            // first.
            ViewGroup parent = (ViewGroup) layout.getParent();

            if (parent != null) {
                RelativeLayout p = (RelativeLayout) parent;
                p.removeView(layout);
            }
            // Clears whatever banner this recycled container held before the cached one is added.
            vh.adLayout.removeAllViews();
            vh.adLayout.addView(layout);
        } else if (holder instanceof ListingViewHolder) {
            ListingViewHolder listingViewHolder = (ListingViewHolder) holder;
            // With no listing data, only the continue-listening block is hidden. The row itself
            // stays in the count.
            if (AppUtils2.isListEmpty(listingData)) {
                listingViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            } else {
                // Only the first HomeListingData entry is ever shown. Others given to
                // setListingData are kept but not displayed.
                HomeListingData homeListingData = listingData.get(0);
                listingViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                listingViewHolder.setTitle(homeListingData.getTitle());
                RecyclerView recyclerView = (RecyclerView) listingViewHolder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView textMore = (TextView) listingViewHolder.itemView.findViewById(R.id.text_more);
                // The more text ends up hidden on both branches. The else branch only adds a debug
                // log of the content size.
                if (homeListingData.isMoreDisabled()) {
                    textMore.setVisibility(View.GONE);
                } else {
                    List<HomeListingContent> contentItems = homeListingData.getContents();
                    AppLogger.logDebug("HomeListingAdapter", "Name:" + homeListingData.getTitle() + " :: Content Size:" + contentItems.size());
                    textMore.setVisibility(View.GONE);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // An existing nested adapter is updated in place. Otherwise a new one is created
                // with the current hasListing and contentListener values.
                if (listingViewHolder.listingAdapter != null && listingViewHolder.listingAdapter instanceof HomeListingAdapter4) {
                    HomeListingAdapter4 existingAdapter = (HomeListingAdapter4) listingViewHolder.listingAdapter;
                    AppLogger.logDebug("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                    existingAdapter.setItemListener(contentListener);
                    existingAdapter.setListData(homeListingData);
                } else {
                    HomeListingAdapter4 adapter = new HomeListingAdapter4(activity, homeListingData);
                    adapter.setFavoritesEnabled(hasListing);
                    adapter.setItemListener(contentListener);
                    recyclerView.setAdapter(adapter);
                }
                // A scroll tracker is attached on every bind, labelled with the listing title.
                ListingHelper.attachScrollTracker(activity, recyclerView, homeListingData.getTitle());
            }
        } else {

			// Holders are recycled, so every visibility and listener is reset here before the
			// item's own state is applied.
			PlaylistViewHolder vh = (PlaylistViewHolder) holder;
			vh.adImage.setTag(R.string.key_placement, null);
			vh.resultLine.setOnClickListener(this);
			vh.playButton.setOnClickListener(this);
			vh.playButton.setVisibility(View.GONE);
			vh.adImage.setVisibility(View.GONE);
			vh.adContainer.setVisibility(View.GONE);
			vh.rightButtonsLayout.setVisibility(View.VISIBLE);
			vh.contentLayout.setVisibility(View.VISIBLE);
			vh.mediaImage.setVisibility(View.VISIBLE);
			vh.cacheProgress.setVisibility(View.VISIBLE);
			MediaItem mediaItem = items.get(position);
			vh.moreButton.setOnClickListener(this);
			vh.moreButton.setVisibility(View.VISIBLE);
			// onClick reads these object and position tags back from the tapped view.
			vh.moreButton.setTag(R.id.view_tag_object, mediaItem);
			vh.moreButton.setTag(R.id.view_tag_position, position);
			vh.resultLine.setTag(R.id.view_tag_object, mediaItem);
			try {
				vh.resultLine.setTag(R.id.view_tag_position, position);
			} catch (Exception ex) {
				AppLogger.reportException(ex);
			}

			AppLogger.logNotice("Search Result :::::::::::::::::::::: " + position + " :::::::: " + mediaItem.getTitle());

			vh.topText.setText(mediaItem.getTitle());

			// Track count, image and cache state are only set for PLAYLIST items. Other types keep
			// only the title.
			if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				try {
					vh.titleText.setText((mediaItem.getTrackCount()) + " " + bottomText);
					vh.englishTitle.setText((mediaItem.getTrackCount()) + " " + bottomText);
					loadPlaylistImage(vh, mediaItem);
					String content_id;

					try {
						// Cache progress is hidden for playlists with no tracks.
						if (mediaItem.getTrackCount() > 0)
							vh.cacheProgress.setVisibility(View.VISIBLE);
						else
							vh.cacheProgress.setVisibility(View.GONE);

						vh.cacheProgress.setOnClickListener(this);

						AudioCacheHolder.CacheState cacheState;
						// User-created playlists look up their cache state through a separate
						// call. Both branches use the item id as a string.
						if ((mediaItem.getPlaylistType() == (MediaItem.USER_CREATE_PLAYLIST))) {
							content_id = "" + mediaItem.getId();
							cacheState = AudioCacheManager2.getUserPlaylistCacheState(activity,
									content_id);
							vh.cacheProgress.setUserCreatedPlaylist(true);
						} else {
							content_id = "" + mediaItem.getId();
							cacheState = AudioCacheManager2.getPlaylistCacheState(activity,
									content_id);
							vh.cacheProgress.setUserCreatedPlaylist(false);
						}

						if (mediaItem != null) {
							// This tag has no key, unlike the row tags. onClick reads it back with
							// getTag().
							vh.cacheProgress.setTag(mediaItem);
							vh.cacheProgress.setData(mediaItem.getId(), 0L, mediaItem.getId(), false, MediaType.PLAYLIST);
						}

						vh.cacheProgress.setNotCachedStateVisibility(true);
						vh.cacheProgress.setisDefualtImageGray(true);
						vh.cacheProgress.showProgressOnly(true);
						vh.cacheProgress.setCacheState(cacheState);

					} catch (Exception e) {
						AppLogger.reportException(e);
					}
				} catch (Exception e) {
					AppLogger.reportException(e);
				}
			}
			// The English and localized title views are swapped by preference, so only one shows
			// at a time.
			if (settings.getPreferences().isEnglishTextEnabled()){
				vh.englishTitle.setVisibility(View.VISIBLE);
				vh.titleText.setVisibility(View.GONE);
			}else {
				vh.englishTitle.setVisibility(View.GONE);
				vh.titleText.setVisibility(View.VISIBLE);
			}

		}

		// Runs for every row type, so binding the trailing listing row is what triggers loading
		// more.
		checkLoadMore(position);
	}

	@Override
	public void onClick(View v) {
		// Rows register this adapter as their click listener, so taps are told apart by view id.
		switch (v.getId()) {

			case R.id.player_queue_line_button_more: {
				MediaItem mediaItem = (MediaItem) v.getTag(R.id.view_tag_object);
				int position = (int) v.getTag(R.id.view_tag_position);
				// Offline playlists get OfflinePlaylistDialog. All other types get
				// PlaylistOptionsDialog, flagged as user-created where that applies.
				if (mediaItem.getPlaylistType()!=MediaItem.USER_OFFLINE_PLAYLIST) {
					PlaylistOptionsDialog dialog = new PlaylistOptionsDialog(activity,
							1, mediaItem, position, itemListener,this.searchTerm, mediaItem.getPlaylistType() == MediaItem.USER_CREATE_PLAYLIST);
					dialog.showAsDialog(v);
					// The button stays disabled until its dialog is dismissed, which stops a
					// second tap from opening another dialog.
					v.setEnabled(false);
					dialog.setDismissListener(new PlaylistOptionsDialog.OnDismissListener() {

						@Override
						public void onDismiss() {
							v.setEnabled(true);
						}
					});
				}else{
					OfflinePlaylistDialog offlinePlaylistDialog = new OfflinePlaylistDialog(activity,
							1, mediaItem, position, itemListener, activity, TabType.offlineplaylist.toString(),true);
					offlinePlaylistDialog.show(v);
					v.setEnabled(false);
					offlinePlaylistDialog.setOnDismissListener(new OfflinePlaylistDialog.DismissListener() {

						@Override
						public void onDismiss() {
							v.setEnabled(true);
						}
					});
				}

				break;
			}
			case R.id.media_details_progress_cache_state: {
				// Saving offline needs a connection. When offline, only a message is shown.
				if (!AppUtils2.isOnline()){
					AppUtils2.showNoConnectionMessage(activity);
				}else {
					MediaItem mediaItem = (MediaItem) v.getTag();
					if (itemListener != null) {
						itemListener.onMediaItemOptionSaveOfflineSelected(mediaItem, 0);
					}
				}
				break;
			}

			case R.id.linearlayout_playlist_result_line: {
				MediaItem mediaItem = (MediaItem) v.getTag(R.id.view_tag_object);
				int position = (int) v.getTag(R.id.view_tag_position);
				// The position is sent one-based and counts ad rows too, since it is the adapter
				// position. Row 0 is reported as 1.
				CommonAnalytics.trackSearchResultClick(SourceManager.getLastSource(), AppUtils2.getAnalyticsContentType(mediaItem),AppUtils2.getAnalyticsContentName(mediaItem), position + 1);
				// Analytics is tracked even when no item listener is set.
				if (itemListener != null) {
					itemListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);
				}
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		if(viewType == viewTypeAd){
            // Ad and playlist rows are inflated without a parent. Only the listing row gets
            // explicit layout parameters.
            View v = LayoutInflater.from(activity).inflate(R.layout.include_common_ads, null);
            return new AdViewHolder(v);
        }else if(viewType == viewTypeListing){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
            ListingViewHolder listingViewHolder = new ListingViewHolder(v);
            // Inflating with a null root drops the layout's own width and height, so full width
            // and wrap height are set here.
            v.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return listingViewHolder;
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myplaylist_line, null);
            return new PlaylistViewHolder(v);
        }

	}

	/**
	 * Set the listener object to communicate with the parent.
	 *
	 * @param itemListener
	 */
	/** The playlist pages hand the list's end-of-list listener under this name. */
	public void setAdListener(EndOfListListener listener) {
		// Forwards to setEndOfListListener. Only one end-of-list listener is held, and the last
		// one set wins.
		setEndOfListListener(listener);
	}

	/** Empties the list before a page reloads it. */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void setItemListener(MediaItemListener itemListener) {
		// Called for details, options and save-offline actions. While it is null, those taps do
		// nothing beyond analytics.
		this.itemListener = itemListener;
	}

	public void setListingData(List<HomeListingData> data) {
		// The list is copied, so later changes to the caller's list do not reach the adapter.
		listingData = new ArrayList<>(data);
		if (hasListing && data != null && data.size() > 0) {
			HomeListingData test = data.get(0);
			if (!AppUtils2.isListEmpty(test.getContents()) && !AppUtils2.isListEmpty(items)) {
				List<Long> ids = new ArrayList<>();
				// Collects non-zero ids of the current items. Contents of the first listing whose
				// content id is in that set get selected state 1.
				for (MediaItem item : items) {
					if (item.getId() != 0) {
						ids.add(item.getId());
					}
				}
				for (HomeListingContent homeListingContent : test.getContents()) {
					if (ids.contains(homeListingContent.getContentId())) {
						homeListingContent.setSelectedState(1);
					}
				}
			}
		}
		// getListSize returns items.size(), the listing row's position, so only that row is
		// rebound. For example, with 8 items, position 8 is refreshed.
		int index = getListSize(viewTypeListing);
		if(index!=-1){
			notifyItemChanged(index);
		} else{
			notifyDataSetChanged();
		}
	}

	/**
	 * Holds the nested RecyclerView row. setTitle looks up the title view on each call.
	 */
	private class ListingViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView.Adapter listingAdapter;

        public ListingViewHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

	/**
	 * Wraps the ad container that onBindViewHolder empties and fills with a cached banner layout.
	 */
	public class AdViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout adLayout;

		public AdViewHolder(View itemView) {
			super(itemView);
			adLayout = (RelativeLayout) itemView
					.findViewById(R.id.rl_common_ad);
		}
	}
}
