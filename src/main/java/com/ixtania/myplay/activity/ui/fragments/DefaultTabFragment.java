/*
 * Lists the video playlists found in the local cache, with a row for each playlist, an empty-list
 * message, and a go-pro footer for users who are not pro. Every load goes through
 * AudioCacheManager2.getCachedVideoPlaylists, which returns the playlists and fills a list of
 * their ids. Loads from onStart and from cache broadcasts run off the UI thread, then replace both
 * the list and the id list together on the UI thread before the adapter is notified. The broadcast
 * receiver is registered in initViews and unregistered in onDestroyView, and the sort mode chooses
 * whether a fresh load is re-sorted by title. Tapping a row, or the more button and then one of
 * its options, builds a MediaItem and hands it to HomeActivity.instance.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlaylistVideo;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.network.request.RecommendationsRequest;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the playlist data, the sort mode and the receiver that the adapter and the loaders share;
 * the base fragment supplies sortButton, searchQuery, offlineListener and the RecyclerView.
 */
public class DefaultTabFragment extends BaseDownloadFragment {

    /**
     * True keeps the order the cache manager returns; false means the list is sorted A to Z by
     * title, ignoring case. initData shows this mode on the sort button.
     */
    private boolean sortByRecent = true;
    /**
     * The adapter reads this field directly on every count and bind. Loaders replace it with a new
     * list on the UI thread, while the A to Z option sorts it in place.
     */
    private List<PlaylistVideo> playlists = new ArrayList<>();
    /**
     * Holds the ids filled in by the latest getCachedVideoPlaylists reload. The receiver skips a
     * broadcast whose playlist id is already here as a decimal string.
     */
    private ArrayList<String> playlistIds = new ArrayList<>();
    /**
     * Non-null only while the receiver is registered: it is set in initViews and cleared in
     * onDestroyView.
     */
    private VideoCacheReceiver videoCacheReceiver;

    private PlaylistAdapter playlistAdapter;

    @Override
    void updateFilteredData(ArrayList<MediaItem> mediaItems, ArrayList<MediaSetDetails> mediaSetDetails) {

    }

    @Override
    void initViews(View view) {
        // The list is reset to empty before the adapter is attached, so the first layout shows the
        // empty message until the onStart load posts its result.
        playlists = new ArrayList<>();
        playlistAdapter = new PlaylistAdapter();
        getRecyclerView().setAdapter(playlistAdapter);

        // The null check stops a second registration if initViews runs again while the receiver is
        // still registered.
        if (videoCacheReceiver == null) {
            videoCacheReceiver = new VideoCacheReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.video_playlist_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.video_track_cached");
            getContext().registerReceiver(videoCacheReceiver, intentFilter);
        }
    }

