package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.palette.graphics.Palette;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.GsonProvider;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourcePage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {
	private Context context;
	private ImageLoader imageLoader;
	private PlaylistCM playlistManager;
	public FragmentCallbacks parentFragment;
	/** The media details object. */
	public MediaSetDetails mediaSetDetails;

	/** The media object. */
	public MediaItem mediaItem;
	public int position;
	private View rootView;
	private View rootView2;
	private View footerView;
	String currentTitle;
	public int currentPosition;
	/**
	 * 255 means fully opaque; updateSubHeader treats 0 as the case that needs a white title.
	 */
	public int alpha = 255;

	public boolean isLoading;
	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			showLoadingBar();
		}
	};
	private DataManager dataManager;
	private ResponseListener responseListener;

	private CacheReceiver receiver;
	private View emptyView;
	private TextView titleView;
	private TextView titleView2;
	public PodcastDetails podcastDetails;

	private DetailsAdapter adapter4;

	private List<MediaItemDetail> mediaItemDetails = new ArrayList<MediaItemDetail>();
	private boolean hasLoadedDetails = false;

	private boolean isRefreshPending = false;

	private int minTrackCount = 0;

	int pageIndex;

	private String contentTitle;
	private String contentLabel;
	private String screenName;
	private String analyticsSource;

	private LinearLayout headerLayout;
	private LinearLayout actionsLayout;
	private GlymphTextView favouriteIcon;
	private GlymphTextView favIconTop;

	/**
	 * Tints the play buttons and the sticky header with a color taken from the bitmap.
	 */
	private void applyPaletteBackground(Bitmap bitmap) {
		try {
			// Generation is asynchronous, so the listener may run after the views or activity are
			// gone; failures there are caught and reported inside the listener.
			Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
				@Override
				public void onGenerated(Palette palette) {
					try {
						// Swatches are tried from dark vibrant through dark muted and muted to
						// light muted; the first non-null one wins.
						Palette.Swatch colorFromPallette = palette.getDarkVibrantSwatch();
						if (colorFromPallette == null) {
							colorFromPallette = palette.getDarkMutedSwatch();
						}
						if (colorFromPallette == null) {
							colorFromPallette = palette.getMutedSwatch();
						}
						if (colorFromPallette == null) {
							colorFromPallette = palette.getLightMutedSwatch();
						}

						int color;
						// With no usable swatch, the fixed play button color from resources is
						// used, so the buttons always get a color.
						if (colorFromPallette == null) {
							color = getActivity().getResources().getColor(R.color.play_btn_color_detail);
						} else {
							color = colorFromPallette.getRgb();
						}

						// Both gradient stops are the same color, so the fill is solid; the 1000
						// radius fully rounds the corners of a small view.
						GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { color, color });
						gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
						gradient.setGradientRadius(1000f);
						gradient.setCornerRadius(1000f);

						int sdk = android.os.Build.VERSION.SDK_INT;
						RelativeLayout rlPlay = (RelativeLayout) rootView2.findViewById(R.id.rlPlayBtn);
						RelativeLayout rlPlay_top = (RelativeLayout) rootView.findViewById(R.id.rlPlayBtn_top);
						// setBackground exists only from API 16 (JELLY_BEAN); older devices need
						// setBackgroundDrawable.
						if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							rlPlay.setBackgroundDrawable(gradient);
							rlPlay_top.setBackgroundDrawable(gradient);
						} else {
							rlPlay.setBackground(gradient);
							rlPlay_top.setBackground(gradient);
						}

						// pageIndex is reused to hold the chosen ARGB color, which the sticky
						// header and its shadow both take.
						pageIndex = color;
						rootView.findViewById(R.id.viewStickBg).setBackgroundColor(pageIndex);
						((LinearLayout) rootView.findViewById(R.id.llStickTopShadow)).setBackgroundColor(pageIndex);

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

				}
			});
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Returns the index of a MediaItem in a list by its ID, or 0 if it is not found.
	 */
	private int indexOfMediaItem(List<MediaItem> mediaItems, MediaItem mediaItem) {
		if (mediaItems != null && mediaItems.size() > 0) {
			for (int i = 0; i < mediaItems.size(); i++) {
				// A missing item and the first item both give 0, so callers cannot tell them
				// apart; a null or empty list also gives 0.
				if (mediaItems.get(i).getId() == mediaItem.getId()) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * 
	 * This requests a check of the caching situation for the content on this page (if there's any playlist).
	 */
	private void cachePlaylistTracks() {
		try {
			// When fitCenter is set, no cache check runs.
			if (fitCenter)
				return;
			// Only playlists are checked.
			if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				BackgroundExecutor.prepare();
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {

						try {
							// With no adapter there are no rows to refresh, so the check is
							// skipped.
							if (adapter4 == null)
								return;
							boolean refresh = AudioCacheManager2.updatePlaylistCacheState(getActivity(), getTracks(), mediaItem, mediaSetDetails);
							// If the fragment has been detached by the time the check ends, the
							// refresh is dropped.
							if (refresh && getActivity() != null) {
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											// There has been a change in the caching state.
											// Perform a full refresh.
											isRefreshing = true;
											updateCacheState();
											isRefreshing = false;

										} catch (Exception e) {
											AppLogger.reportException(e);
										}
									}
								});
							}

						} catch (Exception e) {
							AppLogger.reportException(e);
						}
					}
				});
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Passed to getTracks as the source id; it stays empty unless it is set elsewhere.
	 */
	String sourceId = "";

	/**
	 * Updates on the visibility of the detail layout fields for album and playlists.
	 */
	private void updateDetailLayoutVisibility() {
		RelativeLayout currentLayout1 = (RelativeLayout) rootView2.findViewById(R.id.relativelayout_panel_for_album_and_playlist);
		RelativeLayout currentLayout2 = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_song_details);
		LinearLayout yearGenreLayoutForAlbum = (LinearLayout) rootView2
				.findViewById(R.id.linearlayout_media_details_album_details_year_and_genre);
		LinearLayout yearGenreLayoutForSong = (LinearLayout) rootView2
				.findViewById(R.id.linearlayout_media_details_song_details_year_and_genre);
		if (mediaItem.getMediaType() == MediaType.ALBUM) {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.VISIBLE);
		} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.VISIBLE);
		} else {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.VISIBLE);
		}

		// Content of type 110 or 109 hides the song details panel.
		if (mediaItem.getContentTypeId() != null && (mediaItem.getContentTypeId().equalsIgnoreCase("110") || mediaItem.getContentTypeId().equalsIgnoreCase("109"))) {
			currentLayout2.setVisibility(View.GONE);
		}
	}

	/**
	 * Updates the contents of the subheader. This includes mainly the title.
	 */
	private void updateSubHeader() {
		if (!TextUtils.isEmpty(currentTitle)) {
			if (titleView != null) {
				titleView.setText(currentTitle);
				titleView.setVisibility(View.VISIBLE);
				titleView.requestLayout();

				// An alpha of 0 forces a white title; otherwise the theme's toolbar title color is
				// used, with white as the fallback.
				if (alpha == 0)
					titleView.setTextColor(getActivity().getResources().getColor(R.color.white));
				else
					titleView.setTextColor(AppUtils2.getAttrColor(getActivity(), R.attr.toolbar_title_color, R.color.white));
			}
		}

	}

	/**
	 * Hides the favorite buttons when fitCenter is set.
	 */
	private void hideFavoriteButtons() {
		if (fitCenter) {
			headerLayout.setVisibility(View.GONE);
			actionsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Initializes the header views and the share and menu actions.
	 */
	private void setupHeaderActions() {

		// rootView must be set before this call, because emptyView is resolved from it and used
		// right below.
		if (emptyView == null)
			if (rootView != null)
				emptyView = rootView.findViewById(R.id.ll_detail_page_header);

		if (titleView == null)
			titleView = (TextView) emptyView.findViewById(R.id.header_sub);

		if (titleView2 == null) {
			// fitCenter pages show their title in the playlist header view instead of the regular
			// one.
			if (fitCenter) {
				titleView2 = (TextView) emptyView.findViewById(R.id.header_playlist);
			} else {
				titleView2 = (TextView) emptyView.findViewById(R.id.header);
			}
			titleView2.setVisibility(View.VISIBLE);
		}

		View actionShare = rootView.findViewById(R.id.iv_item_main_actionbar_share);
		View actionMore = rootView.findViewById(R.id.iv_item_main_actionbar_menu);
		actionShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareMedia();
			}
		});
		actionMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMoreOptions(v);
			}
		});
	}

	/**
	 * Initialize the favorite button view references from both the nav bar and the top of the page. There are no hooked up
	 * onClick listeners here.
	 */
	private void initFavoriteViews() {
		// Only rootView2 is checked, but rootView is read too, so both must be inflated first.
		if (rootView2 != null) {
			favouriteIcon = (GlymphTextView) rootView2.findViewById(R.id.iv_media_fav);
			headerLayout = (LinearLayout) rootView2.findViewById(R.id.button_media_fav);
			favIconTop = (GlymphTextView) rootView.findViewById(R.id.iv_media_fav_top);
			actionsLayout = (LinearLayout) rootView.findViewById(R.id.button_media_favTop);
		}
	}

	/**
	 * Sets up the play button state, attaches an onclick listener that responds to play and that is added to both the top of
	 * the page and in the nav bar.
	 */
	private void setupPlayButtons(String size) {
		// The header image is loaded only until the details have arrived.
		if (!hasLoadedDetails)
			loadHeaderImage();

		// The top play button forwards its clicks to the main one.
		final ImageView playView = (ImageView) rootView2.findViewById(R.id.image_play);
		final ImageView playView2 = (ImageView) rootView.findViewById(R.id.image_play_top);
		playView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playView.performClick();
			}
		});

		playView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both play buttons are disabled for 2000 ms so repeated taps cannot start
				// playback twice; handler must not be null here.
				playView.setEnabled(false);
				playView2.setEnabled(false);
				Runnable updateTask = new Runnable() {
					@Override
					public void run() {
						try {
							playView.setEnabled(true);
							playView2.setEnabled(true);
						} catch (Exception e) {
							AppLogger.reportException(e);
						}
					}
				};
				handler.postDelayed(updateTask, 2000);

				if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
					String listType = "";
					// The list source is taken from the item, then from mediaSetDetails, else it
					// stays empty.
					if (!TextUtils.isEmpty(mediaItem.getSource()))
						listType = mediaItem.getSource();
					if (TextUtils.isEmpty(listType) && mediaSetDetails != null)
						listType = mediaSetDetails.getSource();
					
					// If no tracks come back, nothing plays, but the play-all analytics below are
					// still logged.
					if (mediaSetDetails != null && mediaSetDetails.getTracks(sourceId, searchQuery, mediaItem.getCategory(), listType, mediaItem) != null) {
						onTracksLoaded(mediaSetDetails.getTracks(sourceId, searchQuery, mediaItem.getCategory(), listType, mediaItem), screenName, sourceSection, 0);
					}

					Map<String, String> values = new HashMap<String, String>();

					values.put(SourcePage.SourceSection.toString(), sourceSection);
					values.put(ActionKey.ActionTaken.toString(), ActionKey.PlayAll.toString());
					values.put(ActionKey.PlayAllTapped.toString(),ActionKey.yes.toString());
					AnalyticsTracker.logEvent(screenName, values);
					
					// sourceSection starts as "" so this equals call has a non-null receiver.
					if(sourceSection.equals(SearchTabType.Search.toString())) {
						String label = null;
						// A sourceTag containing "top", in any case, replaces the Album or
						// Playlist label; for example "Top Search" is sent as is.
						if (!TextUtils.isEmpty(sourceTag) && sourceTag.toLowerCase().contains("top")) {
							label = sourceTag;
						}
						
						if (mediaItem.getMediaType() == MediaType.ALBUM) {
							AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
									AnalyticsAction.SearchRecentTappedToPlay.toString(), TextUtils.isEmpty(label) ? LabelType.Album.toString() : label, 0);
						} else {
							AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
									AnalyticsAction.SearchRecentTappedToPlay.toString(), TextUtils.isEmpty(label) ? LabelType.Playlist.toString() : label, 0);
						}
						
					}
				} else {// Track Or Video
					String source = "";
					if (!TextUtils.isEmpty(mediaItem.getSource()))
						source = mediaItem.getSource();

					// A track or video is played as a one-item list built from the media item's
					// own fields.
					final Track t = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
							mediaItem.getThumbnails(), mediaItem.getAlbumId(), sourceSection);
					t.setCategory(mediaItem.getCategory());
					t.setSearchQuery(searchQuery);
					t.setExtraInfo(mediaItem.getExtraInfo());
					t.setSource(source);
					t.setContentTypeId(mediaItem.getContentTypeId());
					// The content tag comes from the hosting activity's intent, so the fragment
					// must be attached when the button is tapped.
					ContentTag contentTag =(ContentTag) getActivity().getIntent().getSerializableExtra("EXTRA_PLAYLIST_ITEM");
					if(contentTag!=null){
						t.setContentTag(contentTag);
					}
					t.setSourceTag(sourceTag);

					List<Track> listTrack = new ArrayList<Track>();
					listTrack.add(t);
					onTracksLoaded(listTrack, screenName, sourceSection, 0);
					Map<String, String> KMeventProps = new HashMap<String, String>();
					KMeventProps.put(SourcePage.TitleOfTheSong.toString(), mediaItem.getTitle());
					KMeventProps.put(mediaItem.getMediaType().toString(), AppUtils2.getSubtitle(mediaItem));
					KMeventProps.put(SourcePage.Source.toString(), analyticsSource);
					KMeventProps.put(SourcePage.SubSection.toString(), subSection);
					AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), KMeventProps);
				}

			}
		});
	}

	/**
	 * Updates the detail layout for this content.
	 */
	private void onDetailsRefresh(View view) {
		updateDetailLayoutVisibility();
	}

	/**
	 * Builds the songs counter text of a playlist; the built text is not used.
	 */
	private void updateSongCountText() {
		if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			if (fitCenter) {
				// A count of 0 or 1 selects the singular string; 2 or more selects the plural.
				int trackCount = mediaItem.getTrackCount();
				new StringBuilder().append(mediaItem.getTrackCount()).append(" ")
						.append(AppUtils2.getLocalizedText(context,
								trackCount < 2
										? getString(R.string.search_results_layout_bottom_text_for_track)
										: getString(R.string.home_music_tile_playlist_decription_songs_amount)))
						.toString();
			} else {
				int trackCount = mediaSetDetails.getTrackCount();
				new StringBuilder().append(mediaSetDetails.getTrackCount()).append(" ")
						.append(AppUtils2.getLocalizedText(context,
								trackCount < 2
										? getString(R.string.search_results_layout_bottom_text_for_track)
										: getString(R.string.home_music_tile_playlist_decription_songs_amount)))
						.toString();
			}
		}
	}

	/** Cache the media entity details object to physical storage. */
	private void cacheMediaDetails() {
		try {
			if (fitCenter) {
				// fitCenter pages store the playlist manager under the "my_playlist" type; others
				// store mediaSetDetails under the media type name. Both are keyed by item id.
				String json = GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_SETTINGS).toJson(playlistManager);
				AudioCacheManager2.storeMediaDetails(getActivity(), "" + mediaItem.getId(), "my_playlist", json);
			} else {
				AudioCacheManager2.storeMediaDetails(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
						GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_SETTINGS).toJson(mediaSetDetails));
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Loads the item's image into the view, with a placeholder chosen by media type.
	 */
	private void loadItemImage(MediaItem mediaItem, ImageView imageView) {
		try {

			String url = "";
			int placeholder = R.drawable.background_home_tile_album_default;

			// Without images the url stays empty and only the placeholder is shown.
			if (mediaItem.getImages() != null) {
				if (mediaItem.getMediaType() == MediaType.VIDEO) {
					// For video, the first resolved url is used, then the image url, then the big
					// image url.
					String[] tabletUrls = AdUnitResolver.getVideoImageUrls(mediaItem.getImages(), 1,
							DataManager.getCachedDensity());
					if (tabletUrls != null && tabletUrls.length > 0) {
						url = tabletUrls[0];
					}
					if (TextUtils.isEmpty(url)) {
						url = mediaItem.getImageUrl();
					}
					if (TextUtils.isEmpty(url)) {
						url = mediaItem.getBigImageUrl();
					}
					placeholder = R.drawable.background_home_tile_video_default;
				} else {
					url = AdUnitResolver.getImageUrl(mediaItem.getImages());

					// A non-empty playlist image url replaces the resolved image url.
					if (mediaItem.getMediaType() == MediaType.PLAYLIST && !TextUtils.isEmpty(mediaItem.getPlaylistImageUrl())) {
						url = mediaItem.getPlaylistImageUrl();
					}
				}
			}

			if (getActivity() != null && !TextUtils.isEmpty(url)) {
				imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
					}
				}, url, imageView, placeholder, ImageLoader.IMAGE_TAG);
			} else {
				// With no activity or no url, only the placeholder is loaded.
				imageLoader.loadImage(null, null, imageView, placeholder, null);
			}

		} catch (Error err) {
			AppLogger.logDebug(MediaDetailsFragment.class + ":701", err.toString());
		}
	}

	/**
	 * Inflates the toolbar header and the top actions shortly after the page is shown.
	 */
	private void inflateToolbarViews() {
		// The toolbar views are inflated 250 ms later, so rootView is checked again because the
		// view may be gone by then.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (rootView != null) {
						RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_detail_toolbar);
						// Each inflate attaches its layout to its container, and setupViews runs
						// only after both are in place.
						getLayoutInflater().inflate(R.layout.actionbar_header_detail_pager, toolbarLayout, true);
						RelativeLayout tabsTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_TabsTop);
						getLayoutInflater().inflate(R.layout.view_media_detail_top_actions, tabsTopLayout, true);
						setupViews(getLayoutInflater());
					}
				} catch (Exception e) {
					AppLogger.reportException(e);
				}
			}
		}, 250L);
	}


	private boolean fitCenter = false;

	private String subSection;

	private Handler handler;

	private boolean isRefreshing;

	private int retryCount;

	class PlayStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only music mode and the play_state_changed action are handled; playing, paused and
			// stopped all refresh the rows, and other states are ignored.
			PlayerService playerService = MusicService.playerService;
			if (playerService != null) {
				if (playerService.getPlayMode() == PlayerMode.MUSIC) {
					if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
						if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
							if (adapter4 != null) {
								adapter4.notifyDataSetChanged();
							}
						} else if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED
								|| MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.STOPPED) {
							if (adapter4 != null) {
								adapter4.notifyDataSetChanged();
							}
						}
					}
				}

			}

		}

	}

	private String searchQuery = "";

	private String sourceTag;

	private String sourceSection = "";

}
