/*
 * Feeds a RecyclerView with tiles for one home-listing bucket: either single video cards, or a
 * video playlist card that previews up to three of its videos. The row layout is chosen from the
 * bucket type alone, so every row of one adapter uses the same holder class. getContent and
 * getItemCount read the same list and prefer contents over items. Display flags come in through
 * setters and are read both when holders are built and when they are bound, so they should be set
 * before the list is first laid out. Taps go to the ContentListener, option taps open popups
 * hosted by HomeActivity, and the download badge starts caching through cacheItem.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAllFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BucketOptionsPopup;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.VideoPlaylistOptionsDialog;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.List;

public class HomeListingAdapter6 extends RecyclerView.Adapter {

    /**
     * Used as the inflation context, for resources and as the popup host; option taps cast it to
     * HomeActivity, so those taps need a HomeActivity.
     */
    private Activity activity;
    /**
     * Optional; while it is null, card and tile taps do nothing, and the analytics call is skipped
     * too.
     */
    private ContentListener listener;
    /**
     * Holds either a contents list or an items list; when both are set, contents wins in every
     * method that reads them.
     */
    private HomeListingData listingData;
    private ImageLoader imageLoader;
    /**
     * Passed as the last argument to every image load; it starts as ImageLoader.DEFAULT_TAG and
     * nothing in this class changes it.
     */
    private String imagePath;
    /**
     * hideOptions and showPlayButton are read only in the VideoViewHolder constructor, so a later
     * change affects only holders created afterward; showDownload and showFavorites are read there
     * and on every bind.
     */
    private boolean hideOptions = false;
    private boolean showDownload = false;
    private boolean showFavorites = false;
    private boolean showPlayButton = true;

    /**
     * The image loader is a shared instance from getInstance; the listener and the flags start
     * unset or at their defaults and are supplied through the setters.
     */
    public HomeListingAdapter6(Activity activity, HomeListingData data) {
        this.activity = activity;
        this.listingData = data;
        this.imageLoader = ImageLoader.getInstance(activity);
        this.imagePath = ImageLoader.DEFAULT_TAG;
    }

    /**
     * Caches a video card's views and applies the display flags once, at creation; recycled
     * holders keep this setup.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView titleText;
        LanguageTextView subtitleText;
        ImageView posterImage;
        GlymphTextView optionsButton;
        View cardView;
        CustomCacheStateProgressBar cacheProgress;
        CustomAllFavoriteView favoriteView;
        View playButton;

        public VideoViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.text_title);
            subtitleText = view.findViewById(R.id.text_sub_title);
            posterImage = view.findViewById(R.id.iv_poster);
            optionsButton = view.findViewById(R.id.iv_options);
            cardView = view.findViewById(R.id.card_view);
            cacheProgress = view.findViewById(R.id.player_queue_progress_cache_state);
            
            playButton = view.findViewById(R.id.ivPlay1);
            // hideOptions wins over showDownload: when both are true the options button hides, but
            // the poster keeps its layout scale type and the cache badge keeps its default size.
            if (hideOptions) {
                optionsButton.setVisibility(View.GONE);
            } else if (showDownload) {
                optionsButton.setVisibility(View.GONE);
                posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cacheProgress.setSize((int) activity.getResources().getDimension(R.dimen.my_play_offline_button_size));
            }
            favoriteView = view.findViewById(R.id.customFavoriteView);
            favoriteView.setMediaFavouriteIcons();
            if (favoriteView != null) {
                if (showFavorites) {
                    playButton.setVisibility(View.GONE);
                    favoriteView.setVisibility(View.VISIBLE);
                } else {
                    favoriteView.setVisibility(View.GONE);
                }
            }
            // Runs after the favorites branch and decides the final state, so showFavorites=true
            // with showPlayButton=true leaves the play button visible beside the favorite view.
            if (showPlayButton) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            // If the theme color cannot be resolved, the failure is reported and the button keeps
            // its layout color; the holder is still built.
            try {
                optionsButton.setTextColor(AppUtils2.getThemeColor(activity, R.attr.toolbar_title_color, R.color.black));
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Caches a playlist card: a main tile for the first video and two smaller tiles for the second
     * and third.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView playlistName, movieCount, titleText, subtitleText;
        View cardView;
        GlymphTextView optionsButton;
        ImageView posterImage;
        View firstItemContainer;
        View secondItemContainer;
        LanguageTextView firstTitle;
        LanguageTextView firstSubtitle;
        ImageView firstPoster;
        View firstCard;
        LanguageTextView secondTitle;
        LanguageTextView secondSubtitle;
        ImageView secondPoster;
        View secondCard;
        View playlistContainer;

        public PlaylistViewHolder(View view) {
            super(view);
            playlistName = view.findViewById(R.id.tvPlaylistName);
            movieCount = view.findViewById(R.id.tvMovieCount);
            optionsButton = view.findViewById(R.id.iv_options);
            cardView = view.findViewById(R.id.llCardView);
            titleText = view.findViewById(R.id.text_title);
            subtitleText = view.findViewById(R.id.text_sub_title);
            posterImage = view.findViewById(R.id.iv_poster);

            // Both small tiles include the same child layout, so their children share ids and must
            // be looked up inside each container, not on the root view.
            firstItemContainer = view.findViewById(R.id.view2);
            secondItemContainer = view.findViewById(R.id.view3);

            // Setup first item
            firstTitle = firstItemContainer.findViewById(R.id.text_title1);
            firstSubtitle = firstItemContainer.findViewById(R.id.text_sub_title1);
            firstPoster = firstItemContainer.findViewById(R.id.iv_poster1);
            firstCard = firstItemContainer.findViewById(R.id.card_view);

            // Setup second item
            secondTitle = secondItemContainer.findViewById(R.id.text_title1);
            secondSubtitle = secondItemContainer.findViewById(R.id.text_sub_title1);
            secondPoster = secondItemContainer.findViewById(R.id.iv_poster1);
            secondCard = secondItemContainer.findViewById(R.id.card_view);
            playlistContainer = view.findViewById(R.id.llVideoPlaylist);

            // Dark mode is read once, at creation, and only the dark background is ever set here;
            // a holder built in light mode keeps the layout background.
            if (UserPreferences.getInstance(activity).isDarkMode()) {
                playlistContainer.setBackgroundResource(R.drawable.bg_video_pl_gray_round_dark);

            }

        }
    }

    /**
     * Returns the row at index and stamps it with the bucket name, a source tab and the screen
     * name. These setters change the shared data object itself, so the values persist after
     * binding. Content types "1", "playlist" and "artist_detail" map to recommended tabs only when
     * the bucket is marked recommended; any other case keeps video_bucket. Returns null only when
     * both lists are null. An index past the end would throw, but getItemCount counts the same
     * list, so bound positions stay in range.
     */
    private HomeListingContent getContent(int index) {
        String source = TabType.video_bucket.toString();
        if (listingData.getContents() != null) {
            HomeListingContent homeListingContent = listingData.getContents().get(index);
            homeListingContent.setBucketName(listingData.getBucketName());
            if (homeListingContent.getContentType().equals("1") && listingData.isRecommended()) {
                source = TabType.recommended_album.toString();
            } else if (homeListingContent.getContentType().equals("playlist") && listingData.isRecommended()) {
                source = TabType.recommended_playlist.toString();
            } else if (homeListingContent.getContentType().equals("artist_detail") && listingData.isRecommended()) {
                source = TabType.recommended_artist_radio.toString();
            }
            homeListingContent.setSourceTab(source);
            homeListingContent.setScreenName("Video_Listing");
            return homeListingContent;
        } else if (listingData.getItems() != null) {
            HomeListingContent content = listingData.getItems().get(index);
            content.setBucketName(listingData.getBucketName());
            if (content.getContentType().equals("1") && listingData.isRecommended()) {
                source = TabType.recommended_album.toString();
            } else if (content.getContentType().equals("playlist") && listingData.isRecommended()) {
                source = TabType.recommended_playlist.toString();
            } else if (content.getContentType().equals("artist_detail") && listingData.isRecommended()) {
                source = TabType.recommended_artist_radio.toString();
            }
            content.setSourceTab(source);
            content.setScreenName("Video_Listing");
            return content;
        }
        return null;
    }

    /**
     * Depends only on the bucket type, not on position: "video_pl" gives the playlist type 3,
     * while "22" or any other value gives the video type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (listingData.getBucketType().equals("22"))
            return 1;
        else if (listingData.getBucketType().equals("video_pl"))
            return 3;
        else
            return 1;
    }

    /**
     * Type 3 inflates the playlist layout; any other value falls through to the video layout,
     * matching the default branch in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new PlaylistViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_home_listing_video_playlist, parent, false));
            case 1:
            default:
                return new VideoViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_home_listing_video, parent, false));
        }
    }

    /**
     * Recomputes the type with the same getItemViewType, so the cast always matches the holder
     * class onCreateViewHolder made for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 3:
                bindPlaylistHolder((PlaylistViewHolder) holder, position);
                break;
            case 1:
            default:
                bindVideoHolder((VideoViewHolder) holder, position);
                break;
        }
    }

    /**
     * Converts the content to a MediaItem and queues it for caching with no completion callback.
     * An empty screen source defaults to the video tab. With downloads shown, the download source
     * follows the last recorded source: exactly "download_video" gives
     * "download_recommended_video", and anything else, including empty, gives
     * "recommendation_my_music".
     */
    public void cacheItem(HomeListingContent content, int position) {
        MediaItem mediaItem = AppUtils2.toMediaItem(content);
        if (TextUtils.isEmpty(mediaItem.screensource))
            mediaItem.screensource = TabType.video.toString();
        if (showDownload) {
            String source = SourceManager.getLastSource();
            if (!TextUtils.isEmpty(source) && source.equals("download_video"))
                mediaItem.setDownloadSource("download_recommended_video");
            else
                mediaItem.setDownloadSource("recommendation_my_music");
        }
        AudioCacheManager.cacheMediaItem(activity, mediaItem, null);
    }

    /**
     * Fills a video card from getContent. The source tab set here replaces the one getContent
     * chose, so video cards report video_bucket even in recommended buckets.
     */
    private void bindVideoHolder(VideoViewHolder holder, int position) {
        HomeListingContent content = getContent(position);
        if (content != null) {
            content.setSourceTab(TabType.video_bucket.toString());
            content.setScreenName("Video_Listing");
            // Set title and subtitle
            holder.titleText.setText(content.getTitle());
            // An empty subtitle hides its line; visibility is set in both branches, so a recycled
            // holder never keeps the previous row's state.
            if (!TextUtils.isEmpty(content.getSubtitle())) {
                holder.subtitleText.setText(content.getSubtitle());
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }

            // The favorite view is bound only when favorites are shown; otherwise it was already
            // hidden when the holder was created.
            if (showFavorites && holder.favoriteView != null) {
                holder.favoriteView.setData(content, null, MediaType.VIDEO, position);
            }

            // Load poster image with fallback
            try {
                String imageUrl = content.getImageUrl();
                // Clearing first stops a recycled holder from showing the previous row's poster
                // while the new one loads.
                holder.posterImage.setImageBitmap(null);

                if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                    imageLoader.loadVideoImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    }, imageUrl, holder.posterImage, R.drawable.background_home_tile_video_default, imagePath);
                } else {
                    // Set default image when there's no valid image URL
                    imageLoader.loadVideoImage(null, null, holder.posterImage, R.drawable.background_home_tile_video_default,
                            imagePath);
                    // The default drawable is also set directly, so the tile shows it however the
                    // loader treats a null URL.
                    holder.posterImage.setImageResource(R.drawable.background_home_tile_video_default);
                }
            } catch (Error e) {
                // Errors (not Exceptions) thrown during loading, such as OutOfMemoryError, are
                // only logged, and the rest of the card still binds.
                AppLogger.logDebug(HomeListingAdapter6.class + ":701", e.toString());
            }

            // Set click listeners
            holder.cardView.setOnClickListener(v -> {
                // The listener is read at tap time, so a setListener call after binding still
                // takes effect. The position captured at bind time is sent 1-based, so row 0
                // reports 1.
                if (listener != null) {
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getDisplayName(), "Video",
                            position + 1);
                    listener.onVideoClick(content);
                }
            });

            // Make title clickable
            holder.titleText.setOnClickListener(v -> holder.cardView.performClick());

            // Set options menu click listener
            holder.optionsButton.setOnClickListener(v -> {
                MediaItem mediaItem = AppUtils2.toMediaItem(content);
                // Both listener arguments are the activity cast to HomeActivity; with any other
                // Activity this tap throws ClassCastException.
                BucketOptionsPopup bucketOptionsPopup = new BucketOptionsPopup(activity,
                        1, mediaItem, position,
                        (HomeActivity) activity, (HomeActivity) activity, TabType.video_bucket.toString(), false,
                        true);
                bucketOptionsPopup.show(v);
                // The button stays disabled until the popup's dismiss callback re-enables it, so
                // repeated taps cannot open a second popup.
                v.setEnabled(false);
                bucketOptionsPopup.setOnDismissListener(new BucketOptionsPopup.BucketDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setEnabled(true);
                    }
                });
            });

            // Show the download state when downloads are enabled
            if (showDownload) {
                try {

                    if (activity != null) {
                        // The content id is turned into a string key for the cache lookup. The
                        // state sets the badge's first look: NOT_CACHED gets the download-circle
                        // background, and every other state gets white.
                        AudioCacheHolder.CacheState state = AudioCacheManager2.getCacheState(activity,
                                "" + content.getContentId());
                        if (state == AudioCacheHolder.CacheState.NOT_CACHED)
                            holder.cacheProgress.setDefaultWhiteColor(R.drawable.background_download_circle, true);
                        else
                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE, true);
                        // The badge is set up for progress-only display of this content id as a
                        // TRACK, with zero for both numeric arguments, before setCacheState
                        // applies the state read above.
                        holder.cacheProgress.setNotCachedStateVisibility(true);
                        holder.cacheProgress.setisDefualtImageGray(false);
                        holder.cacheProgress.setData(content.getContentId(), 0, 0, false, MediaType.TRACK);
                        holder.cacheProgress.showProgressOnly(true);

                        // Failures while applying the state or attaching the handler are only
                        // printed; the badge is still made visible below.
                        try {
                            holder.cacheProgress.setCacheState(state);
                            holder.cacheProgress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The state is read again at tap time, because caching may
                                    // have started or finished since binding. Only NOT_CACHED goes
                                    // on to caching; cached and in-between states, a missing main
                                    // activity and a missing player bar all return without doing
                                    // anything.
                                    AudioCacheHolder.CacheState state = AudioCacheManager2.getCacheState(activity,
                                            "" + content.getContentId());
                                    if (HomeActivity.mainActivity == null || HomeActivity.mainActivity.playerBar == null)
                                        return;

                                    if (state == AudioCacheHolder.CacheState.CACHED)
                                        return;

                                    if (state != AudioCacheHolder.CacheState.NOT_CACHED)
                                        return;

                                    // Switches the badge to white before queuing, so it shows the
                                    // started state at once.
                                    holder.cacheProgress.setDefaultWhiteColor(Color.WHITE, false);
                                    cacheItem(content, position);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Set on every bind with downloads on, because an earlier bind with
                        // downloads off may have hidden this holder's badge.
                        holder.cacheProgress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            } else
                holder.cacheProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a playlist card: the name, count label and options button come from the playlist
     * itself, and the preview tiles come from its videos list. An empty or missing list leaves all
     * three tiles cleared, with no click handlers.
     */
    private void bindPlaylistHolder(PlaylistViewHolder holder, int position) {
        HomeListingContent content = getContent(position);
        if (content != null) {
            content.setSourceTab(TabType.video_playlist.toString());
            content.setScreenName("video_playlist");
            holder.playlistName.setText(content.getTitle());
            // Count and label are joined as plain text; a count of 4 shows "4 Videos".
            holder.movieCount.setText(content.getVideoCount() + " Videos");
            holder.optionsButton.setOnClickListener(view -> {
                MediaItem mediaItem = AppUtils2.toMediaItem(content);
                // Opened in playlist mode; like the video popup it needs the activity to be a
                // HomeActivity, and the button stays disabled until the dialog is dismissed.
                VideoPlaylistOptionsDialog popup = new VideoPlaylistOptionsDialog(activity,
                        1, mediaItem, content, position,
                        (HomeActivity) activity, (HomeActivity) activity, TabType.video_playlist.toString(),
                        false, true);
                popup.setPlaylistMode(true);
                popup.show(view);
                view.setEnabled(false);
                popup.setOnDismissListener(new VideoPlaylistOptionsDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setEnabled(true);
                    }
                });
            });
            List<HomeListingContent> contents = content.getVideos();
            // All tiles are cleared first, so a recycled holder never keeps the previous
            // playlist's images, text and listeners for videos this playlist does not have.
            clearTile(holder.posterImage, holder.titleText, holder.subtitleText, holder.cardView);
            clearTile(holder.firstPoster, holder.firstTitle, holder.firstSubtitle, holder.firstCard);
            clearTile(holder.secondPoster, holder.secondTitle, holder.secondSubtitle, holder.secondCard);
            if (!AppUtils2.isEmpty(contents)) {
                HomeListingContent firstItem = contents.get(0);
                try {
                    String imageUrl = firstItem.getImageUrl();
                    // This clears the placeholder that clearTile just set, until the loader fills
                    // the view or applies its default.
                    holder.posterImage.setImageBitmap(null);

                    if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                        imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        }, imageUrl, holder.posterImage, R.drawable.background_home_tile_video_default, imagePath);
                    } else {
                        // Set default image when there's no valid image URL
                        imageLoader.loadImage(null, null, holder.posterImage, R.drawable.background_home_tile_video_default,
                                imagePath);
                    }
                } catch (Error e) {
                    AppLogger.logDebug(HomeListingAdapter6.class + ":701", e.toString());
                }
                // Set directly, so a null subtitle shows as empty text instead of hiding the line
                // as video cards do.
                holder.titleText.setText(firstItem.getTitle());
                holder.subtitleText.setText(firstItem.getSubtitle());
                // Only the main tile sends analytics. Each tile passes the playlist, its own video
                // and that video's index (0, 1 or 2) to the listener, with 1 as the last argument.
                holder.cardView.setOnClickListener(v -> {
                    if (listener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getDisplayName(),
                                "Video Playlist", position + 1);
                        listener.onPlaylistVideoClick(content, firstItem, 0, 1);
                    }
                });
                holder.titleText.setOnClickListener(v -> holder.cardView.performClick());
                // The second video goes into the first small tile and the third into the second;
                // tiles beyond the list size stay cleared.
                if (contents.size() > 1) {
                    HomeListingContent secondItem = contents.get(1);
                    try {
                        String imageUrl = secondItem.getImageUrl();
                        holder.firstPoster.setImageBitmap(null);

                        if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                            imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError() {
                                }
                            }, imageUrl, holder.firstPoster, R.drawable.background_home_tile_video_default,
                                    imagePath);
                        } else {
                            // Set default image when there's no valid image URL
                            imageLoader.loadImage(null, null, holder.firstPoster, R.drawable.background_home_tile_video_default,
                                    imagePath);
                        }
                    } catch (Error e) {
                        AppLogger.logDebug(HomeListingAdapter6.class + ":701", e.toString());
                    }
                    holder.firstTitle.setText(secondItem.getTitle());
                    holder.firstSubtitle.setText(secondItem.getSubtitle());
                    // Small tiles skip the analytics call; this one reports index 1, and the third
                    // tile below reports 2.
                    holder.firstCard.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onPlaylistVideoClick(content, secondItem, 1, 1);
                    });
                    holder.firstTitle.setOnClickListener(v -> holder.firstCard.performClick());
                    if (contents.size() > 2) {
                        HomeListingContent thirdItem = contents.get(2);
                        try {
                            String imageUrl = thirdItem.getImageUrl();
                            holder.secondPoster.setImageBitmap(null);

                            if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                                imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                }, imageUrl, holder.secondPoster, R.drawable.background_home_tile_video_default,
                                        imagePath);
                            } else {
                                // Set default image when there's no valid image URL
                                imageLoader.loadImage(null, null, holder.secondPoster,
                                        R.drawable.background_home_tile_video_default, imagePath);
                            }
                        } catch (Error e) {
                            AppLogger.logDebug(HomeListingAdapter6.class + ":701", e.toString());
                        }
                        holder.secondTitle.setText(thirdItem.getTitle());
                        holder.secondSubtitle.setText(thirdItem.getSubtitle());
                        holder.secondCard.setOnClickListener(v -> {
                            if (listener != null)
                                listener.onPlaylistVideoClick(content, thirdItem, 2, 1);
                        });
                        holder.secondTitle.setOnClickListener(v -> holder.secondCard.performClick());
                    }
                }
            }
        }
    }

    /**
     * Resets one tile to the placeholder image, empty text and no click handlers; title handlers
     * are removed too, because each title forwards taps to its card.
     */
    private void clearTile(ImageView poster, LanguageTextView title, LanguageTextView subtitle, View card) {
        poster.setImageResource(R.drawable.background_home_tile_video_default);
        title.setText("");
        subtitle.setText("");
        title.setOnClickListener(null);
        card.setOnClickListener(null);
    }

    /**
     * Uses the same precedence as getContent, contents before items, so every bound position lies
     * within the list getContent reads; returns 0 when both are null.
     */
    @Override
    public int getItemCount() {
        if (listingData.getContents() != null)
            return listingData.getContents().size();
        else if (listingData.getItems() != null)
            return listingData.getItems().size();
        else
            return 0;
    }

    /**
     * Replaces the data and redraws every row; if the new bucket type maps to a different view
     * type, RecyclerView creates holders of the matching class.
     */
    public void setListingData(HomeListingData data) {
        this.listingData = data;
        notifyDataSetChanged();
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * None of the flag setters notify the adapter. Favorites and download changes show on each
     * row's next bind, but the holder setup they drive applies only to holders created afterward.
     */
    public void setShowFavorites(boolean showFavorites) {
        this.showFavorites = showFavorites;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    /**
     * Takes effect only in holders created after the call, since existing holders read this flag
     * in their constructor and not on bind.
     */
    public void setHideOptions(boolean hide) {
        this.hideOptions = hide;
    }

    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }


}
