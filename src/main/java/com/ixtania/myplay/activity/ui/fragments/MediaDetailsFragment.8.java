package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseDataException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.CommentsActivity;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.SourceValue;
import com.ixtania.myplay.activity.util.SubSection;
import com.ixtania.myplay.activity.util.TrackOptionsPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {

	public FragmentCallbacks parentFragment;
	private View rootView, rootView2, contentView, emptyView;
	private View headerView;
	RecyclerView recyclerView;
	private DataManager dataManager;
	private d.m.a.a_2 broadcastManager;
	private TextView titleView;
	public MediaItem mediaItem;
	public MediaSetDetails mediaSetDetails;
	public MediaTrackDetails trackDetails;
	private DetailsAdapter adapter4;
	public boolean isLoading;
	private LinearLayout headerLayout, actionsLayout;
	View contentView2;
	private MediaItemListener adapterCallback;
	private TrackOptionsPopup.TrackOptionListener callback;
	private GlymphTextView favouriteIcon;
	private FragmentManager fragmentManager;
	private ImageLoader imageLoader;
	public int alpha = 255;
	String currentTitle;
	private ColorDrawable placeholderDrawable;
	private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
	private String sourceSection = "", subSection, source, contentTitle;
	private String screenName;
	private String itemTitle;
	public int position;
	private String searchQuery = "";
	private String pendingAction;
	private String contentType;
	public int currentPosition;
	private Context context;
	private ClearQueueReceiver clearQueueReceiver;
	long lastUpdateTime;
	Runnable refreshRunnable = new Runnable() {

		@Override
		public void run() {
			final MediaDetailsFragment fragment = MediaDetailsFragment.this;
			// Only shows the loading bar. Nothing here starts a request.
			fragment.showLoadingBar();

		}
	};
	private boolean hasLoadedDetails = false;
	private FavoriteStateReceiver broadcastReceiver;
	private boolean isRefreshing;
	private PlayStateReceiver playStateReceiver;
	private boolean fitCenter;
	private int retryCount;
	boolean hasNoItems;
	private int pageNumber = 1;
	List<Track> tracks;
	private PlaylistCM playlistManager;
	private CacheReceiver receiver;

	public void setListener(MediaItemListener listener) {
		adapterCallback = listener;
	}

	public void setCallback2(TrackOptionsPopup.TrackOptionListener callback) {
		this.callback = callback;
	}

	@Override
	public void onActiveSessionChanged(ActiveSession session) {
	}

	public void setHeaderView(View v) {
		this.headerView = v;
	}

	@Override
	public void onPlayStopped() {
	}

	public void startMediaLoading() {
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onStart Start---------------------");
		AnalyticsTracker.startSession(getActivity(), this);
		AnalyticsTracker.startEventTimer();

		initFavoriteViews();
		hideFavoriteButtons();

		IntentFilter filter = new IntentFilter("action_media_item__favorite_state_changed");
		broadcastManager.c(broadcastReceiver, filter);
		// Returns early after the favourite receiver is registered. This happens only when there
		// is no parent fragment and openComments has flagged a child activity, so coming back from
		// comments does not refetch.
		if (parentFragment == null && ((MainActivity) getActivity()).openedChildActivity) {
			return;
		}
		if (!fitCenter) {

			String TypeStr = mediaItem.getMediaType().toString().toLowerCase();
			// Content type id "110" overrides the type string to "podcast_track" and "109" to
			// "podcast_album". Any other id keeps the lower-cased media type name.
			if (null != mediaItem.getContentTypeId() && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
				TypeStr = "podcast_track";
			} else if (null != mediaItem.getContentTypeId() && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
				TypeStr = "podcast_album";
			}

			dataManager.fetchArtistAlbums(this, mediaItem.getId() + "", TypeStr);
			dataManager.fetchSongsByIds(this, mediaItem.getId() + "", mediaItem.getMediaType().toString().toLowerCase());
		}

		// A first load fetches or parses details. A refresh reuses mediaSetDetails or trackDetails
		// already held and only redraws and updates the cache state.
		if (!isRefreshing) {
			if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
				contentTitle = MediaContentType.VIDEO.toString();
			} else {
				lastUpdateTime = System.currentTimeMillis();

				boolean fromOffline = false;
				Bundle arguments = getFragmentArguments();
				// Missing arguments count as not offline.
				fromOffline = (arguments != null) && getFragmentArguments().getBoolean("EXTRA_IS_FROM_OFFLINE", false);
				boolean makeNetworkCall = true;
				if (fromOffline) {

					String filePath = "";
					if (mediaItem.getMediaType() == MediaType.TRACK) {
						filePath = AudioCacheManager2.getCachedTrackDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
						filePath = AudioCacheManager2.getCachedAlbumDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					} else if (!fitCenter) {
						filePath = AudioCacheManager2.getCachedPlaylistDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					}

					if (!TextUtils.isEmpty(filePath)) {
						makeNetworkCall = false;
						TrackDetailsRequest2 request = new TrackDetailsRequest2(mediaItem, null, false);
						try {
							onSuccess(200015, request.parseOfflineResponse(filePath));
						} catch (ParsingException e1) {
							e1.printStackTrace();
							makeNetworkCall = true;
						} catch (InvalidRequestException e) {
							e.printStackTrace();
							makeNetworkCall = true;
						} catch (InvalidResponseDataException e) {
							e.printStackTrace();
							makeNetworkCall = true;
						} catch (InterruptedRequestException e) {
							// An interrupted parse does not fall back to the network. Only
							// parsing, request and response-data failures retry over the network.
							e.printStackTrace();
							makeNetworkCall = false;
						}
					}
					
					if (makeNetworkCall) {
						// For user playlists, locally stored details are shown first. Tracks are
						// fetched only when none are stored.
						if (mediaItem.getMediaType() == MediaType.PLAYLIST && fitCenter == true) {
							MediaSetDetails details = AudioCacheManager2.getUserPlaylistDetails(getContext(), mediaItem.getId() + "");
							if (null != details){
								loadPlaylistDetails(details, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist));
							} else {
								dataManager.fetchPlaylistTracks(this, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist), 0, 1, 20);
							}
						} else {
							dataManager.playMedia(mediaItem, null, this);
						}
					}
				} else {
					// Not offline and fitCenter is true: only PLAYLIST items load here. The title
					// comes from mediaItem at once, without waiting for details.
					if (getFragmentArguments() != null && fitCenter == true) {
						if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
							MediaSetDetails details = AudioCacheManager2.getUserPlaylistDetails(getContext(), mediaItem.getId() + "");
							if (null != details){
								loadPlaylistDetails(details, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist));
							} else {
								dataManager.fetchPlaylistTracks(this, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist), 0, 1, 20);
							}
							updateTitleSubtitle(mediaItem.getTitle(), "", alpha);
							updateTitleTextColor(alpha);
						}
					} else {
						String filePath = "";
						// The emptiness check always passes because filePath was just set. So only
						// track, album and playlist items consult the cache.
						if (TextUtils.isEmpty(filePath) && (mediaItem.getMediaType() == MediaType.TRACK || mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST)) {
							filePath = AudioCacheManager2.getCachedMediaDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId(), mediaItem.getMediaType());
						}
						if (!TextUtils.isEmpty(filePath)) {
							makeNetworkCall = false;
							TrackDetailsRequest2 request = new TrackDetailsRequest2(mediaItem, null, false);

							try {
								onSuccess(200015, request.parseCachedResponse(filePath));
							} catch (ParsingException e1) {
								e1.printStackTrace();
								makeNetworkCall = true;
							} catch (InvalidRequestException e) {
								e.printStackTrace();
								makeNetworkCall = true;
							} catch (InvalidResponseDataException e) {
								e.printStackTrace();
								makeNetworkCall = true;
							} catch (InterruptedRequestException e) {
								// As in the offline branch, an interrupted parse leaves
								// makeNetworkCall false, so nothing further is requested.
								e.printStackTrace();
								makeNetworkCall = false;
							}
						}

						if (makeNetworkCall) {
							dataManager.playMedia(mediaItem, null, this);
						}
					}
				}

				// contentTitle is "song" for tracks and the enum name otherwise. Video items are
				// handled above and never reach here.
				if (mediaItem.getMediaType() == MediaType.TRACK) {
					contentTitle = "song";
				} else {
					contentTitle = mediaItem.getMediaType().toString();
				}
			}
		} else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
			contentTitle = mediaItem.getMediaType().toString();

			if (mediaSetDetails != null) {
				showMediaDetails(mediaSetDetails);
			}
			updateCacheState();
		} else if (mediaItem.getMediaType() == MediaType.TRACK) {
			contentTitle = "song";

			// trackDetails may be null here if no track response has arrived yet.
			populateSongDetails(trackDetails);
			updateCacheState();
		}

		AnalyticsTracker.trackSourceSection(sourceSection);
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onStart Finish---------------------");
	}

	/**
	 * Opens the comments activity for the given media item.
	 */
	public void openComments(MediaItem mediaItem, int position) {
		Bundle b = new Bundle();
		b.putSerializable("extra_data_media_item", mediaItem);
		b.putBoolean("extra_data_do_show_title", false);
		b.putString("flurry_source_section", sourceSection);
		((MainActivity) getActivity()).openedChildActivity = true;
		final Intent intent = new Intent(getActivity().getApplicationContext(), CommentsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtras(b);
		// Started from the activity, so request code 100 reaches the activity's onActivityResult,
		// not this fragment's.
		getActivity().startActivityForResult(intent, 100);
	}

	/**
	 * Helper method for creating video related audio or video list .
	 */

	public void showVideoRelated(MediaSetDetails details) {
		try {
			isLoading = true;
			Bundle args = new Bundle();
			// Every item in details is rewritten to VIDEO in place before being passed on. Any
			// exception in this method is logged and swallowed.
			int size = details.getMediaItems().size();
			for (int i = 0; i < size; i++) {
				((MediaItem) details.getMediaItems().get(i)).setMediaContentType(MediaContentType.VIDEO);
				((MediaItem) details.getMediaItems().get(i)).setMediaType(MediaType.VIDEO);
			}
			args.putSerializable("fragment_argument_media_items",
					(Serializable) details.getMediaItems());

			String title = "";
			if (mediaSetDetails != null) {
				title = mediaSetDetails.getTitle();
			} else if (mediaSetDetails != null) {
				title = trackDetails.getTitle();
			}
			args.putString("title", title);
			args.putString("flurry_sub_section_description", SubSection.VideoRelatedAudio
					.toString());

			if (parentFragment != null) {
				parentFragment.openMediaItems(args, adapterCallback);
			} else {

				((MediaDetailsActivity) getActivity()).openMediaItems(args, adapterCallback);
			}

			// With no header view, the detail container is pushed below the toolbar. The existing
			// layout params object is changed in place.
			if (headerView == null) {
				FrameLayout frame1 = getActivity().findViewById(
						R.id.main_fragmant_container_media_detail);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frame1
						.getLayoutParams();
				int toolbar = ((MainActivity) getActivity()).getToolbarHeight();
				layoutParams.setMargins(0, toolbar, 0, 0);
			}
		} catch (Exception e) {
			AppLogger.logDebug(MediaDetailsFragment.class.getName() + ":187",
					e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onPlayStarted() {
	}

	/**
	 * Helper method for creating video related video list.
	 */

	public void showVideoList(List<MediaItem> result) {
		isLoading = true;
		Bundle args = new Bundle();
		int size = result.size();
		// This mutates the caller's list and is not guarded. A null result or missing views throw
		// to the caller.
		for (int i = 0; i < size; i++) {
			result.get(i).setMediaContentType(MediaContentType.VIDEO);
			result.get(i).setMediaType(MediaType.VIDEO);
		}
		args.putSerializable("fragment_argument_media_items", (Serializable) result);

		String title = "";
		if (trackDetails != null) {
			title = trackDetails.getTitle();
		} 
		args.putString("title", title);
		if (parentFragment != null) {
			parentFragment.openMediaItems(args, adapterCallback);
		} else {

			((MediaDetailsActivity) getActivity()).openMediaItems(args, adapterCallback);
		}

		if (headerView == null) {
			FrameLayout frame1 = getActivity().findViewById(
					R.id.main_fragmant_container_media_detail);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frame1
					.getLayoutParams();
			int toolbarHeight = ((MainActivity) getActivity()).getToolbarHeight();
			layoutParams.setMargins(0, toolbarHeight, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreate Start---------------------");
		// The application context is stored, so this field does not hold on to the activity.
		context = getActivity().getApplicationContext();
		dataManager = DataManager.getInstance(context);

		contentView2 = getActivity().findViewById(R.id.toolbar_shadow);

		// parentFragment must be assigned before onCreate for the child fragment manager to be
		// chosen.
		if (parentFragment != null) {
			fragmentManager = getChildFragmentManager();
		} else {
			fragmentManager = getActivity().getSupportFragmentManager();
		}

		broadcastManager = d.m.a.a_2.b(context);
		broadcastReceiver = new FavoriteStateReceiver(this);

		// Arguments must be non-null and hold "argument_mediaitem". mediaItem is dereferenced
		// right away and throughout startMediaLoading.
		Bundle arguments = getArguments();
		if(arguments.containsKey("code")){
			pendingAction = arguments.getString("code");
		}
		if(arguments.containsKey("extra")){
			contentType = arguments.getString("extra");
		}
		mediaItem = (MediaItem) arguments.getSerializable("argument_mediaitem");
		itemTitle = mediaItem.getItemTitle();
		sourceSection = arguments.getString("flurry_source_section");
		searchQuery = "";
		if (arguments.containsKey("flurry_sub_source_section"))
			searchQuery = arguments.getString("flurry_sub_source_section");
		fitCenter = arguments.getBoolean("isfrom_user_playlist", false);
		// A user-created playlist turns fitCenter on even when the argument is absent. The
		// user-playlist branches in startMediaLoading depend on this.
		if (fitCenter == false && mediaItem.getPlaylistType() == MediaItem.USER_CREATE_PLAYLIST.intValue()) {
			fitCenter = true;
		}
		
		// Item types other than album, playlist and track log under this name and leave subSection
		// and source null.
		screenName = "No Event Name";

		if (mediaItem.getMediaType() == MediaType.ALBUM) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlayAlbumPlaylistDetail.toString();
			screenName = sourceSection;
		} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlayAlbumPlaylistDetail.toString();
			screenName = sourceSection;
		} else if (mediaItem.getMediaType() == MediaType.TRACK) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlaySongDetail.toString();
			screenName = sourceSection;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put(SourcePage.SourceSection.toString(), sourceSection);

		// An album with an empty title is logged under its album name when one exists.
		String sourcePageTitle = mediaItem.getTitle();
		if (mediaItem.getMediaType() == MediaType.ALBUM && TextUtils.isEmpty(sourcePageTitle) && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
			sourcePageTitle = mediaItem.getAlbumName();
		}
		params.put(SourcePage.Title.toString(), sourcePageTitle);

		AnalyticsTracker.logEvent(screenName, params);
		AnalyticsTracker.logScreen(getActivity(), MediaDetailsFragment.class.getName());
		// The player listener is registered only if the service exists at onCreate. onDestroy
		// unregisters it under the same check.
		if (MusicService.playerService != null) {
			MusicService.playerService.registerPlayerListener(this);
		}
		try {
			// Registered at most once. An Exception is ignored, while an Error triggers the
			// low-memory handler.
			if (playStateReceiver == null) {
				playStateReceiver = new PlayStateReceiver();
				getActivity().registerReceiver(playStateReceiver,
						new IntentFilter("com.ixtania.myplay.activity.intent.action.play_state_changed"));
			}
		} catch (Exception e) {
		} catch (Error e) {
			AppUtils2.handleLowMemory();
		}

		AppUtils2.prepareWindow(getActivity());
		// This listener must stay paired with the removal in onDestroyView, or the decor view
		// keeps a reference to this fragment.
		getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * Receive the broadcast of play state change.
	 */
	class PlayStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, final Intent intent) {
			// Refreshes only in MUSIC mode. PLAYING, PAUSED and STOPPED each redraw the list, and
			// other states are ignored.
			if (MusicService.playerService != null
					&& MusicService.playerService.getPlayMode() == PlayerMode.MUSIC
					&& intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
				if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
					if (adapter4 != null)
						adapter4.notifyDataSetChanged();
				} else if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED
						|| MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.STOPPED) {
					if (adapter4 != null)
						adapter4.notifyDataSetChanged();
				}

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_media_details_optimized, container, false);
		inflateDetailHeader();
		return rootView;
	}

	@Override
	public void onDestroy() {

		if (rootView2 != null) {
			// The banner ad is destroyed before super.onDestroy, while rootView2 is still set.
			DfpAdManager.destroyBannerAd(MediaDetailsFragment.class, (RelativeLayout) rootView2.findViewById(R.id.rl_ad_banner));
		}
		super.onDestroy();
		if (MusicService.playerService != null) {
			MusicService.playerService.unregisterPlayerListener(this);
		}

		try {
			if (playStateReceiver != null) {
				getActivity().unregisterReceiver(playStateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        try {
            if(clearQueueReceiver!=null) {
				getActivity().unregisterReceiver(clearQueueReceiver);
			}
        }catch (Exception e){

        }

		if (rootView != null) {
			try {
				// This round trip through a String yields SDK_INT unchanged.
				int version = Integer.parseInt(Build.VERSION.SDK_INT + "");
				AppUtils2.unbindDrawables(rootView, version);
				AppUtils2.freeMemory();
			} catch (Exception ex) {
				AppLogger.reportException(ex);
			}

		}

		try {
			// recyclerView may be null here, and the resulting exception is caught.
			recyclerView.setAdapter(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dropping references after destruction means any late response or broadcast sees null
		// fields, for example dataManager and mediaItem.
		this.rootView = null;
		this.headerView = null;
		this.rootView2 = null;
		this.contentView = null;
		this.recyclerView = null;
		this.dataManager = null;
		this.parentFragment = null;
		this.adapterCallback = null;
		this.callback = null;
		this.broadcastManager = null;
		
		this.headerLayout = null;
		this.actionsLayout = null;
		this.contentView2 = null;
		this.mediaItem = null;
		this.mediaSetDetails = null;
		this.favouriteIcon = null;
		this.fragmentManager = null;
		this.imageLoader = null;
		this.context = null;
		this.placeholderDrawable = null;
		this.adapter4 = null;
		this.broadcastReceiver = null;
		this.emptyView = null;

	}

	@Override
	public void onDestroyView() {
		// Removes the most recent source and extra entries from SourceManager each time the view
		// is destroyed.
		SourceManager.removeLastSource();
		SourceManager.removeLastExtra();
		getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        ((MainActivity)getActivity()).setDetailsCallback(null);
		// tracks and playlistManager are cleared with the view, so a recreated view reloads
		// playlist tracks.
		unregisterNetworkReceiver();
		tracks = null;
		playlistManager = null;
		super.onDestroyView();
	}

}
