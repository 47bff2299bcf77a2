package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Details screen for one media item. The list, the favourite controls and the cache indicators are
 * updated from the broadcast receivers declared below.
 */
public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {

    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;
    private GlymphTextView favouriteIcon;
    private LinearLayout actionsLayout;
    private LinearLayout headerLayout;
    View contentView2;
    private GlymphTextView favIconTop;
    private TextView titleView;
    private String headerTitle;
    private String currentTitle;
    String headerSubtitle;
    private PlaylistCM playlistManager;
    public int currentPosition;
    public int alpha = 255;
    private CacheReceiver receiver;
    String contentTitle;
    RecyclerView recyclerView;
    private DetailsAdapter adapter4;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private boolean isRefreshing = false;
    int pageIndex;
    public int position;
    private String searchQuery = "";
    String sourceId = "";
    long lastUpdateTime;
    long lastRefreshTime;
    private boolean fitCenter;
    private int retryCount;
    private boolean isRefreshing2;
    boolean hasNoItems;

    private View rootView2;

    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;

    private class DetailsAdapter extends RecyclerView.Adapter {

        /**
         * View type codes are plain instance fields. Any code not matched in onCreateViewHolder,
         * such as 2, falls through to a track row.
         */
        public int TYPE_HEADER = 1;
        public int TYPE_ALBUM = 3;
        public int TYPE_ALBUM2 = 4;
        public int TYPE_EMPTY = 5;
        public int TYPE_ALBUM_PLAY_ALT = 6;
        public int TYPE_AD = 7;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

            if (viewType == TYPE_EMPTY) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.text_layout, parent, false);
                return new EmptyViewHolder(convertView);
            } else if (viewType == TYPE_HEADER) {
                // Wraps the existing rootView2 instead of inflating a new view. A view can have
                // only one parent, so at most one header holder may exist in the list.
                return new BlankViewHolder(rootView2);
            } else if (viewType == TYPE_ALBUM) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_album, parent, false);
                // TYPE_ALBUM and TYPE_ALBUM2/TYPE_ALBUM_PLAY_ALT share one layout. The holder
                // class decides whether the play buttons and the "more" text are shown.
                return new AlbumWithPlayViewHolder(convertView);
            } else if ((viewType == TYPE_ALBUM2) || viewType == TYPE_ALBUM_PLAY_ALT) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_album, parent, false);
                return new AlbumViewHolder(convertView);
            } else if (viewType == TYPE_AD) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
                return new PromoViewHolder(view);
            } else {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_track_english, parent, false);
                return new TrackViewHolder(convertView);
            }
        }

        private class PromoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout promoLayout;

            public PromoViewHolder(View v) {
                super(v);
                promoLayout = (RelativeLayout) v.findViewById(R.id.rl_promo_ad);
            }
        }

        private class BlankViewHolder extends RecyclerView.ViewHolder {
            public BlankViewHolder(View v) {
                super(v);
            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View convertView) {
                super(convertView);
                // The root of text_layout must be a TextView, or this cast throws.
                TextView textView = (TextView) convertView;
                String str = "No Content";
                // Falls back to the literal "No Content" when there is no playlist manager.
                if (playlistManager != null)
                    str = getString(R.string.track_result_no_content);
                textView.setText(str);
            }

        }


        private class AlbumWithPlayViewHolder extends RecyclerView.ViewHolder {

            View moreText;
            LinearLayout leftContainer, rightContainer;
            RelativeLayout leftLayout, rightLayout;
            TextView titleText;
            ImageView image1, image2, playButton1, playButton2;
            TextView text1, text2;
            TextView subText1, subText2;

            public AlbumWithPlayViewHolder(View convertView) {
                super(convertView);

                moreText = convertView.findViewById(R.id.text_more);

                moreText.setVisibility(View.VISIBLE);

                leftContainer = (LinearLayout) convertView.findViewById(R.id.ll1);
                rightContainer = (LinearLayout) convertView.findViewById(R.id.ll2);

                leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
                rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);

                titleText = (TextView) convertView.findViewById(R.id.text_title);

                image1 = (ImageView) convertView.findViewById(R.id.iv1);
                image2 = (ImageView) convertView.findViewById(R.id.iv2);


                text1 = (TextView) convertView.findViewById(R.id.tv1);
                text2 = (TextView) convertView.findViewById(R.id.tv2);

                playButton1 = (ImageView) convertView.findViewById(R.id.ivPlay1);
                playButton2 = (ImageView) convertView.findViewById(R.id.ivPlay2);

                playButton1.setVisibility(View.VISIBLE);
                playButton2.setVisibility(View.VISIBLE);

                subText1 = (TextView) convertView.findViewById(R.id.tv_sub1);
                subText2 = (TextView) convertView.findViewById(R.id.tv_sub2);

                subText1.setVisibility(View.GONE);
                subText2.setVisibility(View.GONE);

                // Tile width is the screen width minus a 16dp margin on each side. For a 1080px
                // screen with a 48px margin, widthIm is 984 and each tile is 492px wide.
                int imagePadding = (int) getActivity().getResources().getDimension(R.dimen.margin_16dp);

                int widthIm = (AppUtils.getScreenWidth(getActivity()) - (imagePadding * 2));

                // half the usable width, at a 16:9 aspect ratio
                leftLayout.getLayoutParams().height = (widthIm / 2) * 9 / 16;
                rightLayout.getLayoutParams().height = (widthIm / 2) * 9 / 16;

            }
        }

        private class AlbumViewHolder extends RecyclerView.ViewHolder {

            View queueLine;  View moreText;
            LinearLayout  leftContainer, rightContainer;
            RelativeLayout leftLayout, rightLayout;
            TextView titleText;
            ImageView image1, image2, playButton1, playButton2;
            TextView text1, text2;
            TextView subText1, subText2;

            public AlbumViewHolder(View convertView) {
                super(convertView);

                queueLine = convertView.findViewById(R.id.relativelayout_player_queue_line);

                moreText = convertView.findViewById(R.id.text_more);

                moreText.setVisibility(View.GONE);

                leftContainer = (LinearLayout) convertView.findViewById(R.id.ll1);
                rightContainer = (LinearLayout) convertView.findViewById(R.id.ll2);

                leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
                rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);

                titleText = (TextView) convertView.findViewById(R.id.text_title);

                image1 = (ImageView) convertView.findViewById(R.id.iv1);
                image2 = (ImageView) convertView.findViewById(R.id.iv2);


                playButton1 = (ImageView) convertView.findViewById(R.id.ivPlay1);
                playButton2 = (ImageView) convertView.findViewById(R.id.ivPlay2);
                playButton1.setVisibility(View.GONE);
                playButton2.setVisibility(View.GONE);

                text1 = (TextView) convertView.findViewById(R.id.tv1);
                text2 = (TextView) convertView.findViewById(R.id.tv2);


                subText1 = (TextView) convertView.findViewById(R.id.tv_sub1);
                subText2 = (TextView) convertView.findViewById(R.id.tv_sub2);

                subText1.setVisibility(View.GONE);
                subText2.setVisibility(View.GONE);

                int imagePadding = (int) getActivity().getResources().getDimension(R.dimen.margin_16dp);

                int widthIm = (AppUtils.getScreenWidth(getActivity()) - (imagePadding * 2));

                // These tiles are square, so each half is 492px high in the 1080px example.
                leftLayout.getLayoutParams().height = widthIm / 2;
                rightLayout.getLayoutParams().height = widthIm / 2;

            }
        }

        private class TrackViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout trackLayout;
            TextView nameText, subtitleText;
            GlymphTextView moreButton;
            ImageView playButton;
            CustomCacheStateProgressBar cacheProgress;
            ImageView dolbyIcon;

            public TrackViewHolder(View convertView) {
                super(convertView);

                trackLayout = (RelativeLayout) convertView
                        .findViewById(R.id.media_details_track);
                moreButton = (GlymphTextView) convertView
                        .findViewById(R.id.player_queue_line_button_more);
                nameText = (TextView) convertView
                        .findViewById(R.id.media_details_track_name);
                subtitleText = (TextView) convertView
                        .findViewById(R.id.media_details_track_subtitle);
                playButton = (ImageView) convertView
                        .findViewById(R.id.media_details_track_button_play);
                cacheProgress = (CustomCacheStateProgressBar) convertView
                        .findViewById(R.id.media_details_progress_cache_state);
                dolbyIcon = (ImageView) convertView.findViewById(R.id.imgDolby);


            }


        }


    }

    /**
     * Static and holding only a weak reference, so a registered receiver does not keep a destroyed
     * fragment alive. A cleared reference makes onReceive do nothing.
     */
    private final static class FavouriteStateReceiver extends
            BroadcastReceiver {

        private final WeakReference<MediaDetailsFragment> fragmentRef;

        /**
         * @param fragment reference to the fragment that listens to the
         *                 broadcasts.
         */
        FavouriteStateReceiver(MediaDetailsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The action is compared ignoring case.
                if ("action_media_item__favorite_state_changed"
                        .equalsIgnoreCase(intent.getAction())) {

                    // extract extras
                    Bundle extras = intent.getExtras();
                    // Missing extras, including a null bundle, throw here and are reported by the
                    // outer catch.
                    MediaItem changedMediaItem = (MediaItem) extras
                            .getSerializable("extra_media_item");
                    boolean isFavorite = extras
                            .getBoolean("extra_media_item_favorite_is_favorite");
                    int favoriteCount = extras
                            .getInt("extra_media_item_favorite_count");

                    MediaDetailsFragment fragment = fragmentRef.get();
                    if (fragment == null) {
                        return;
                    }

                    // A zero count with a track open is taken as "count not supplied" and derived
                    // from the current details. With 12 favourites, favouriting gives 13 and
                    // unfavouriting gives 11. This runs before the item check below, so it also
                    // runs for broadcasts about other items.
                    if (favoriteCount == 0 && fragment.mediaItem.getMediaType() == MediaType.TRACK)
                        if (fragment.trackDetails != null) {
                            if (isFavorite)
                                favoriteCount = fragment.trackDetails.getFavoriteCount() + 1;
                            else
                                favoriteCount = fragment.trackDetails.getFavoriteCount() - 1;
                        }

                    // Broadcasts for any other item, or for the same id under another media type,
                    // are ignored.
                    if (changedMediaItem.getId() != fragment.mediaItem.getId() || changedMediaItem.getMediaType() != fragment.mediaItem.getMediaType())
                        return;

                    try {
                        // Once the check above has passed, the two items share a type. Testing the
                        // changed item for ALBUM and the fragment's item for PLAYLIST therefore
                        // covers both set types.
                        if (((changedMediaItem.getMediaType() == MediaType.ALBUM) || (fragment.mediaItem.getMediaType() == MediaType.PLAYLIST))) {
                            if (fragment.mediaSetDetails != null)
                                fragment.mediaSetDetails.setFavoriteCount(favoriteCount);
                        } else if (fragment.mediaItem.getMediaType() == MediaType.TRACK) {
                            // Reached only for tracks. Any exception from this count update is
                            // logged by the inner catch, so the icon update below still runs.
                            fragment.trackDetails.setFavoriteCount(favoriteCount);
                            fragment.trackDetails.setFavorite(isFavorite);
                        }
                    } catch (Exception e) {
                        AppLogger.logDebug(getClass().getName() + ":" + "1511", e.toString());
                    }

                    try {
                        // The selected state of both layouts mirrors the favourite flag, and the
                        // icon switches between outline and white.
                        if (isFavorite) {
                            fragment.favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                            fragment.headerLayout.setSelected(true);
                            fragment.actionsLayout.setSelected(true);
                        } else {
                            fragment.favouriteIcon.setImageResource(R.string.ic_favourite_white);
                            fragment.headerLayout.setSelected(false);
                            fragment.actionsLayout.setSelected(false);
                        }

                        // Both layouts are re-enabled whatever the new state is.
                        fragment.headerLayout.setEnabled(true);
                        fragment.actionsLayout.setEnabled(true);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    private class CacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                // No cache updates are applied while fitCenter is set.
                if (fitCenter)
                    return;
                // Only a playlist screen reacts, and only to the playlist-cached and track-cached
                // actions.
                if ((mediaItem.getMediaType() == MediaType.PLAYLIST) &&
                        ((intent.getAction().equals("com.ixtania.myplay.activity.intent.action.playlist_cached") ||
                                intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")))) {

                    BackgroundExecutor.init();
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs on the background executor, so the cache state update below
                                // does not block the main thread.
                                Bundle extras = intent.getExtras();
                                if (extras != null && extras.containsKey("playlistId")) {
                                    long playli = extras.getLong("playlistId");
                                    // A zero or absent playlistId is ignored, as is an id for a
                                    // different playlist.
                                    if (playli == 0) {
                                        return;
                                    }
                                    if ((mediaItem).getId() != playli) {
                                        return;
                                    }
                                    // Work is done only once the adapter exists, meaning the list
                                    // has been set up.
                                    if (adapter4 != null) {
                                        AudioCacheManager2.updatePlaylistCacheState(getActivity(), getTracks(), mediaItem, mediaSetDetails);

                                        // The view update must run on the UI thread, after
                                        // updatePlaylistCacheState has finished on this thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // isRefreshing2 is true only while updateCacheState
                                                    // runs. An exception leaves it true, because the
                                                    // catch does not reset it.
                                                    isRefreshing2 = true;
                                                    updateCacheState();
                                                    isRefreshing2 = false;
                                                } catch (Exception e) {
                                                    AppLogger.reportException(e);
                                                }
                                            }
                                        });

                                    }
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
    }

    class ClearQueueReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify", "Notify:::::::::: PlayerClearQueuReceiver");
            // Only an explicit clearQueue=true extra triggers a rebind. An absent or false extra
            // is ignored.
            if (intent != null && intent.hasExtra("clearQueue")
                    && intent.getBooleanExtra("clearQueue", false)) {
                if (adapter4 != null)
                    adapter4.notifyDataSetChanged();
            }
        }
    }

    class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only music-mode playback affects this list. Other player modes, or no running
            // service, are ignored.
            if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.MUSIC) {

                if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {

                    // PLAYING, PAUSED and STOPPED all rebind the whole list, so the rows can
                    // redraw their play state. Other playback states leave the list unchanged.
                    if (MusicService.playerService
                            .getPlaybackState() == PlayerService.PlaybackState.PLAYING) {

                        if (adapter4 != null)
                            adapter4.notifyDataSetChanged();

                    } else if (MusicService.playerService
                            .getPlaybackState() == PlayerService.PlaybackState.PAUSED || MusicService.playerService
                            .getPlaybackState() == PlayerService.PlaybackState.STOPPED) {
                        if (adapter4 != null)
                            adapter4.notifyDataSetChanged();

                    }
                }
            }
        }


    }


}
