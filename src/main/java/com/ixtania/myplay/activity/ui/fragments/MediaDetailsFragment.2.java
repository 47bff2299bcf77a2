package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteActionProvider;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.widgets.CustomMediaRouteButton;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourcePage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment which is responsible to display the tracks of an album/playlist.
 */
public class MediaDetailsFragment extends SessionAwareFragment implements
        ResponseListener, PlayerService.PlayerListener {

    /**
     * A value of 0 means the parent's header offset has not been resolved yet.
     */
    private int cachedParentValue;
    public MediaItem mediaItem;
    public int position;

    /**
     * Exceptions are swallowed here, for example when the view is not inflated yet.
     */
    private void showLoadingBar() {
        try {
            rootView2.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<MediaItemDetail> mediaItemDetails = new ArrayList<MediaItemDetail>();
    private ImageLoader imageLoader;
    private CacheReceiver receiver;
    private DataManager dataManager;
    private Context context;
    private View rootView2;
    public MediaSetDetails mediaSetDetails;
    public MediaTrackDetails trackDetails;
    private String screenName, source;
    private String lastSource;
    private String sourceSection = "";
    int pageIndex;
    long startTime;
    private boolean fitCenter;
    /**
     * Paging starts at 1, not 0.
     */
    private int pageNumber = 1;

    public FragmentCallbacks parentFragment;
    private LinearLayout headerLayout;
    private LinearLayout actionsLayout;
    private String contentType;
    private boolean isPlaylistLoaded;

    private Handler handler;
    private Runnable loadingTimeoutRunnable;

    private void setTopImage() {
        ImageView image = (ImageView) rootView2.findViewById(R.id.image);

        // Playlists hide the single image and show the composite artwork instead. All other types
        // load one image into that view.
        if (this.mediaItem.getMediaType() == MediaType.PLAYLIST) {
            image.setVisibility(View.GONE);
            loadDetailsImages();
        } else {

            String[] mediaItemImageUrls;
            String imageUrl = "";

            // Tracks take resolved image index 2, and every other non-playlist type takes index 0.
            // Both use the current density bucket.
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaItem.getImages(), 2,
                        dataManager.getDensityBucket());
                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0)
                    imageUrl = mediaItemImageUrls[0];
                // When the track type equals "110", the item's own image URL replaces the resolved
                // one. This happens even if that URL is null, in which case nothing is loaded.
                if (mediaItem.getTrackType() != null && mediaItem.getTrackType().equalsIgnoreCase("110"))
                    imageUrl = mediaItem.getImageUrl();
            } else {
                mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaItem.getImages(), 0,
                        dataManager.getDensityBucket());
                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0)
                    imageUrl = mediaItemImageUrls[0];
                if (mediaItem.getTrackType() != null && mediaItem.getTrackType().equalsIgnoreCase("110"))
                    imageUrl = mediaItem.getImageUrl();
            }

            imageLoader = ImageLoader.getInstance(getActivity());
            ImageLoader.getInstance(context).cancel(image);

            // A null or empty URL skips loading entirely, so the view keeps whatever it showed
            // before.
            if (context != null && mediaItem != null && imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

                ImageLoader.getInstance(context).loadBitmap(
                        imageUrl,
                        new ImageLoader.ImageLoadCallback2() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                try {
                                    image.setImageBitmap(bitmap);
                                    applyPaletteBackground(bitmap);
                                    hasLoadedDetails = true;
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable defaultDrawable) {
                                // Clearing the bitmap first makes sure the default tile is what
                                // shows after a failed load.
                                image.setImageBitmap(null);
                                image.setImageResource(R.drawable.background_home_tile_album_default);
                            }
                        });
            }
        }
    }

    /**
     * Only a positive header offset is cached. A zero from the parent is asked for again on every
     * call, and a parent that is not a FragmentCallbacks always yields 0.
     */
    private int getCachedParentValue() {
        if (cachedParentValue > 0) {
            return cachedParentValue;
        }
        if (getParentFragment() != null
                && getParentFragment() instanceof FragmentCallbacks) {
            cachedParentValue = ((FragmentCallbacks) getParentFragment())
                    .getHeaderOffset();
            return cachedParentValue;
        }
        return 0;
    }


    private boolean hasLoadedDetails = false;
    private boolean isRefreshing = false;

    public int alpha = 255;
    private ColorDrawable placeholderDrawable;

    private void updateRouteButtonColor() {
        int routeButtonColor = -1;
        boolean shouldUpdateColor = false;
        // This works as a two-state switch with a threshold of 160. The first time alpha drops
        // below 160 the button turns white, and the first time it returns to 160 or more it turns
        // black. Alpha values in between cause no menu lookup at all. isPlaylistLoaded holds which
        // side was last applied.
        if (!isPlaylistLoaded && (alpha == 0 || alpha < 160)) {
            routeButtonColor = R.color.white;
            // The flag flips before the menu lookup. If that lookup throws, or no menu item is
            // found, the colour stays as it was and is not retried until alpha crosses the
            // threshold again.
            isPlaylistLoaded = true;
            shouldUpdateColor = true;
        } else if (isPlaylistLoaded && alpha >= 160) {
            routeButtonColor = R.color.black;
            isPlaylistLoaded = false;
            shouldUpdateColor = true;
        }

        // only if update required do actions heavy operations of color update !
        if (shouldUpdateColor) {
            MenuItem mediaRouteMenuItem = null;
            try {

                if (getActivity() instanceof MediaDetailsActivity) {
                    mediaRouteMenuItem = ((MediaDetailsActivity) getActivity()).getOptionsMenu().findItem(R.id.media_route_menu_item);
                } else {
                    // Outside MediaDetailsActivity the menu comes from the static
                    // HomeActivity.instance. Any exception here, such as a menu that does not
                    // exist yet, is reported and skipped.
                    mediaRouteMenuItem = HomeActivity.instance.getOptionsMenu().findItem(R.id.media_route_menu_item);
                }

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
            if (mediaRouteMenuItem != null) {
                MediaRouteActionProvider mediaRouteActionProvider =
                        (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
                if (mediaRouteActionProvider != null && mediaRouteActionProvider.getMediaRouteButton() != null) {
                    ((CustomMediaRouteButton) mediaRouteActionProvider.getMediaRouteButton()).setColor(routeButtonColor);
                }
            }
        }
    }

    /**
     * Details without a track are skipped. The result is never null and is empty when there are no
     * details.
     */
    private ArrayList<Track> getTracks() {
        ArrayList<Track> tracks = new ArrayList<Track>();
        if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
            for (int i = 0; i < mediaItemDetails.size(); i++) {
                Track track = mediaItemDetails.get(i).getTrack();
                if (track != null) {
                    tracks.add(track);
                }
            }
        }
        return tracks;
    }

    private int retryCount;


    private void loadDetailsImages() {
        // Three layouts are possible. If an artwork URL is present it goes into the single image
        // view. If the set has exactly one track, the first resolved image is used. Otherwise up
        // to four resolved images fill a 2x2 grid, and missing slots are left blank.
        if (mediaSetDetails != null) {
            imageLoader = ImageLoader.getInstance(getActivity());

            if (!TextUtils.isEmpty(mediaSetDetails.getArtworkUrl())) {

                final ImageView image = rootView2.findViewById(R.id.image);
                image.setVisibility(View.VISIBLE);

                imageLoader.loadBitmap(
                        mediaSetDetails.getArtworkUrl(),
                        new ImageLoader.ImageLoadCallback2() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                try {
                                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                    // View.setBackground exists only from API 16 (Jelly Bean).
                                    // Older releases use the deprecated setBackgroundDrawable.
                                    if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        image.setBackground(new BitmapDrawable(getActivity()
                                                .getResources(), bitmap));
                                        hasLoadedDetails = true;
                                    } else {
                                        image.setBackgroundDrawable(new BitmapDrawable(
                                                getActivity().getResources(), bitmap));
                                        hasLoadedDetails = true;
                                    }
                                    applyPaletteBackground(bitmap);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable defaultDrawable) {

                            }
                        });

            } else {
                String[] mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaSetDetails.getImages(),
                        2,
                        DataManager.getCachedDensity());

                // This single-image path needs the first URL to be non-empty. Otherwise the view
                // is made visible and left without a background.
                if (mediaSetDetails.getNumberOfTracks() == 1) {

                    final ImageView image = rootView2.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0 && !TextUtils.isEmpty(mediaItemImageUrls[0])) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                image.setBackground(new BitmapDrawable(getActivity()
                                                        .getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            } else {
                                                image.setBackgroundDrawable(new BitmapDrawable(
                                                        getActivity().getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            }
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                    }

                } else {

                    // The 2x2 grid fills the screen width minus both side margins, and each cell
                    // is half of that. For example, a width of 1080 with a side margin of 24 gives
                    // maxImageWidth 1032 and partSize 516. The two rows are then 1032 x 516 each,
                    // which makes a 1032 x 1032 square. Integer division drops the odd pixel when
                    // the width is odd.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int maxImageWidth = metrics.widthPixels
                            - AppUtils2.getSideMargin(getActivity()) * 2;
                    int seperatorWidth = 0;
                    int partSize = (maxImageWidth - seperatorWidth) / 2;

                    LinearLayout llPlaylistImages = (LinearLayout) rootView2.findViewById(R.id.ll_playlist_images);
                    try {
                        // This clears cells from an earlier call, so repeated loads never stack
                        // extra rows.
                        llPlaylistImages.removeAllViews();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    llPlaylistImages.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout contentLayout13 = new LinearLayout(getActivity());
                    contentLayout13.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    if (fitCenter) {
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                    }
                    final ImageView playListImage1 = new ImageView(getActivity());

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(partSize, partSize);
                    playListImage1.setLayoutParams(lp);
                    playListImage1.setScaleType(scaleType);

                    final ImageView playListImage2 = new ImageView(getActivity());
                    playListImage2.setLayoutParams(lp);
                    playListImage2.setScaleType(scaleType);

                    contentLayout13.addView(playListImage1);
                    contentLayout13.addView(playListImage2);

                    llPlaylistImages.addView(contentLayout13);
                    llPlaylistImages.setBackgroundResource(R.drawable.background_home_tile_album_default);

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            playListImage1.setImageBitmap(bitmap);
                                            // Once a real bitmap arrives, FIT_XY replaces the
                                            // placeholder scale type so the image fills its whole
                                            // square cell.
                                            playListImage1
                                                    .setScaleType(ImageView.ScaleType.FIT_XY);
                                            hasLoadedDetails = true;
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                        // hasLoadedDetails is set as soon as a request is queued, not only when a
                        // bitmap arrives. A later load failure does not reset it.
                        hasLoadedDetails = true;
                    } else {
                        playListImage1.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 1) {
                        loadHeaderImage(
                                mediaItemImageUrls[1], playListImage2);
                        hasLoadedDetails = true;
                    } else {
                        playListImage2.setImageBitmap(null);
                    }

                    LinearLayout contentLayout24 = new LinearLayout(getActivity());
                    contentLayout24.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                    final ImageView playListImage3 = new ImageView(getActivity());


                    playListImage3.setLayoutParams(lp);
                    playListImage3.setScaleType(scaleType);

                    final ImageView playListImage4 = new ImageView(getActivity());
                    playListImage4.setLayoutParams(lp);
                    playListImage4.setScaleType(scaleType);

                    contentLayout24.addView(playListImage3);
                    contentLayout24.addView(playListImage4);

                    llPlaylistImages.addView(contentLayout24);

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 2) {
                        loadHeaderImage(
                                mediaItemImageUrls[2], playListImage3);
                        hasLoadedDetails = true;
                    } else {
                        playListImage3.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 3) {
                        loadHeaderImage(
                                mediaItemImageUrls[3], playListImage4);
                        hasLoadedDetails = true;
                    } else {
                        playListImage4.setImageBitmap(null);
                    }

                }
            }

        } else {
            imageLoader = ImageLoader.getInstance(getActivity());

            String[] mediaItemImageUrls = null;
            // When there are no set details, the artwork comes from the media item itself, using
            // image index 2 and the cached density.
            mediaItemImageUrls = AdUnitResolver
                    .getImageUrls(mediaItem.getImages(),
                            2,
                            DataManager.getCachedDensity());

            if (mediaItem.isPopupCard() == 1) {

                final ImageView image = rootView2.findViewById(R.id.image);
                image.setVisibility(View.VISIBLE);

                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0 && !TextUtils.isEmpty(mediaItemImageUrls[0])) {
                    imageLoader.loadBitmap(
                            mediaItemImageUrls[0],
                            new ImageLoader.ImageLoadCallback2() {

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap) {
                                    try {
                                        // The load can finish after the fragment has detached.
                                        // getActivity() is then null, so nothing is drawn.
                                        if (getActivity() != null) {
                                            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                image.setBackground(new BitmapDrawable(getActivity()
                                                        .getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            } else {
                                                image.setBackgroundDrawable(new BitmapDrawable(
                                                        getActivity().getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            }
                                            applyPaletteBackground(bitmap);
                                        }

                                    } catch (Exception e) {
                                        AppLogger.reportException(e);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable defaultDrawable) {

                                }
                            });
                }

            } else {

                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int maxImageWidth = metrics.widthPixels
                        - AppUtils2.getSideMargin(getActivity()) * 2;
                int seperatorWidth = 0;
                int partSize = (maxImageWidth - seperatorWidth) / 2;

                LinearLayout llPlaylistImages = (LinearLayout) rootView2.findViewById(R.id.ll_playlist_images);
                try {
                    llPlaylistImages.removeAllViews();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                llPlaylistImages.setOrientation(LinearLayout.VERTICAL);
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                if (fitCenter) {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                }
                LinearLayout contentLayout13 = new LinearLayout(getActivity());

                contentLayout13.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                final ImageView playListImage1 = new ImageView(getActivity());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(partSize, partSize);
                playListImage1.setLayoutParams(lp);
                playListImage1.setScaleType(scaleType);

                final ImageView playListImage2 = new ImageView(getActivity());
                playListImage2.setLayoutParams(lp);
                playListImage2.setScaleType(scaleType);

                contentLayout13.addView(playListImage1);
                contentLayout13.addView(playListImage2);

                llPlaylistImages.addView(contentLayout13);

                LinearLayout contentLayout24 = new LinearLayout(getActivity());
                contentLayout24.setLayoutParams(new LinearLayout.LayoutParams(
                        maxImageWidth, partSize));

                final ImageView playListImage3 = new ImageView(getActivity());


                playListImage3.setLayoutParams(lp);
                playListImage3.setScaleType(scaleType);

                final ImageView playListImage4 = new ImageView(getActivity());
                playListImage4.setLayoutParams(lp);
                playListImage4.setScaleType(scaleType);

                contentLayout24.addView(playListImage3);
                contentLayout24.addView(playListImage4);

                llPlaylistImages.addView(contentLayout24);
                llPlaylistImages.setBackgroundResource(R.drawable.background_home_tile_album_default);

                // This grid is filled only when there are at least two URLs. With zero or one URL,
                // the four cells stay empty over the default tile background.
                if (mediaItemImageUrls != null
                        && mediaItemImageUrls.length > 1) {

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            playListImage1.setImageBitmap(bitmap);
                                            playListImage1
                                                    .setScaleType(ImageView.ScaleType.FIT_XY);
                                            hasLoadedDetails = true;
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                        hasLoadedDetails = true;
                    } else {
                        playListImage1.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 1) {
                        loadHeaderImage(
                                mediaItemImageUrls[1], playListImage2);
                        hasLoadedDetails = true;
                    } else {
                        playListImage2.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 2) {
                        loadHeaderImage(
                                mediaItemImageUrls[2], playListImage3);
                        hasLoadedDetails = true;
                    } else {
                        playListImage3.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 3) {
                        loadHeaderImage(
                                mediaItemImageUrls[3], playListImage4);
                        hasLoadedDetails = true;
                    } else {
                        playListImage4.setImageBitmap(null);
                    }
                }
            }
        }
    }


    /**
     * When this fragment is nested in a parent, the arguments come from the parent. Otherwise they
     * come from the hosting activity's intent extras, which can be null. The caller catches the
     * resulting exception.
     */
    private Bundle getFragmentArguments() {
        if (parentFragment != null) {
            return parentFragment.getArguments();
        } else {
            return getActivity().getIntent().getExtras();
        }
    }


    private void scheduleVideoPrompt() {
        try {

            String videoId = getFragmentArguments().getString("video_in_audio_content_id");
            // HomeActivity.isVideoInAudioHandled is a static flag shared across screens. It is set
            // inside the delayed runnable, not when the runnable is posted.
            if (videoId != null && HomeActivity.isVideoInAudioHandled == false) {
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one, normally the main thread. The runnable runs 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HomeActivity.isVideoInAudioHandled = true;
                            Map<String, String> onFavoriteEventMap = new HashMap<>();
                            onFavoriteEventMap.put(SourcePage.SourceSection.toString(), sourceSection);
                            onFavoriteEventMap.put(ActionKey.ActionTaken.toString(),
                                    ActionKey.Videos.toString());
                            // The analytics event is logged before checking for a video, so it is
                            // recorded even when no video is shown.
                            AnalyticsTracker.logEvent(screenName, onFavoriteEventMap);
                            if ((trackDetails != null && trackDetails
                                    .hasVideo()) || (mediaSetDetails != null && mediaSetDetails
                                    .hasVideo())) {
                                // Albums and playlists show related videos from the set details.
                                // Tracks request the video from the data manager, with this
                                // fragment as the listener.
                                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    showVideoRelated(mediaSetDetails);

                                } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                                    dataManager.requestTrackVideo((trackDetails), mediaItem, MediaDetailsFragment.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * @param mediaSetDetails
     * @return subtitle to be displayed for the album/playlist.
     */
    private String buildSetSubtitle(MediaSetDetails mediaSetDetails) {
        // Builds "primary | secondary | N songs". For a playlist the primary text is dropped. For
        // example, primary "A", secondary "B" and 12 tracks give "A | B | 12 songs", or "B | 12
        // songs" for a playlist.
        String subtitle = "";
        if (mediaSetDetails.getPrimaryText() != null) {
            subtitle += mediaSetDetails.getPrimaryText() + " | ";
        }
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            // This reset comes after the primary text is appended, so for playlists only the
            // secondary text and the track count survive.
            subtitle = "";
        }
        if (mediaSetDetails.getSecondaryText() != null) {
            subtitle += mediaSetDetails.getSecondaryText() + " | ";
        }

        subtitle += mediaSetDetails.getNumberOfTracks() + " songs";
        return subtitle;
    }

    /**
     * @param podcast
     * @return subtitle to be displayed for the podcast.
     */
    private String buildPodcastSubtitle(Podcast podcast) {
        // Same rules as the set subtitle, but with no track count and no trailing separator after
        // the secondary text. With neither text present the result is an empty string.
        String subtitle = "";
        if (podcast.getPrimaryText() != null) {
            subtitle += podcast.getPrimaryText() + " | ";
        }
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            subtitle = "";
        }
        if (podcast.getSecondaryText() != null) {
            subtitle += podcast.getSecondaryText();
        }
        return subtitle;
    }

    /**
     * Yields "primary | secondary", with the primary text dropped for playlists. If only the
     * primary text is present, the result ends with " | ".
     */
    private String buildTrackSubtitle(MediaTrackDetails mediaTrackDetails) {
        String subtitle = "";


        if (mediaTrackDetails.getPrimaryText() != null) {
            subtitle += mediaTrackDetails.getPrimaryText() + " | ";
        }

        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            subtitle = "";
        }


        if (mediaTrackDetails.getSecondaryText() != null) {
            subtitle += mediaTrackDetails.getSecondaryText();
        }
        return subtitle;
    }

    private void restartLoadingTimer() {
        cancelPendingCallbacks();

        // runs the loading timeout after 3 seconds
        handler.postDelayed(loadingTimeoutRunnable, 3000);
    }


    private void showPlaylistDialog(List<Track> tracks) {
        // Skips the dialog when the activity is gone or finishing, or when there are no tracks, so
        // an empty playlist dialog is never shown.
        if (getActivity() != null && !getActivity().isFinishing() && tracks != null && tracks.size() > 0) {
            PlaylistDialogFragment.newInstance(tracks, false, screenName)
                    .show(fragmentManager, "PlaylistDialogFragment");
        }
    }


    private void unregisterNetworkReceiver() {
        // When fitCenter is true, the receiver is left registered.
        if (fitCenter) {
            return;
        }
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    private FragmentManager fragmentManager;


    /**
     * Only 1 and 0 change the icons and selection state. Any other value leaves both icons and
     * both layouts as they were.
     */
    private void updateFavouriteState(int isFavorite) {
        if (isFavorite == 1) {
            favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
            favIconTop.setImageResource(R.string.ic_favourite_outline_feel);
            headerLayout.setSelected(true);
            actionsLayout.setSelected(true);
        } else if (isFavorite == 0) {
            favouriteIcon.setImageResource(R.string.ic_favourite_white);
            favIconTop.setImageResource(R.string.ic_favourite_white);
            headerLayout.setSelected(false);
            actionsLayout.setSelected(false);
        }
    }

    private GlymphTextView favouriteIcon;
    private GlymphTextView favIconTop;

}
