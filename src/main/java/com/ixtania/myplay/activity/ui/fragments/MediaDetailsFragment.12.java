package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {

	private String screenName;

	public MediaItem mediaItem;

	public MediaSetDetails mediaSetDetails ;

	public MediaTrackDetails trackDetails;

	public PodcastDetails podcastDetails;

	public int position;

	String headerTitle;

	public int alpha = 255;

	public FragmentCallbacks parentFragment;

	private View rootView;

	private View rootView2;

	boolean hasNoContent = false;

	private Context context;

	private DataManager dataManager;

	private List<MediaItem> mediaItems = new ArrayList<MediaItem>();

	public int currentPosition;

	public boolean isLoading;

	private ViewGroup topContainer;
	private DetailsAdapter adapter4;
	private CacheReceiver receiver;
	private ClearQueueReceiver clearQueueReceiver;

	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			showLoadingBar();
		}
	};

	long lastUpdateTime;
	int pageIndex;



	private View contentView;

	private List<MediaItemDetail> mediaItemDetails = new ArrayList<MediaItemDetail>();
	private String subtitle;

	private boolean isRefreshing = false;
	long lastRefreshTime;
	private int pageNumber = 1;
	String sourceId = "";

	private boolean fitCenter;

	private PlaylistCM playlistManager;

	private int retryCount;

	private String pendingAction;
	private boolean isRefreshing2;

	boolean hasNoItems;

	/**
	 * Redraws the cache state and the details when the subscription changes. Set details take
	 * priority over track details, and errors are reported rather than thrown.
	 */
	@Override
	protected void onSubscriptionChanged() {
		super.onSubscriptionChanged();
		try {
			updateCacheState();
			if (mediaSetDetails != null) {
				showMediaDetails(mediaSetDetails);
			} else if (trackDetails != null) {
				populateSongDetails(trackDetails);
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	class ClearQueueReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			AppLogger.logInfo("Notify", "Notify:::::::::: PlayerClearQueuReceiver");
			// Only a true clearQueue extra redraws the list. A missing or false extra is ignored.
			if (intent != null) {
				if (intent.hasExtra("clearQueue")) {
					boolean clearQueue = intent.getBooleanExtra("clearQueue", false);
					if (clearQueue && adapter4 != null) {
						adapter4.notifyDataSetChanged();
					}
				}
			}

		}
	}

	/**
	 * The host activity must be a MainActivity. Playlist and album tracks get their source
	 * attached before queueing, and their details are cached afterwards.
	 */
	public void addTracksToQueue(List<Track> tracks, String sourceId, String source) {
		if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			String playlistName = mediaSetDetails.getTitle();
			mediaItem.setTitle(playlistName);
			for (Track track : tracks) {
				attachPlaylistSource(track);
			}
		} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
			for (Track track : tracks) {
				attachPlaylistSource(track);
			}
		}
		((MainActivity) getActivity()).player.addToQueue(tracks, sourceId, source);

		if (mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.ALBUM) {
			cacheMediaDetails();
		}


	}

	@Override
	public void onTrackPrepared(Track track) {
		if (adapter4 != null) {
			adapter4.notifyDataSetChanged();
		}
	}

	public void populateItems(MediaSetDetails body) {

		if (body == null) {
			mediaItemDetails = new ArrayList<MediaItemDetail>();
		} else {
			try {
				// A list already longer than the response is kept as it is, and no videos are
				// appended. If reading the tracks fails, the error is reported and the tracks are
				// still added.
				if (mediaItemDetails.size() > body.getTracks().size()) {
					return;
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
			body.addTrackDetails(sourceId, mediaItemDetails);
		}

		if (mediaItem != null) {
			if (!TextUtils.isEmpty(mediaItem.getSourceName())) {
				// Every track row takes the item's source name. An empty source name leaves the
				// tracks unchanged.
				for (MediaItemDetail detail : mediaItemDetails) {
					if (detail.track != null) {
						detail.track.setSourceName(!TextUtils.isEmpty(mediaItem.getSourceName()) ? mediaItem.getSourceName() : "");
					}
				}

			}
		}

		if (body != null) {
			List<MediaItem> videos = body.getVideos();
			if (videos != null && videos.size() > 0) {

				boolean added = false;

				// Videos are shown two per row.
				for (int i = 0; i < videos.size(); i++) {
					MediaItemDetail item = new MediaItemDetail();
					added = false;
					try {
						MediaItem temp = videos.get(i);
						temp.setMediaType(MediaType.VIDEO);
						temp.setSectionTitle("Music Videos");
						item.setLeftItem(temp);
						item.setMediaType(temp.getMediaType());
						item.setLeftPosition(i + 1);
						added = true;
						// Skipping ahead here makes each pass take two videos. i now names the
						// right-hand video below, and the loop's own i++ moves to the next pair.
						// Example: three videos give rows (1, 2) and (3, empty).
						i++;
					} catch (Exception e) {
						AppLogger.reportException(e);
					}
					try {
						if (videos != null) {
							if (i < videos.size()) {
								MediaItem temp = videos.get(i);
								temp.setMediaType(MediaType.VIDEO);
								temp.setSectionTitle("Music Videos");
								item.setRightItem(videos.get(i));
								item.setRightPosition(i + 1);
								added = true;
							}
						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

					if (added) {
						// After the skip, i is 1 on the first row, so only the first row carries
						// the section header.
						if (i == 0 || i == 1) {
							item.setHeaderTitle("Music Videos");
							item.setHeaderVisible(true);
						}
						mediaItemDetails.add(item);
					}
				}
			}
		}
	}

	public void updateSaveOfflineState() {
		// Any missing view or detail object ends the update early. The error is reported, not
		// thrown.
		try {
			LinearLayout layoutCacheStateTop = (LinearLayout) rootView
					.findViewById(R.id.rl_media_details_save_offline_top);
			final LinearLayout layoutCacheState = (LinearLayout) rootView2.findViewById(R.id
					.rl_media_details_save_offline);
			LinearLayout finalLcs = layoutCacheState;
			LinearLayout finalLcst = layoutCacheStateTop;
			// Tag meaning for the click handler: true means already offline. False means not saved
			// or only partly saved, and a click starts saving. Null means saving or queued, and a
			// click does nothing.
			finalLcs.setTag(false);
			LanguageTextView cacheStateText = (LanguageTextView) layoutCacheState
					.findViewById(R.id.media_details_text_cache_state);
			CacheState cacheState = null;

			CustomCacheStateProgressBar cacheStateProgressStateTop = (CustomCacheStateProgressBar) topContainer
					.findViewById(R.id.media_details_progress_cache_state_top);

			cacheStateProgressStateTop.setNotCachedStateVisibility(true);

			CustomCacheStateProgressBar cacheStateProgress = (CustomCacheStateProgressBar) layoutCacheState
					.findViewById(R.id.media_details_progress_cache_state);

			cacheStateProgress.setNotCachedStateVisibility(true);

			if (mediaItem.getMediaType() == MediaType.TRACK) {

				// A track's cache state is looked up by the podcast content id, not by mediaItem's
				// id.
				cacheState = AudioCacheManager2.getTrackCacheState(context, "" + podcastDetails.getContent().getContentId());
				if (cacheState == CacheState.CACHED) {

					finalLcs.setTag(true);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					finalLcs.setTag(null);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_saving_capital));
				}
				cacheStateProgress.setCacheState(cacheState);
				cacheStateProgress.setProgress(AudioCacheManager2.getTrackCacheProgress(context, "" + podcastDetails.getContent().getContentId()));
				cacheStateProgressStateTop.setCacheState(cacheState);
				cacheStateProgressStateTop.setProgress(AudioCacheManager2.getTrackCacheProgress(context, "" + podcastDetails.getContent().getContentId()));
			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				cacheState = AudioCacheManager2.getAlbumCacheState(context, "" + mediaItem.getId());
				if (cacheState == CacheState.CACHED) {
					int cachedTracks = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getId());
					// Fewer cached tracks than the album total turns CACHED into PARTIAL, so a tap
					// can save the rest.
					if (cachedTracks >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
					} else {
						cacheState = CacheState.PARTIAL;
						finalLcs.setTag(false);
					}
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					finalLcs.setTag(null);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_saving_capital));
				}

				cacheStateProgress.setCacheCountVisibility(true);
				cacheStateProgressStateTop.setCacheCountVisibility(true);
				// The cached count then decides the progress bars. Any cached track shows the
				// play-offline text, and all tracks cached shows CACHED whatever the stored state
				// was. With zero cached tracks the stored state is shown.
				int cachedTracks = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getId());
				if (cachedTracks > 0) {
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
					if (cachedTracks >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
						cacheStateProgress.setCacheState(CacheState.CACHED);
						cacheStateProgressStateTop.setCacheState(CacheState.CACHED);
					} else {
						cacheState = CacheState.PARTIAL;
						finalLcs.setTag(false);
						cacheStateProgress.setCacheState(CacheState.PARTIAL);
						cacheStateProgressStateTop.setCacheState(CacheState.PARTIAL);
					}
				} else {
					cacheStateProgress.setCacheState(cacheState);
					cacheStateProgressStateTop.setCacheState(cacheState);
				}
			} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				// fitCenter selects the local playlist cache and the playlist manager's track list
				// throughout this branch.
				if (fitCenter) {
					cacheState = AudioCacheManager2.getLocalPlaylistCacheState(context, "" + mediaItem.getId());
				} else {
					cacheState = AudioCacheManager2.getPlaylistCacheState(context, "" + mediaItem.getId());
				}
				if (fitCenter) {
					if (playlistManager.getTracks() != null
							&& playlistManager.getTracks()
							.size() != 0) {
						cacheStateProgressStateTop.setVisibility(View.VISIBLE);
						cacheStateProgress.setVisibility(View.VISIBLE);
					} else {
						cacheStateProgressStateTop.setVisibility(View.GONE);
						cacheStateProgress.setVisibility(View.GONE);
					}
				} else {

					if (mediaSetDetails.getTrackCount() == 0) {
						cacheStateProgressStateTop.setVisibility(View.GONE);
						cacheStateProgress.setVisibility(View.GONE);
						// Returning here skips the click listeners and the pending action below
						// for an empty playlist.
						return;
					} else {
						cacheStateProgressStateTop.setVisibility(View.VISIBLE);
						cacheStateProgress.setVisibility(View.VISIBLE);
					}
				}
				if (cacheState == CacheState.CACHED) {
					int cachedTracksMain = AudioCacheManager2.getPlaylistCachedCount(context, "" + mediaItem.getId());
					if (cachedTracksMain >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
					} else {
						if (fitCenter) {

							// Complete unless some listed track is still not cached.
							boolean isCompleted = true;

							if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
								for (MediaItemDetail item : mediaItemDetails) {
									if (item.track != null) {
										CacheState state = CacheManager.getCacheState("" + item.track.getId());
										// Only NOT_CACHED counts as missing here, so tracks still
										// being saved count as complete.
										if (state == CacheState.NOT_CACHED) {
											isCompleted = false;
											break;
										}

									}
								}
							}

							if (isCompleted) {
								cacheState = CacheState.CACHED;
								finalLcs.setTag(true);

							} else {
								cacheState = CacheState.PARTIAL;
								layoutCacheState.setTag(false);

							}

						} else {
							cacheState = CacheState.PARTIAL;
							finalLcs.setTag(false);
						}
					}
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					if (fitCenter) {
						// Complete unless some listed track is not fully cached yet.
						boolean isCompleted = true;
						if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
							for (MediaItemDetail item : mediaItemDetails) {
								if (item.track != null) {
									CacheState state = CacheManager.getCacheState(""
											+ item.track.getId());
									// In the saving case a track counts only once it is CACHED,
									// which is stricter than the check above. The status text is
									// left unchanged on this path.
									if (state != CacheState.CACHED) {
										isCompleted = false;
										break;
									}
								}
							}
						}

						if (isCompleted) {
							cacheState = CacheState.CACHED;
							finalLcs.setTag(true);

						} else {
							cacheState = CacheState.PARTIAL;
							finalLcs.setTag(false);

						}
					} else {
						finalLcs.setTag(null);
						AppUtils2.setLanguageText(context, cacheStateText,
								getResources().getString(R.string.caching_text_saving_capital));
					}
				}

				cacheStateProgress.setCacheCountVisibility(true);
				cacheStateProgressStateTop.setCacheCountVisibility(true);

				cacheStateProgress.setCacheState(cacheState);
				cacheStateProgressStateTop.setCacheState(cacheState);

				if (!fitCenter) {
					if (cacheState != CacheState.CACHED) {
						if (!isRefreshing2) {
							// A remote playlist that is not fully cached starts caching its tracks
							// on every refresh unless isRefreshing2 is set.
							cachePlaylistTracks();
						}
					}
				}

			}

			// The top control copies the lower control's tag and forwards its clicks, so both
			// behave the same.
			finalLcst.setTag(finalLcs.getTag());
			finalLcst.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finalLcs.performClick();

				}
			});
			finalLcs.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The offline gate is checked before the tag, so a blocked user sees the
					// notice even for items already saved.
					if (!AppUtils2.canSaveOffline()) {
						AppUtils2.showSaveOfflineBlocked(getActivity());
						return;
					}
					try {
						if (v.getTag() != null) {
							boolean previouslyOfflined = (Boolean) v
									.getTag();

							if (previouslyOfflined) {
								if (mediaItem.getMediaType() == MediaType.ALBUM
										|| mediaItem.getMediaType() == MediaType.PLAYLIST) {
									// No dialog is shown once the activity is finishing.
									if (getActivity().isFinishing()) {
										return;
									} else {
										CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
										if (mediaItem.getMediaType() == MediaType.ALBUM) {
											dialog.setMessage(R.string.already_offline_message_album);
										} else {
											dialog.setMessage(R.string.already_offline_message_playlist);
										}
										dialog.setNegativeButton(R.string.ok, null);
										dialog.show();
									}

								} else {
									AudioCacheManager
											.showCachedItemOptions(
													getActivity(),
													mediaItem.getId(),
													MediaContentType.MUSIC);
								}
							} else {
								if (fitCenter) {
									initPlaylistTracks();
								} else
									cacheMedia(v, mediaItem,
											mediaSetDetails, trackDetails, false);
							}
						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

				}
			});

			// Runs a pending save-offline request once the item is not cached yet.
			if (pendingAction != null
					&& "49".equals(pendingAction)) {
				if (cacheState != null) {
					if (cacheState != CacheState.CACHED) {
						// Cleared before the click so the request runs at most once, even if the
						// click refreshes this state again. It is also skipped when no cache state
						// was found, as for other media types.
						pendingAction = null;
						finalLcs.performClick();
					}
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	private class DetailsAdapter extends RecyclerView.Adapter {

		public int TYPE_HEADER = 1;
		public int TYPE_TRACK = 2;
		public int TYPE_ALBUM = 3;
		public int TYPE_ALBUM2 = 4;
		public int TYPE_EMPTY = 5;
		public int TYPE_ALBUM_PLAY_ALT = 6;
		public int TYPE_AD = 7;

		private HashMap<String, RelativeLayout> promoAdLayouts = new HashMap<String, RelativeLayout>();

		private class PromoViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout promoLayout;

			public PromoViewHolder(View itemView) {
				super(itemView);
				promoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_promo_ad);
			}
		}

		public DetailsAdapter(MediaSetDetails trackDetails) {
		}

		public void setLoading(boolean isLoading) {
		}

		/**
		 * Appends straight into the fragment's list that the adapter reads, then redraws all rows.
		 */
		public void addDetails(ArrayList<MediaItemDetail> legacyTracks) {
			mediaItemDetails.addAll(legacyTracks);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEADER;
			} else if (hasNoItems && mediaItemDetails == null || mediaItemDetails.size() == 0) {
				return TYPE_EMPTY;
			} else {

				MediaItemDetail detail = mediaItemDetails.get(position - 1);
				if (detail != null) {
					if (detail.getTrack() != null) {
						return TYPE_TRACK;
					} else if (detail.getAdPlacement() != null) {
						return TYPE_AD;
					} else if (detail.getMediaType() == MediaType.ALBUM) {
						return TYPE_ALBUM2;
					} else if (detail.getMediaType() == MediaType.PLAYLIST) {
						return TYPE_ALBUM_PLAY_ALT;
					} else if (detail.getMediaType() == MediaType.VIDEO) {
						return TYPE_ALBUM;
					}
				}

			}
			// A null detail or an unrecognised media type falls back to a track row. Track is
			// checked before ad placement, so a detail holding a track is always a track row.
			return TYPE_TRACK;
		}


		private void maybeLoadMore(int position) {

			if (!hasNoContent && fitCenter) {
				List<Track> tracks = getTracks();
				int length = tracks.size();
				if (length > 0) {
					// Reaching the last track row asks for more and passes the current track
					// count. Only local playlists that still have content page this way.
					if (position == length - 1) {
						loadMoreTracks(tracks.size());
					}
				}
			}
		}


		private void appendTracks(final List<Track> legacyTracks) {
			if (legacyTracks != null && legacyTracks.size() > 0) {
				final List<MediaItemDetail> newTracks = new ArrayList<MediaItemDetail>();
				// Ad rows already in the list are taken as one per eight rows, and suffixCount is
				// the rest plus one. Example: 16 rows gives adCount 2 and suffixCount 15, so the
				// seventh new track (i = 6, 15 + 6 = 21) is followed by a banner.
				int adCount = mediaItemDetails.size() / 8;

				int suffixCount = mediaItemDetails.size() - adCount + 1;
				int tracksSize = getTracks().size();
				for (int i = 0; i < legacyTracks.size(); i++) {
					MediaItemDetail detail = new MediaItemDetail();
					detail.setTrack(legacyTracks.get(i));
					// Positions continue after the tracks already known, so numbering stays in
					// order across pages.
					detail.setPosition(tracksSize + i);
					detail.setMediaType(legacyTracks
							.get(i).getMediaType());
					newTracks.add(detail);
					// A banner row follows every seventh entry.
					if ((suffixCount + i) % 7 == 0) {
						// Only album and playlist pages get a banner row. Other media types add
						// tracks alone.
						if (mediaItem.getMediaType() == MediaType.ALBUM) {
							MediaItemDetail adDetail = new MediaItemDetail();
							adDetail.setAdPlacement(AdPlacement.Album_Detail_Banner);
							newTracks.add(adDetail);
						} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
							MediaItemDetail adDetail = new MediaItemDetail();
							adDetail.setAdPlacement(AdPlacement.Playlist_Detail_Banner);
							newTracks.add(adDetail);
						}
					}
				}
				if (newTracks.size() > 0) {
					mediaItemDetails.addAll(newTracks);
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public int getItemCount() {
			int size = 0;
			if (fitCenter) {

				if (mediaItemDetails != null) {
					if (mediaItemDetails.size() == 0) {

						if (hasNoItems) {
							// With fitCenter and no rows, hasNoItems adds one empty row after the
							// header. Otherwise only the header shows.
							size = 2;
						} else {
							size = 1;
						}

					} else {
						size = mediaItemDetails.size() + 1;
					}
				} else {
					size = 1;
				}
			} else {
				if (mediaItemDetails != null) {
					// The extra one is the header row at position 0.
					size = mediaItemDetails.size() + 1;
				} else {
					size = 1;
				}
			}
			return size;
		}

	}


}