    @Override
    void onSortOptionClick(View view) {

        // The first option names the mode the user would switch to. While sorting by recent it
        // offers A to Z, otherwise it offers Recent. Index 1 is always Settings.
        String[] options = {getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_settings)};
        if (!sortByRecent) {
            options = new String[]{getString(R.string.go_offline_option_sort_recent), getString(R.string.go_offline_option_settings)};
        }
        try {
            ListOptionsDialog listOptionsDialog = new ListOptionsDialog(getActivity(), options, null, true);
            listOptionsDialog.setListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onItemSelected(String item) {
                }

                @Override
                public void onOptionClicked(int which) {
                    // Index 0 toggles the sort mode; any other index opens Settings.
                    if (which == 0) {
                        if (sortByRecent) {
                            sortByRecent = false;
                            if (playlists.size() > 0) {
                                // The sort is done in place. If a title is null, the
                                // NullPointerException is reported and the pair is treated as
                                // equal, so such items keep no set position.
                                Collections.sort(playlists, new Comparator<PlaylistVideo>() {
                                    @Override
                                    public int compare(PlaylistVideo o1, PlaylistVideo o2) {
                                        try {
                                            return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                        return 0;
                                    }
                                });
                            }
                        } else {
                            // Going back to recent order needs a reload, because the in-place sort
                            // has lost the original order. The id list is cleared so the load
                            // fills it fresh, and this reload runs on the thread that delivers the
                            // click.
                            sortByRecent = true;
                            playlistIds.clear();
                            playlists = AudioCacheManager2.getCachedVideoPlaylists(getContext(), playlistIds);
                        }
                        // The adapter is notified only when the list has items.
                        if (playlists.size() > 0) {
                            playlistAdapter.notifyDataSetChanged();
                        }

                        // Updates the sort button label to match the new mode.
                        initData();

                    } else {
                        // Opens Settings with the load_save_offline extra set to true.
                        Intent intent = new Intent(getActivity(), SettingsActivity.class);
                        intent.putExtra("load_save_offline", true);
                        startActivity(intent);
                    }
                }
            });
            listOptionsDialog.show(view);
        } catch (Exception e) {
            // Any failure while building or showing the dialog is reported instead of being
            // thrown.
            AppLogger.reportException(e);
        }
    }

    @Override
    void initData() {
        if (sortByRecent) {
            sortButton.setText(R.string.sort_by_recent);
        } else {
            sortButton.setText(R.string.sort_by_a_z);
        }
    }

    /**
     * Rebinds every row. It does nothing before initViews has created the adapter.
     */
    @Override
    public void refreshAdapter() {
        if (playlistAdapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadsPlaylistsFragment playlistsAdapter");
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering and setting the field to null lets the next initViews register a new
        // receiver.
        if (videoCacheReceiver != null) {
            getContext().unregisterReceiver(videoCacheReceiver);
            videoCacheReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * On either cache broadcast that carries a non-zero playlistId not already in playlistIds, it
     * reloads the whole cached list on BackgroundExecutor and posts the result to the UI thread.
     */
    private class VideoCacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter are handled; calling equals on a null action
            // would throw.
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_playlist_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_track_cached")) {
                BackgroundExecutor.getInstance();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The extras are read inside the background task, through the captured
                        // intent.
                        final Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            if (bundle.containsKey("playlistId")) {
                                final long playlistId = bundle.getLong("playlistId");
                                // A zero id is ignored. So is an id that matches an entry of
                                // playlistIds as a decimal string: for example, 42 is looked up as
                                // "42".
                                if (playlistId == 0) return;
                                if (playlistIds.contains("" + playlistId)) return;
                                // A fresh id list is used, so playlistIds stays untouched until
                                // the UI-thread swap below.
                                final ArrayList<String> ids = new ArrayList<>();
                                final List<PlaylistVideo> loaded = AudioCacheManager2.getCachedVideoPlaylists(getContext(), ids);

                                // Re-sorts the fresh load so it matches A to Z mode; in recent
                                // mode the load order is kept.
                                if (!sortByRecent && loaded.size() > 0) {
                                    Collections.sort(loaded, new Comparator<PlaylistVideo>() {
                                        @Override
                                        public int compare(PlaylistVideo o1, PlaylistVideo o2) {
                                            try {
                                                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                                            } catch (Exception e) {
                                                AppLogger.reportException(e);
                                            }
                                            return 0;
                                        }
                                    });
                                }

                                // If the fragment is detached, getActivity() is null and the
                                // loaded result is dropped.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both fields are replaced together on the UI thread,
                                            // so the receiver's duplicate check and the adapter
                                            // see the same load.
                                            playlistIds = ids;
                                            playlists = loaded;
                                            // A failure in notifying the adapter or in casting the
                                            // parent fragment only prints a stack trace. The
                                            // parent receives the constant 6 and the new playlist
                                            // count.
                                            try {
                                                playlistAdapter.notifyDataSetChanged();
                                                ((DownloadTabsFragment) getParentFragment()).onLayoutChanged(6, playlists.size());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Each start reloads the cached playlists on a new plain Thread and resets the sort mode to
     * recent.
     */
    @Override
    public void onStart() {
        super.onStart();

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Same load-then-swap pattern as the receiver, into a fresh id list.
                final ArrayList<String> ids = new ArrayList<>();
                final List<PlaylistVideo> loaded = AudioCacheManager2.getCachedVideoPlaylists(getContext(), ids);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playlistIds = ids;
                            playlists = loaded;
                            // The adapter can still be null if this result arrives before
                            // initViews has run.
                            if (playlistAdapter != null)
                                playlistAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // This is set after the load, which returns recent order, so the mode and the list
                // agree. The two posted runnables run in order on the UI thread, so the label and
                // the parent's count see the swapped list.
                sortByRecent = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                initData();
                                ((DownloadTabsFragment) getParentFragment()).onLayoutChanged(6, playlists.size());
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /******************************************* PlaylistAdapter ******************************************************************/
    private class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        /**
         * Kept from the latest loadThumbnail call.
         */
        private ImageLoader imageLoader;

        /**
         * Handles taps on both the row layout and its more button, told apart by view id. Both
         * read the position and playlist from tags set in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {
            RelativeLayout itemLayout;
            MediaItem mediaItem;
            int position;
            switch (view.getId()) {
                case R.id.relativelayout_player_queue_line:
                    position = (int) view.getTag(R.id.view_tag_position);
                    PlaylistVideo playlistVideo = (PlaylistVideo) view.getTag(R.id.view_tag_object);
                    int totalTrack = 0;
                    if (playlistVideo != null && playlistVideo.getVideos() != null) {
                        totalTrack = playlistVideo.getVideos().size();
                    }
                    // Integer.parseInt needs the playlist id to be a decimal string in int range,
                    // or it throws NumberFormatException. The track count is the number of videos,
                    // or 0 when the list is null.
                    mediaItem = new MediaItem(Integer.parseInt(playlistVideo.getPlaylistId()), playlistVideo.getTitle(), "", "", playlistVideo.getImageUrl(), playlistVideo.getImageUrl(), MediaContentType.MUSIC.toString(), totalTrack, 0, null, 0L, PageSource.offlineplaylist.toString());
                    mediaItem.setScreenSource("download_playlists");
                    mediaItem.setMediaType(MediaType.PLAYLIST);
                    // Analytics gets a one-based position: row 0 is reported as 1.
                    com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), "Video Playlists", "Video Playlist", position + 1);
                    optionsListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);
                    break;

                case R.id.player_queue_line_button_more:
                    // The more button sits three parents below the row layout that holds the tags,
                    // so this depends on how the item layout is nested.
                    itemLayout = (RelativeLayout) view.getParent().getParent().getParent();
                    position = (int) itemLayout.getTag(R.id.view_tag_position);
                    PlaylistVideo playlist = (PlaylistVideo) itemLayout.getTag(R.id.view_tag_object);
                    int tracks = 0;
                    if (playlist != null && playlist.getVideos() != null) {
                        tracks = playlist.getVideos().size();
                    }
                    PageSource ps = PageSource.offlineplaylist;
                    mediaItem = new MediaItem(Integer.parseInt(playlist.getPlaylistId()), playlist.getTitle(), "", "", playlist.getImageUrl(), playlist.getImageUrl(), MediaContentType.MUSIC.toString(), tracks, 0, null, 0L, ps.toString());
                    mediaItem.setScreenSource("download_playlists");
                    mediaItem.setMediaType(MediaType.PLAYLIST);
                    OfflinePlaylistDialog myDialog = new OfflinePlaylistDialog(getActivity(), 1, mediaItem, position, optionsListener, getActivity(), ps.toString(), true, false);
                    myDialog.show(view);
                    // The button is disabled while the dialog is open so it can't open a second
                    // one. The dismiss listener enables it again.
                    view.setEnabled(false);
                    myDialog.setDismissListener(new OfflinePlaylistDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });

                    break;
            }
        }

        /**
         * Only add-to-queue and show-details do anything; the other options are left empty.
         */
        private MediaItemListener optionsListener = new MediaItemListener() {
            @Override
            public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int position) {
            }

            @Override
            public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int position) {
            }

            @Override
            public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int listPosition) {
                // listPosition is used as an index into the current playlists, so it must still
                // match the list when the option is chosen.
                PlaylistVideo playlistvideo = playlists.get(listPosition);
                HashMap<String, Object> payload = new HashMap<>();
                RecommendationsRequest request = new RecommendationsRequest();
                // The cached video data is parsed as request type 2 into a payload map. That map
                // is handed to HomeActivity with the code 200422.
                request.setRequestType(2);
                request.parseResponse(playlistvideo.getVideoData(), payload);
                if (HomeActivity.instance != null)
                    HomeActivity.instance.onSuccess(200422, payload);
            }

            @Override
            public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int position) {
                // Details are opened through a HomeListingContent with content type "video_pl" and
                // an empty title.
                HomeListingContent todoCanBeRemoved = new HomeListingContent();
                todoCanBeRemoved.setMediaId(mediaItem.getMediaId());
                todoCanBeRemoved.setTitle("");
                todoCanBeRemoved.setContentType("video_pl");
                if (HomeActivity.instance != null)
                    HomeActivity.instance.openMediaDetails(todoCanBeRemoved, mediaItem, false);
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
            public void onMediaItemOptionShareSelected(MediaItem mediaItem, int position) {
            }

            @Override
            public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int position) {
            }
        };

        /**
         * Uses the placeholder drawable when there is no image URL or the fragment is detached; a
         * null playlist leaves the view as it is.
         */
        private void loadThumbnail(PlaylistVideo playlistVideo, ImageView thumbnail) {
            if (playlistVideo != null) {
                imageLoader = ImageLoader.getInstance(getActivity());
                String imageUrl = playlistVideo.getImageUrl();
                if (getActivity() != null && !TextUtils.isEmpty(imageUrl)) {
                    imageLoader.loadImage(null, imageUrl, thumbnail, R.drawable.background_media_details_playlist_inside_thumb);
                } else {
                    thumbnail.setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                }
            }
        }

        /**
         * The count covers rows plus an optional empty message and footer. For example: empty and
         * pro gives 1 (message); empty and not pro gives 2 (message and footer); 3 playlists and
         * pro gives 3; 3 playlists and not pro gives 4 (footer last).
         */
        @Override
        public int getItemCount() {
            int count = 0;
            count += playlists.size();
            if (count == 0) {
                if (CacheManager.isProUser(getActivity()))
                    return 1;

                return 2;
            } else {
                if (CacheManager.isProUser(getActivity()))
                    return playlists.size();
                else {
                    // The list is non-empty in this branch, so the result is the size plus one
                    // footer row.
                    return (playlists != null && playlists.size() > 0) ? playlists.size() + 1 : 0;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Examples: with no playlists, position 0 is the message and position 1 is the footer.
            // With 3 playlists, positions 0 to 2 are rows and position 3 is the footer.
            if (playlists.size() == 0 && position == 0) {
                return 0; // Empty-list message type
            } else if (playlists.size() > position) {
                return 1; // Playlist item type
            } else {
                return 2; //Footer Type
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Holders are matched by class, in the order set by onCreateViewHolder's view types.
            if (viewHolder instanceof HeadingViewHolder) {
                ((HeadingViewHolder) viewHolder).headingText.setText(getString(R.string.txt_no_search_result_alert_msg, getString(R.string.download_text_playlist)));
            } else if (viewHolder instanceof PlaylistViewHolder) {
                PlaylistViewHolder vHolder = (PlaylistViewHolder) viewHolder;
                // Every per-row state is reset on bind, because RecyclerView reuses holders
                // between positions.
                vHolder.thumbnail.setVisibility(View.VISIBLE);
                vHolder.itemLayout.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.application_background_grey));
                vHolder.playButton.setSelected(false);

                PlaylistVideo music = playlists.get(position);
                // onClick reads these tags back, directly or through the more button's parents.
                vHolder.itemLayout.setTag(R.id.view_tag_view_holder, vHolder);
                vHolder.itemLayout.setTag(R.id.view_tag_object, music);
                vHolder.itemLayout.setTag(R.id.view_tag_position, position);
                vHolder.itemLayout.setOnClickListener(this);
                try {
                    if (music != null && music.getTitle() != null) {
                        vHolder.topText.setText(music.getTitle());
                        // Highlights the base fragment's searchQuery in the title; any failure is
                        // reported and the row still binds.
                        AppUtils2.highlightSearchText(vHolder.topText, searchQuery, getContext());
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                int totalCount = 0;
                if (music != null && music.getVideos() != null) {
                    totalCount = music.getVideos().size();
                }

                // Shows the video count with a literal suffix: 5 videos shows "5 Videos".
                vHolder.mediaTypeText.setText(totalCount + " Videos");
                // The placeholder is set before loading, so a reused holder does not show the
                // previous row's image while the new one loads.
                vHolder.thumbnail.setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                loadThumbnail(music, vHolder.thumbnail);

                vHolder.moreButton.setVisibility(View.VISIBLE);
                vHolder.moreButton.setOnClickListener(this);

                vHolder.thumbnail.setTag(R.id.view_tag_position, position);

                // Asks the player service, if one exists, to refresh its state on every bind.
                PlayerService playerService = MusicService.playerService;
                if (playerService != null)
                    playerService.refreshPlayerState();
                // Play button, cache progress and disabled overlay are always hidden for these
                // rows, and the row stays enabled.
                vHolder.playButton.setVisibility(View.GONE);
                vHolder.cacheProgress.setVisibility(View.GONE);
                vHolder.itemLayout.setEnabled(true);
                vHolder.disabledOverlay.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) viewHolder).footerView.findViewById(R.id.btn_pro).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offlineListener.onGoProClicked();
                    }
                });
            }
        }

        /**
         * View type 0 inflates the empty-message layout, 1 a playlist row, and anything else the
         * go-pro footer.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View headingLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_layout, parent, false);
                return new HeadingViewHolder(headingLayout);
            } else if (viewType == 1) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_playlist_downloads, parent, false);
                return new PlaylistViewHolder(itemLayout);
            } else {
                View footerLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_go_pro, parent, false);
                return new FooterViewHolder(footerLayout);
            }
        }
    }

    /**
     * Looks up the row's views once; onBindViewHolder fills them for each position.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView thumbnail, playButton;
        TextView topText, mediaTypeText;
        GlymphTextView moreButton;
        CustomCacheStateProgressBar cacheProgress;
        public View disabledOverlay;

        public PlaylistViewHolder(View item) {
            super(item);
            itemLayout = item.findViewById(R.id.relativelayout_player_queue_line);
            playButton = item.findViewById(R.id.media_details_track_button_play);
            topText = item.findViewById(R.id.player_queue_line_top_text);
            mediaTypeText = item.findViewById(R.id.player_queue_text_media_type_and_name);
            thumbnail = item.findViewById(R.id.player_queue_media_image);
            moreButton = item.findViewById(R.id.player_queue_line_button_more);
            ProgressBar loadingIndicator = item.findViewById(R.id.player_queu_loading_indicator_handle);

            cacheProgress = item.findViewById(R.id.player_queue_progress_cache_state);
            disabledOverlay = item.findViewById(R.id.view_disable);
        }
    }

    /**
     * Holds the go-pro footer; its button is wired up on each bind.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public View footerView;

        public FooterViewHolder(View view) {
            super(view);
            this.footerView = view;
        }
    }

    /**
     * Holds the text view for the empty-list message.
     */
    public class HeadingViewHolder extends RecyclerView.ViewHolder {

        public final TextView headingText;

        public HeadingViewHolder(View view) {
            super(view);
            headingText = (TextView) view.findViewById(R.id.txt_heading);
        }
    }

}
