/*
 * Shows one podcast's detail screen: a collapsing header with artwork, title, description, play
 * and follow buttons, and below it a list of episodes followed by paired "You May Also Like" rows.
 * onCreate reads the podcast and source details from the arguments and registers the broadcast
 * receivers. onCreateView binds the views and either requests the details or parses a cached
 * response when offline. Every request reports back through onSuccess or onFailure, which branch
 * on the request code to fill the list, update the follow buttons or start playback. The
 * mediaItems list is shared: the adapter, the sort and filter popup, playback and the duration
 * updates all read or rearrange it, and hiddenItems holds episodes taken out by a filter. App bar
 * scroll offsets drive fades of the header title, the main container and the button bar.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.RequestParametersException;
import com.ixtania.myplay.activity.communication.exceptions.ResponseDataException;
import com.ixtania.myplay.activity.communication.exceptions.ServerResponseException;
import com.ixtania.myplay.activity.communication.exceptions.TokenException;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistBucket;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastSimilar;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.social.PodcastStreamDurations;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.dialogs.ShareDialogFragment;
import com.ixtania.myplay.activity.network.request.RelatedArtistsRequest;
import com.ixtania.myplay.activity.ui.ArtistDetailActivity;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.fragments.MediaDetailsFragment;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.homelisting.HomeMediaAdapter;
import com.ixtania.myplay.activity.ui.listeners.MediaItemClickListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.LongPressEvent;
import com.ixtania.myplay.activity.util.OptionsMenuHelper;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.PlayActionSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.TrackOptionsPopup;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the response listener for every DataManager request, the click listener for
 * the buttons and sort icon, the app bar offset listener, the episode click listener and the track
 * options listener. Every network result and user action therefore comes back into methods on this
 * one instance.
 */
public class PodcastDetailFragment extends BaseFragment implements ResponseListener,
        View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener,
        MediaItemClickListener,
        AdapterView.OnItemClickListener,
        TrackOptionsPopup.TrackOptionListener {


    /**
     * Built anew each time the episodes icon is tapped. onDestroy dismisses it if it is still
     * showing.
     */
    private ListPopupWindow sortPopup;
    /**
     * Index of the filter row last picked in the sort popup. It is passed back as the selected
     * index whenever the popup is rebuilt, so the check mark stays on that row.
     */
    private int sortOption;
    /**
     * Toggled by each tap on the Date row. It sets the arrow rotation and decides whether the next
     * Date tap sorts ascending or descending.
     */
    private boolean sortDescending;
    private ImageView episodesIcon;
    /**
     * Shows "N Episode" or "N Episodes" once loadEpisodes finds a non-empty episode list.
     */
    LanguageTextView episodesCountText;
    private RecyclerView episodesList;
    /**
     * Holds the podcast description. bindPodcastDetails makes it expandable when the formatted
     * text is longer than 100 characters.
     */
    private TextView moreText;
    /**
     * The inflated root view. setupToolbar looks up the toolbar through it, so the toolbar can
     * only be built after onCreateView has run.
     */
    private View fragmentView;

    private ProgressBar detailsProgress;
    private ProgressBar artistProgress;
    /**
     * Set from the details response and null before then. playEpisodes, updateEpisodeProgress,
     * onUpdateContent and the sort popup do nothing while it is null.
     */
    private PodcastDetails podcastDetails;
    /**
     * Rows of the episode list: MediaItem episodes first, then MediaItemDetail rows from the
     * similar-podcasts response. Filters and sorts change it in place and then hand a fresh copy
     * to the adapter through setItems.
     */
    private List<Object> mediaItems;
    /**
     * Episodes taken out of mediaItems by the Download or Unplayed filter. They are put back at
     * the front of mediaItems before the next filter runs, or when All Episodes is chosen.
     */
    private List<Object> hiddenItems;
    private ViewGroup mainContainer;
    private ViewGroup buttonContainer;
    private ImageView artistImage;
    private AppBarLayout appBar;
    View rootView;
    /**
     * First resolved in bindViews from the item's image map, falling back to its plain image URL.
     * bindPodcastDetails replaces it with the podcast info image only when it is still empty.
     */
    String imageUrl;
    String imageSource;

    private FavoriteReceiver favoriteReceiver;
    private CacheStateReceiver cacheStateReceiver;
    /**
     * The podcast passed in the arguments under EXTRA_MEDIAITEM_DATA. bindViews, the follow
     * handlers and several navigation paths read it without a null check, so the arguments must
     * carry it.
     */
    private MediaItem mediaItem = null;
    /**
     * The three flags below record the state each view was last faded to. A fade animation then
     * starts only when a scroll threshold is crossed, not on every offset callback.
     */
    private boolean headerVisible = false;
    private boolean mainVisible = true;
    private boolean buttonsVisible = true;
    /**
     * Read from the "isnotification" argument. It enables the delayed More-list opening and the
     * automatic playback of episodes.
     */
    private boolean fromNotification = false;
    /**
     * Read from the "isneedtoplay" argument. When it is false and fromNotification is true,
     * bindViews schedules playEpisodes after 200 ms.
     */
    private boolean needToPlay = false;
    /**
     * "song", "album" or "playlist" picks which More list opens 800 ms after the view is bound for
     * a notification launch. Any other value opens nothing.
     */
    private String moreContentType = "";
    /**
     * The key last pushed to SourceManager by startSectionTracking. Its sources are removed before
     * a new key is pushed and again in onDestroyView.
     */
    private String currentSection = null;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment. All
     * real state comes from the arguments read in onCreate.
     */
    public PodcastDetailFragment() {
        super();
        new Handler();
    }

    /**
     * Opens the playlist picker for the given tracks on the fragment manager. addTrackToPlaylist
     * calls it with a single-track list.
     */
    private void showPlaylistDialog(List<Track> mediaList) {
        PlaylistDialogFragment playlistFragment = PlaylistDialogFragment
                .newInstance(mediaList, false, "");

        playlistFragment.show(getFragmentManager(), "PlaylistDialogFragment");
    }

    /**
     * Local broadcast manager. onStart and onStop register and unregister FavoriteReceiver through
     * it, and the follow and unfollow success branches send the favorite-state broadcast through
     * it.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Last "user_fav" value from the 200423 response. 0 switches both buttons to Follow and 1 to
     * Unfollow; any other value leaves them unchanged.
     */
    private int favoriteState = 0;

    /**
     * Responds to external favorite state changes.
     */
    private class FavoriteReceiver extends BroadcastReceiver {

        private final WeakReference<PodcastDetailFragment> fragmentRef;

        /**
         * Created in onCreate. It is registered in onStart and unregistered in onStop, so favorite
         * changes are only heard while the fragment is started.
         */
        FavoriteReceiver(PodcastDetailFragment fragment) {
            fragmentRef = new WeakReference<PodcastDetailFragment>(fragment);
        }

        /**
         * Handles only the favorite-state action. It reads the item under the artist key and the
         * is-favorite flag, and switches the follow buttons when the item is this podcast. The
         * follow and unfollow success branches of onSuccess send this same action, so they also
         * arrive here. Any exception, such as missing extras, is logged rather than thrown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("action_media_item__favorite_state_changed".equalsIgnoreCase(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    MediaItem mediaItem = (MediaItem) bundle.getSerializable("extra_media_item_artist");
                    boolean isFavorite = bundle.getBoolean("extra_media_item_favorite_is_favorite");
                    bundle.getInt("extra_media_item_favorite_count");
                    PodcastDetailFragment fragment = fragmentRef.get();
                    // Ids are compared rather than references, so any MediaItem instance
                    // describing the same podcast matches, including a deserialized copy.
                    if (mediaItem != null && mediaItem.getId() == PodcastDetailFragment.this.mediaItem.getId()) {
                        if (isFavorite) {
                            updateFollowState(true);
                        } else {
                            updateFollowState(false);
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Keeps both follow buttons in step. false shows the follow text with the follow background,
     * true shows the unfollow text with the unfollow background. It returns early when detached
     * because the strings come from the activity.
     */
    public void updateFollowState(boolean state) {

        if (getActivity() == null) return;

        if (!state) {
            followButton.setVisibility(View.VISIBLE);
            secondFollowButton.setVisibility(View.VISIBLE);
            followButton.setText(getActivity().getString(R.string.str_follow));
            secondFollowButton.setText(getActivity().getString(R.string.str_follow));
            setFollowButtons(true);
        } else {
            followButton.setVisibility(View.VISIBLE);
            secondFollowButton.setVisibility(View.VISIBLE);
            followButton.setText(getActivity().getString(R.string.str_unfollow));
            secondFollowButton.setText(getActivity().getString(R.string.str_unfollow));
            setFollowButtons(false);
        }
    }

    /**
     * Registered on the activity in onCreate for three cache actions. Only track_cached refreshes
     * the episode list, and that refresh redraws each row's cache-state bar from CacheManager.
     */
    class CacheStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("========================= cachestateupdatereceived ========" + intent.getAction());
            // The cache_state_updated and updated_cache actions reach this receiver but are only
            // logged.
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")) {
                if (episodesAdapter != null) {
                    episodesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the source. The source is drawn at the
     * origin, then a vertical linear gradient from the theme mix color at the top to the
     * background color at the bottom is painted over the whole area. The gradient colors' alpha
     * therefore decides how much of the image shows through.
     */
    private Bitmap blurBitmap(Bitmap icon) {

        int width = icon.getWidth();
        int height = icon.getHeight();
        Bitmap bmpWithBorder = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawBitmap(icon, 0, 0, null);

        Paint paint = new Paint();
        LinearGradient shader;
        AppLogger.info("BITmap:::::1");
        // The gradient runs from y=0 to y=height, exactly the bitmap's height, so CLAMP never
        // extends it inside the drawn rectangle.
        shader = new LinearGradient(0, 0, 0, height,
                AppUtils2.getThemeColor(getActivity(), R.attr.artist_detail_mix_color, R.color.artist_detail_blur_mix_color),
                AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.white), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // SRC_OVER blends the gradient over the pixels already drawn rather than replacing them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(0, 0, width, height, paint);

        AppLogger.info("BITmap:::::2");

        return bmpWithBorder;
    }

    /**
     * Two copies of each button exist in the layout. Every text, background, visibility and
     * enabled change below is applied to both so they show the same state.
     */
    private Button playButton;
    private Button followButton;

    private Button secondPlayButton;
    private Button secondFollowButton;
    /**
     * Streamed and total durations per episode, keyed by episode id, taken from the 200470
     * response.
     */
    private HashMap<Long, PodcastStreamDurations> streamDurations = new HashMap<>();

    /**
     * true selects the follow background and false the unfollow background on both buttons.
     * Callers set the matching text themselves.
     */
    private void setFollowButtons(boolean state) {
        if (state) {
            followButton.setBackgroundResource(R.drawable.background_artist_detail_btn);
            secondFollowButton.setBackgroundResource(R.drawable.background_artist_detail_btn);
        } else {
            followButton.setBackgroundResource(R.drawable.background_artist_detail_btn_unfollow);
            secondFollowButton.setBackgroundResource(R.drawable.background_artist_detail_btn_unfollow);
        }
    }

    private ImageLoader imageLoader;

    /**
     * Read from the arguments. Both are copied onto every Track built here and into the arguments
     * of the nested fragments, and sourceSection also picks the source name pushed in
     * onCreateView.
     */
    private String sourceSection = "";
    private String subSourceSection = "";

    /**
     * Builds the app bar background from the loaded artwork. The start color comes from the first
     * available swatch, tried in order: dominant, dark muted, muted, light muted. If none exists,
     * the dark player background color is used. The end color is the dark background in dark mode
     * and white otherwise. The two colors form a top-to-bottom gradient. Any exception, such as a
     * detached fragment, leaves the app bar as it was.
     */
    private void applyPaletteBackground(Bitmap resource) {

        try {

            Palette palette = Palette.from(resource).generate();
            Palette.Swatch primarySwatch = palette.getDominantSwatch();
            // For example, an image with no dominant swatch but a muted swatch skips the dark
            // muted check, which is also null, and ends on the muted swatch's RGB.
            if (primarySwatch == null) {
                primarySwatch = palette.getDarkMutedSwatch();
            }
            if (primarySwatch == null) {
                primarySwatch = palette.getMutedSwatch();
            }
            if (primarySwatch == null) {
                primarySwatch = palette.getLightMutedSwatch();
            }

            final int startColor;
            // Only reached when the palette produced none of the four swatches, for example for a
            // tiny or single-color bitmap.
            if (primarySwatch == null) {
                startColor = getActivity().getResources().getColor(R.color.dark_full_player_bg);
            } else {
                startColor = primarySwatch.getRgb();
            }

            int end_color;
            // The gradient ends on the page background color, so the header blends into the list
            // below it in both themes.
            if (UserPreferences.getInstance(getContext()).isDarkMode()) {
                end_color = getContext().getResources().getColor(R.color.bg_color_dark);
            } else {
                end_color = getContext().getResources().getColor(R.color.white);
            }
            // Palette.generate runs synchronously, so this gradient is built on whatever thread
            // delivers the bitmap callback.
            GradientDrawable shader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, end_color});
            appBar.setBackground(shader);
        } catch (Exception e) {

        }
    }

    /**
     * Looks up the episode list, count text and sort icon. The icon's clicks go to this fragment's
     * onClick, which builds the sort popup. The adapter is attached later, when the details
     * arrive.
     */
    private void setupEpisodesList(View view) {
        episodesList = view.findViewById(R.id.podcast_results_list);
        episodesCountText = view.findViewById(R.id.podcast_episodes_txt);
        episodesIcon = view.findViewById(R.id.podcast_episodes_icon);
        episodesIcon.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        episodesList.setLayoutManager(mLayoutManager);
        // With clipping off, rows can draw into the list's padding while scrolling.
        episodesList.setClipToPadding(false);
    }


    /**
     * Moves the artist progress bar from VISIBLE to GONE only. A bar that is INVISIBLE is left
     * alone.
     */
    private void hideProgress() {
        if (artistProgress != null)
            if (artistProgress.getVisibility() == View.VISIBLE)
                artistProgress.setVisibility(View.GONE);
    }

    /**
     * Moves the bar from GONE to VISIBLE only, so an INVISIBLE bar stays hidden.
     */
    private void showProgress() {
        if (artistProgress != null)
            if (artistProgress.getVisibility() == View.GONE)
                artistProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Obtained in onCreate. Every fetch and favorite request goes through it, and its results come
     * back to onStart(int), onSuccess and onFailure here.
     */
    private DataManager dataManager;
    /**
     * addEpisodes lowers it to the episode count when fewer than 4 episodes arrive, and
     * loadEpisodes resets it to 4 afterwards.
     */
    int previewCount = 4;


    /**
     * percentage is the fraction of the app bar scrolled away, 0 when fully expanded and 1 when
     * collapsed. At 0.7 or more the main container fades out, and below 0.7 it fades back in. For
     * example, offsets giving 0.65 then 0.72 trigger one fade, and later values of 0.8 or 0.9
     * change nothing.
     */
    private void updateMainVisibility(float percentage) {
        if (percentage >= 0.7f) {
            if (mainVisible) {
                PodcastDetailFragment.fadeView(mainContainer, 200, View.INVISIBLE);
                mainVisible = false;
            }
        } else {
            if (!mainVisible) {
                PodcastDetailFragment.fadeView(mainContainer, 200, View.VISIBLE);
                mainVisible = true;
            }
        }
    }

    /**
     * The toolbar title fades in only once the bar is at least 90% collapsed, and fades out again
     * when it drops below 90%.
     */
    private void updateHeaderVisibility(float percentage) {
        if (percentage >= 0.9f) {
            if (!headerVisible) {
                PodcastDetailFragment.fadeView(headerText, 200, View.VISIBLE);
                headerVisible = true;
            }
        } else {
            if (headerVisible) {
                PodcastDetailFragment.fadeView(headerText, 200, View.INVISIBLE);
                headerVisible = false;
            }
        }
    }

    /**
     * At 80% collapse the button bar is made VISIBLE and faded in; below 80% it is set GONE. The
     * flag here has the opposite sense of the other two: it is true while the bar is hidden and
     * false while it is shown.
     */
    private void updateButtonsVisibility(float percentage) {
        if (percentage >= 0.8f) {
            if (buttonsVisible) {
                buttonContainer.setVisibility(View.VISIBLE);
                PodcastDetailFragment.fadeView(buttonContainer, 200, View.VISIBLE);
                buttonsVisible = false;
            }
        } else {
            if (!buttonsVisible) {
                buttonContainer.setVisibility(View.GONE);
                PodcastDetailFragment.fadeView(buttonContainer, 200, View.GONE);
                buttonsVisible = true;
            }
        }
    }

    /**
     * Title text inside the toolbar. It is found in bindViews when the argument item has a title
     * and again in setupToolbar, and updateHeaderVisibility fades it.
     */
    LanguageTextView headerText;
    private LanguageTextView podcastNameText;
    private LanguageTextView artistNameText;
    /**
     * Registered on the application instance in onCreate and unregistered there in onDestroy.
     */
    private DurationReceiver durationReceiver;


    /**
     * Receives streamed-duration updates for single episodes and forwards them to
     * updateEpisodeProgress.
     */
    private class DurationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug("onReceive", "onReceive");
            // The id arrives as a string extra. A missing or non-numeric value makes
            // Long.parseLong throw inside onReceive.
            long podcastId = Long.parseLong(intent.getStringExtra("extra_podcast_id"));
            long streamedDuration = intent.getLongExtra("extra_podcast_streamed_duration", 0);
            updateEpisodeProgress(podcastId, streamedDuration);
        }
    }

    /**
     * Looks through the episode list in podcastDetails for the id and stores the received value
     * with setPlayedPercent. addEpisodes put these same objects into mediaItems, and the adapter
     * copies the list but not its elements, so the change shows after notifyDataSetChanged. It
     * stops at the first match and does nothing when no episode matches or the details are not
     * loaded.
     */
    private void updateEpisodeProgress(long id, long streamedDuration) {
        if (podcastDetails != null) {
            List<MediaItem> mediaItems = podcastDetails.getEpisodeList().getItems();
            for (int i = 0; i < mediaItems.size(); i++) {
                MediaItem mediaItem = mediaItems.get(i);
                if (mediaItem.getId() == id) {
                    // The value is stored as received from the broadcast, without the
                    // streamed/total scaling that the 200470 branch applies.
                    mediaItem.setPlayedPercent(streamedDuration);
                    episodesAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Handles back presses in three ways. An expanded player bar is collapsed and the press is
     * consumed. Otherwise, when the queue is not open, the back stack is popped or this fragment
     * is removed. In any other case false is returned so the host handles the press. A host that
     * is not MainActivity raises an exception, which is logged before returning false.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                // While the player bar is animating, the press is still consumed but does nothing.
                if (!((MainActivity) getActivity()).playerBar.isAnimating()) {
                    ((MainActivity) getActivity()).playerBar.collapse();
                }
                return true;
            } else if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isQueueOpen()) {
                // When back stack entries exist, the top one is popped. Otherwise this fragment is
                // removed directly, because nothing else is stacked to pop.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.remove(this);
                    transaction.commit();
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Rebuilds the toolbar. refreshActionBar uses it after updating the activity's action bar.
     */
    private void refreshToolbar() {

        setupToolbar();
    }

    /**
     * Installs this fragment's own toolbar: title text shown and localized, subtitle and logo
     * hidden, a transparent background and a back icon that calls onBackPressed. It looks the
     * toolbar up through fragmentView, so it needs onCreateView to have run; onViewCreated calls
     * it once the view exists.
     */
    private void setupToolbar() {
        // Resetting the activity toolbar is best effort. A failure, for example with a host that
        // is not MainActivity, is ignored and the fragment toolbar is still set up.
        try {
            ((MainActivity) getActivity()).resetToolbar();
        } catch (Exception e) {

        }
        // The found toolbar replaces any toolbar set in bindViews, and the header text is looked
        // up again inside it.
        toolbar = (Toolbar) fragmentView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        headerText = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView headerSubText = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        headerText.setVisibility(View.VISIBLE);
        headerSubText.setVisibility(View.GONE);

        // A null item or empty title gives an empty header instead of a null.
        String title = mediaItem != null && !TextUtils.isEmpty(mediaItem.getTitle()) ? mediaItem.getTitle() : "";
        AppUtils2.translateText(getActivity(), title);
        headerText.setText(AppUtils2.getLocalizedTitle(getActivity(), title));
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.img_app_logo).setVisibility(View.GONE);
        // Alpha 0 makes this primary-color drawable fully transparent, so the toolbar draws no
        // background of its own.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.myPrimaryColor));
        colorDrawable.setAlpha(0);

        updateHomeActivity();
        toolbar.setBackground(colorDrawable);
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Keeps the header at its current scroll state when the toolbar is rebuilt. Hidden headers
        // are faded with duration 0, which hides them at once.
        if (!headerVisible) {
            fadeView(headerText, 0, View.INVISIBLE);
        } else {
            fadeView(headerText, 200, View.VISIBLE);
        }

        ((MainActivity) getActivity()).setToolbar(toolbar);
    }

    /**
     * Animates alpha from 0 to 1 for VISIBLE, and from 1 to 0 for any other value, including
     * INVISIBLE and GONE. It does not change the view's visibility property. A null view is
     * ignored. For example, fadeView(headerText, 0, View.INVISIBLE) leaves the header drawn at
     * alpha 0 straight away.
     */
    public static void fadeView(View v, long duration, int visibility) {
        if (v != null) {
            AlphaAnimation anim;
            if (visibility == View.VISIBLE) {
                anim = new AlphaAnimation(0.0f, 1.0f);
            } else {
                anim = new AlphaAnimation(1.0f, 0.0f);
            }
            anim.setDuration(duration);
            // Fill-after keeps the final alpha once the animation ends; without it the view would
            // jump back to full opacity.
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }

    public Toolbar toolbar;

    /**
     * Tells a HomeActivity host to switch its own toolbar state off with two false flags. Other
     * hosts are skipped, and exceptions are printed.
     */
    private void updateHomeActivity() {
        try {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setToolbarState(false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag passed to every artwork load in this fragment. It is set to ImageLoader.DEFAULT_TAG in
     * onCreate.
     */
    private String imageCategory;

    /**
     * Fills the header from the details response. The title is filled only when the argument item
     * had none; artist name and description go through the same format string; artwork is loaded
     * once into the image view and once as a bitmap for the palette. Without a usable URL the
     * default tile is shown and a tinted default image becomes the app bar background. Exceptions
     * are logged, and Errors such as an out-of-memory are swallowed.
     */
    private void bindPodcastDetails(PodcastDetails podcast) {
        if (podcast != null) {
            try {
                // The screen shows the title upper-cased, but mediaItem keeps the original casing,
                // which later navigation and analytics read.
                if (TextUtils.isEmpty(mediaItem.getTitle()) && !TextUtils.isEmpty(podcast.getPodcastInfo().getTitle())) {
                    podcastNameText.setText(podcast.getPodcastInfo().getTitle().toUpperCase());
                    headerText.setText(podcast.getPodcastInfo().getTitle().toUpperCase());
                    mediaItem.setTitle(podcast.getPodcastInfo().getTitle());
                }

                if (podcast.getPodcastInfo().getArtistName() != null && !TextUtils.isEmpty(podcast.getPodcastInfo().getArtistName())) {
                    artistNameText.setText(getString(R.string.podcast_artist_name, podcast.getPodcastInfo().getArtistName()));
                }
                if (podcast.getPodcastInfo().getDescription() != null && !TextUtils.isEmpty(podcast.getPodcastInfo().getDescription())) {
                    // The description is passed through R.string.podcast_artist_name, the same
                    // format string used for the artist line.
                    moreText.setText(getString(R.string.podcast_artist_name, podcast.getPodcastInfo().getDescription()));

                    // The length counts the text as formatted and displayed. Beyond 100 characters
                    // the view is cut to 2 lines with a "More" toggle.
                    if (moreText.length() > 100) {
                        AppUtils2.makeTextViewResizable(moreText, 2, "More", true);
                    }
                }
                String podcastImageUrl = podcast.getPodcastInfo().getImageUrl();
                AdUnitResolver.resolveImageUrls(podcast.getPodcastInfo().getImageUrl(), 4, dataManager.getDensityBucket());
                // A URL already resolved in bindViews from the argument item wins; the podcast
                // info image is used only as a fallback.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = podcastImageUrl;
                }

                // getActivity() is checked because this runs from a network callback that can
                // arrive after the fragment is detached.
                if (getActivity() != null && !TextUtils.isEmpty(imageUrl)) {
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    }, imageUrl, artistImage, R.drawable.background_home_tile_album_default, imageCategory);
                    // The separate bitmap load exists for the palette; applyPaletteBackground
                    // needs the decoded bitmap, not just the filled ImageView.
                    ImageLoader.getInstance(getContext()).loadBitmap(imageUrl, new ImageLoader.ImageLoadCallback2() {
                        @Override
                        public void onBitmapLoaded(Bitmap resource) {
                            applyPaletteBackground(resource);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }
                    });


                } else {
                    // Without artwork, the default tile is shown and the app bar gets the tinted
                    // version of the default drawable through showBlurredBackground.
                    artistImage.setImageResource(R.drawable.background_home_tile_album_default);
                    showBlurredBackground(null, getResources().getDrawable(R.drawable.ic_default_blur_music), imageSource);
                }
            } catch (Exception e) {

                // Any failure while binding leaves the header with what was set before the
                // exception.
                AppLogger.logException(e);
            } catch (Error error) {

            }
        }
    }

    /**
     * Wires the header views in order: containers and app bar listener, artwork size, title, play
     * and follow buttons, progress bars and image. It then starts the albums fetch, loads the
     * artwork, and for notification launches schedules the More list and playback. It reads
     * mediaItem.getId() without a null check, so the arguments must carry the item.
     */
    private void bindViews(View rootView) {
        this.rootView = rootView;

        mainContainer = rootView.findViewById(R.id.ll_main);
        buttonContainer = this.rootView.findViewById(R.id.ll_buttons);
        appBar = this.rootView
                .findViewById(R.id.main_appbar);
        // From here on, every scroll of the app bar calls onOffsetChanged, which drives the three
        // fade methods.
        appBar.addOnOffsetChangedListener(this);


        detailsProgress = this.rootView.findViewById(R.id.progress_bar_podcast_details);
        imageLoader = ImageLoader.getInstance(getActivity());

        // The artwork side is 1/3.5 of the screen width minus the content padding, less twice the
        // 4dp margin. For example, a 1080 px screen with 32 px padding gives (int)(1048 / 3.5) =
        // 299, and with a margin of 8 px the result is 299 - 16 = 283 px, used for both width and
        // height.
        int columnWidth = (int) ((AppUtils2.getScreenWidth(getActivity()) - (int) getActivity().getResources().getDimension(R.dimen.content_padding)) / 3.5);

        int heightAdjustMent = (int) getActivity().getResources().getDimension(R.dimen.margin_4dp) * 2;

        // The margin is cast to int before doubling, so a margin of 8.4 px subtracts 16, not 16.8.
        columnWidth = columnWidth - heightAdjustMent;

        podcastNameText = (LanguageTextView) this.rootView.findViewById(R.id.podcast_name);
        artistNameText = (LanguageTextView) this.rootView.findViewById(R.id.artist_name);
        moreText = (TextView) this.rootView.findViewById(R.id.tv_podcast_more_text);

        // Showing the argument title right away fills the name and header before any response
        // arrives; bindPodcastDetails fills them later only when this title is empty.
        if (mediaItem != null && !TextUtils.isEmpty(mediaItem.getTitle())) {
            podcastNameText.setText(mediaItem.getTitle().toUpperCase());
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
            headerText = (LanguageTextView) toolbar.findViewById(R.id.header);
            headerText.setText(mediaItem.getTitle().toUpperCase());
        }

        playButton = (Button) this.rootView.findViewById(R.id.btn_play);
        secondPlayButton = (Button) this.rootView.findViewById(R.id.btn_play1);
        playButton.setOnClickListener(this);
        secondPlayButton.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_radio);
        Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.white));

        followButton = (Button) this.rootView.findViewById(R.id.btn_follow);
        secondFollowButton = (Button) this.rootView.findViewById(R.id.btn_follow1);
        followButton.setOnClickListener(this);
        secondFollowButton.setOnClickListener(this);

        artistProgress = (ProgressBar) this.rootView
                .findViewById(R.id.progress_bar_artist);
        artistImage = this.rootView
                .findViewById(R.id.iv_artist_image);
        artistImage.getLayoutParams().height = columnWidth;
        artistImage.getLayoutParams().width = columnWidth;

        // Sent on every view creation with the podcast id as text and the lower-cased
        // PODCAST_ALBUM name. onRefreshContent and onReloadContent repeat the same call.
        dataManager.fetchArtistAlbums(this, "" + mediaItem.getId(),
                MediaType.PODCAST_ALBUM.toString().toLowerCase());

        // Index 0 of the resolved image URLs is used; an empty result or empty URL falls back to
        // the item's plain image URL.
        String[] url = AdUnitResolver.getImageUrls(mediaItem.getImageUrlMap(), 0, dataManager.getDensityBucket());
        if (url != null && url.length > 0) {
            imageUrl = url[0];
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = mediaItem.getImageUrl();
        }
        // The bitmap load fills the image view and then the palette background; on failure it
        // shows the default tile. The following loadImage call targets the same view with the same
        // placeholder.
        if (getActivity() != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(getContext()).loadBitmap(imageUrl, new ImageLoader.ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(Bitmap resource) {
                    if (artistImage != null) {
                        artistImage.setImageBitmap(resource);
                    }
                    applyPaletteBackground(resource);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    if (artistImage != null)
                        artistImage.setImageResource(R.drawable.background_home_tile_album_default);
                }
            });
            // This second load goes through the shared loader with the fragment's image tag, and
            // its callbacks do nothing.
            imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess() {
                }
            }, imageUrl, artistImage, R.drawable.background_home_tile_album_default, imageCategory);
        } else {
            artistImage.setImageResource(R.drawable.background_home_tile_album_default);
        }
        // For notification launches, the More list opens after 800 ms. "album", for example,
        // builds an ALBUM item titled "Top Albums" with the podcast's id and passes it to
        // openArtistMore.
        if (fromNotification && !TextUtils.isEmpty(moreContentType)) {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            String label = "";
                            Enum<?> type = null;
                            if (moreContentType.equals("song")) {
                                type = MediaType.TRACK;
                                label = "Top Songs";
                            } else if (moreContentType.equals("album")) {
                                type = MediaType.ALBUM;
                                label = "Top Albums";
                            } else if (moreContentType.equals("playlist")) {
                                type = MediaType.PLAYLIST;
                                label = "Top Playlists";
                            }
                            // An unrecognised moreContentType leaves type null, and then nothing
                            // opens.
                            if (type != null) {
                                MediaItem item = new MediaItem(mediaItem.getId(), label, "", "", "",
                                        "", type.toString(), 0, 0,
                                        sourceSection);
                                openArtistMore(item);
                            }

                        }
                    },
                    800);
        }
        // playEpisodes returns at once while mediaItems is empty, so this delayed call only plays
        // if the episode list is already filled 200 ms later. The details branch in onSuccess also
        // calls playEpisodes for notification launches.
        if (fromNotification && !needToPlay) {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            playEpisodes();
                        }
                    },
                    200);
        }
    }

    /**
     * Removes the sources of the previously tracked key, then records and pushes the new one. An
     * empty key only removes. For example, tracking "episode" then "artist_albums" calls
     * removeSourcesFrom("episode") and then addSource("artist_albums").
     */
    private void startSectionTracking(String key) {
        setTrackSource();
        currentSection = key;
        if (!TextUtils.isEmpty(key)) {
            SourceManager.addSource(currentSection);
        }
    }

    /**
     * Calls SourceManager.removeSourcesFrom with the current key when one is set; with no key it
     * does nothing.
     */
    private void setTrackSource() {
        if (!TextUtils.isEmpty(currentSection)) {
            SourceManager.removeSourcesFrom(currentSection);
        }
    }

    /**
     * Prepares everything that does not need the view: it hides the activity's tabs, search and
     * bottom bars, gets the managers, records the screen, reads the arguments, registers the cache
     * and duration receivers and refreshes the action bar. The view itself is built later in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        ((MainActivity) getActivity()).hideTabs();
        ((MainActivity) getActivity()).hideSearch();
        ((MainActivity) getActivity()).showBackButton(false);
        // Only a HomeActivity host has a bottom bar and mini player to hide.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideBottomBar();
            ((HomeActivity) getActivity()).hideMiniPlayer();
        }
        bannerManager = DfpAdManager.getInstance(getActivity());
        AppUtils2.translateText(getActivity(), getResources().getString(R.string.search_results_layout_bottom_text_album_playlist));

        dataManager = DataManager.getInstance(getActivity());

        AnalyticsTracker.trackScreen(getActivity(), PodcastDetailFragment.class.getName());

        // Each key is read only when present, so the fields keep their defaults: empty source
        // sections, no notification, no forced play, empty more type.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("EXTRA_MEDIAITEM_DATA")) {
                mediaItem = (MediaItem) arguments.getSerializable("EXTRA_MEDIAITEM_DATA");
            }
            if (arguments.containsKey("flurry_sub_source_section")) {
                subSourceSection = arguments.getString("flurry_sub_source_section");
            }
            if (arguments.containsKey("flurry_source_section")) {
                sourceSection = (String) arguments.get("flurry_source_section");
            }
            // Boolean values are unboxed; a key present with a null value would throw here.
            if (arguments.containsKey("isnotification")) {
                fromNotification = (Boolean) arguments.get("isnotification");
            }
            if (arguments.containsKey("isneedtoplay")) {
                needToPlay = (Boolean) arguments.get("isneedtoplay");
            }
            if (arguments.containsKey("moreContnetType")) {
                moreContentType = (String) arguments.get("moreContnetType");
            }
        }

        // favoriteReceiver is created here but only registered from onStart.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        favoriteReceiver = new FavoriteReceiver(PodcastDetailFragment.this);

        // Registered on the activity, not locally, so onDestroy unregisters it through
        // getActivity().
        if (cacheStateReceiver == null) {
            cacheStateReceiver = new CacheStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            filter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            filter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");
            getActivity().registerReceiver(cacheStateReceiver, filter);
        }

        // Must be set before bindViews, which passes it to the artwork loads.
        imageCategory = ImageLoader.DEFAULT_TAG;
        refreshActionBar(false, false);

        // Registered on the application instance, so it keeps receiving while the fragment exists
        // even if the activity changes. onDestroy unregisters it.
        durationReceiver = new DurationReceiver();
        IntentFilter filter = new IntentFilter("com.ixtania.myplay.activity.intent.action.podcast_duration_updated");
        IxtaniaMusicApp.getInstance().registerReceiver(durationReceiver, filter);
    }

    /**
     * Inflates the layout and binds the header and list views. When online it shows the details
     * progress and asks for related data. When offline it parses a cached details response and
     * feeds it to onSuccess under 200466, the code the details branch handles. Finally it pushes a
     * source name that depends on whether the screen was opened from recently played.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(
                R.layout.fragment_podcast_details, container,
                false);
        bindViews(fragmentView);

        setupEpisodesList(fragmentView);
        // Going online here hides nothing; detailsProgress stays visible until a response branch
        // hides it.
        if (AppUtils2.isOnline()) {
            detailsProgress.setVisibility(View.VISIBLE);
            dataManager.fetchRelatedArtists(mediaItem, this);
        } else {
            // Offline: use the cached podcast response
            String result = AudioCacheManager2.getCachedPodcastDetails(IxtaniaMusicApp.getContext(), "" + mediaItem.getId());
            if (!TextUtils.isEmpty(result)) {
                RelatedArtistsRequest request = new RelatedArtistsRequest(IxtaniaMusicApp.getContext(),
                        mediaItem, UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getUserId(),
                        UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getStoreId(),
                        UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAuthKey());
                try {
                    Map<String, Object> mediaItems = null;
                    try {
                        // Wrapping the cached text in a status-200 response lets the normal
                        // request parser handle it as if it had just arrived.
                        mediaItems = request.parseResponse(new ApiClient.ApiResponse(200, result));
                    } catch (ResponseDataException e) {
                        e.printStackTrace();
                    } catch (RequestParametersException e) {
                        e.printStackTrace();
                    }
                    // Any parse exception is printed and leaves mediaItems null, so no details are
                    // shown offline.
                    if (mediaItems != null) {
                        onSuccess(200466, mediaItems);
                    }
                } catch (ParsingException e) {
                    e.printStackTrace();
                } catch (ServerResponseException e) {
                    e.printStackTrace();
                } catch (TokenException e) {
                    e.printStackTrace();
                } catch (InterruptedRequestException e) {
                    e.printStackTrace();
                } catch (com.ixtania.myplay.activity.communication.exceptions.CommunicationException e) {
                    e.printStackTrace();
                }
            }

        }

        // Screens opened from recently played push "Recently_played_radio_artist"; all others push
        // "podcast_detail".
        if (!TextUtils.isEmpty(sourceSection) && sourceSection.equals(PageSource.recently_played.toString())) {
            SourceManager.addSource("Recently_played_radio_artist");
        } else {
            SourceManager.addSource("podcast_detail");
        }

        return fragmentView;
    }

    /**
     * Filled by addEpisodes. loadEpisodes returns this same list, so callers copy it into
     * mediaItems rather than keep it. onUpdateContent clears it first so episodes are not added
     * twice.
     */
    List<MediaItem> episodeItems = new ArrayList<>();


    /**
     * Dismisses an open sort popup, drops list, adapter and loader references, unregisters the
     * cache and duration receivers, and refreshes the home screen. FavoriteReceiver was already
     * unregistered in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        episodeItems.clear();
        episodeItems = null;
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        episodesAdapter = null;
        imageLoader = null;
        episodesList = null;
        if (mediaItems != null) {
            mediaItems = null;
        }
        if (podcastDetails != null) {
            podcastDetails = null;
        }
        // The cache receiver was registered on the activity, so it has to be unregistered through
        // the same activity.
        if (cacheStateReceiver != null) {
            getActivity().unregisterReceiver(cacheStateReceiver);
        }
        if (durationReceiver != null) {
            IxtaniaMusicApp.getInstance().unregisterReceiver(durationReceiver);
        }

        cacheStateReceiver = null;
        favoriteReceiver = null;
        episodesAdapter = null;
        imageLoader = null;
        broadcastManager = null;
        appBar = null;
        streamDurations = null;

        // Lets the home screen update after this screen goes away.
        AppUtils2.refreshHomeScreen(HomeActivity.instance);
    }

    /**
     * Removes this screen's tracked sources and then clears all sources before the view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        // Removing the sources of the current key first matters because startSectionTracking may
        // have added more than the screen's own name.
        setTrackSource();
        SourceManager.clearSources();
        super.onDestroyView();
    }

    /**
     * Hides the details progress and re-enables both follow buttons. It undoes the optimistic
     * change made in onClick: a failed follow (200201) returns the buttons to Follow, and a failed
     * unfollow (200202) returns them to Unfollow. Other codes only hide the progress.
     */
    @Override
    public void onFailure(int arg0, ApiClient.ErrorType arg1, String arg2) {
        detailsProgress.setVisibility(View.GONE);
        followButton.setEnabled(true);
        secondFollowButton.setEnabled(true);
        // onClick already switched the text and background before the request, so this restores
        // the state from before the tap.
        if (arg0 == 200201) {
            followButton.setText(getActivity().getString(R.string.str_follow));
            secondFollowButton.setText(getActivity().getString(R.string.str_follow));
            setFollowButtons(true);
        } else if (arg0 == 200202) {
            followButton.setText(getActivity().getString(R.string.str_unfollow));
            secondFollowButton.setText(getActivity().getString(R.string.str_unfollow));
            setFollowButtons(false);
        }
        hideProgress();
    }


    /**
     * Created by the first details response and replaced by onUpdateContent. onDestroy clears it.
     */
    private EpisodeAdapter episodesAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts listening for favorite-state broadcasts. onStop undoes this, so the pair must stay
     * balanced.
     */
    @Override
    public void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter("action_media_item__favorite_state_changed");
        broadcastManager.registerReceiver(favoriteReceiver, filter);
    }

    /**
     * Request-start callback from DataManager. It shows the artist progress for every request code
     * other than 200303.
     */
    @Override
    public void onStart(int requestcode) {
        if (requestcode != 200303) {
            showProgress();
        } else if (requestcode == 200415) {
            showProgress();
        }
    }

    /**
     * Paired with onStart. Unregistering a receiver that was never registered would throw, so both
     * must stay in the same lifecycle pair.
     */
    @Override
    public void onStop() {
        super.onStop();

        broadcastManager.unregisterReceiver(favoriteReceiver);
    }

    /**
     * Dispatches every DataManager result by request code. Nothing runs once the fragment is
     * detached. Every branch ends in hideProgress, except the toast path of 200415, which hides
     * the progress and returns on its own.
     */
    @Override
    public void onSuccess(int requestcode, Map<String, Object> data) {
        // Results can arrive after the user has left; without an activity, most branches would
        // fail on resources or casts.
        if (getActivity() == null) return;

        // Details response: binds the header, asks for recommendations, builds mediaItems from the
        // episodes, attaches the adapter on first use, asks for album details and, for
        // notification launches, starts playback.
        if (requestcode == 200466) {
            detailsProgress.setVisibility(View.GONE);

            podcastDetails = (PodcastDetails) data.get("result_key_object_media_items");

            bindPodcastDetails(podcastDetails);
            // The recommendations request is sent before the list is built, so its response can
            // arrive while the episodes are still being added.
            dataManager.fetchMediaRecommendations(mediaItem, this);

            // The progress is shown again while the follow-up requests run; a later branch such as
            // 200468 hides it.
            detailsProgress.setVisibility(View.VISIBLE);

            if (podcastDetails != null) {
                mediaItems = new ArrayList<>();
                mediaItems.addAll(loadEpisodes(podcastDetails));

                if (mediaItems != null && mediaItems.size() > 0) {
                    // EpisodeAdapter copies the list it is given. Rows added to mediaItems later
                    // therefore appear only through setItems, not through notifyDataSetChanged
                    // alone.
                    if (episodesAdapter == null) {
                        episodesAdapter = new EpisodeAdapter(mediaItems);
                        episodesAdapter.setListener(this);
                        episodesList.setAdapter(episodesAdapter);
                    }

                }
            }
            if (episodesAdapter != null) {
                episodesAdapter.notifyDataSetChanged();
            }

            // Album details for this podcast id come back under 200413.
            dataManager.fetchAlbumDetails(mediaItem.getId(), this);
            // For notification launches, playback starts as soon as the episodes are in
            // mediaItems.
            if (fromNotification) {
                playEpisodes();
            }

        } else if (requestcode == 200468) {
            // Similar-podcasts response: fills similarItems for the horizontal "You May Also Like"
            // row and, with two or more podcasts, appends paired MediaItemDetail rows after the
            // episodes.
            detailsProgress.setVisibility(View.GONE);

            similarPodcasts = (PodcastSimilar) data.get("result_key_object_media_items");
            // Replaced on each response, so the horizontal row and applySort's trailing-row count
            // follow the latest response.
            similarItems = new ArrayList<>();

            if (similarPodcasts != null) {
                for (Podcast album : similarPodcasts.getPodcasts()) {

                    MediaItem artist = new MediaItem(album);
                    similarItems.add(artist);
                }
                // Each pass takes two podcasts: one with the extra i++ and one with the loop's own
                // increment. With 5 podcasts the pairs are (0,1), (2,3) and then (4,-): reading
                // index 5 throws, is logged, and that row keeps only its first item.
                if (similarPodcasts.getPodcasts() != null && similarPodcasts.getPodcasts().size() >= 2) {
                    for (int i = 0; i < similarPodcasts.getPodcasts().size(); i++) {
                        MediaItemDetail mediaItemDetail = new MediaItemDetail();
                        boolean successtype;

                        try {

                            MediaItem itemFirst = new MediaItem(similarPodcasts.getPodcasts().get(i));

                            itemFirst.setHeading("You May Also Like");
                            mediaItemDetail.setFirstItem(itemFirst);
                            mediaItemDetail.setMediaType(itemFirst.getMediaType());
                            // Positions are 1-based, so the first pair records 1 and 2.
                            mediaItemDetail.setFirstPosition(i + 1);

                            // Moves i to the second podcast of the pair; the for-loop increment
                            // then moves past it.
                            i++;
                            successtype = true;
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            successtype = false;
                        }
                        // When this read fails, successtype keeps the value from the first item,
                        // so a row with only its first item is still added.
                        try {
                            MediaItem item = new MediaItem(similarPodcasts.getPodcasts().get(i));
                            item.setHeading("You May Also Like");
                            mediaItemDetail.setSecondItem(item);
                            mediaItemDetail.setSecondPosition(i + 1);
                            successtype = true;
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }

                        // After the first pass i is 1, so only the first pair row gets the "You
                        // May Also Like" title with see-more turned off.
                        if (successtype) {
                            // Later rows have i of 3, 5 and so on, and keep no title.
                            if (i == 0 || i == 1) {
                                mediaItemDetail.setTitle("You May Also Like");
                                mediaItemDetail.setShowMore(false);
                            }

                            if (mediaItems == null) {
                                mediaItems = new ArrayList<>();
                            }

                            mediaItems.add(mediaItemDetail);
                        }

                    }
                    // setItems both copies the extended list and resets the adapter's banner
                    // cache.
                    if (mediaItems.size() > 0 && episodesAdapter != null) {
                        episodesAdapter.setItems(mediaItems);
                    }
                }
            }
            if (episodesAdapter != null) {
                episodesAdapter.notifyDataSetChanged();
            }
        } else if (requestcode == 200413) {
            ArtistBucket albumDetails = (ArtistBucket) data.get("result_key_object_media_items");

        } else if (requestcode == 200015) {

            // Result of a playMedia request for an album or playlist. Each track is tagged with
            // the item and given this podcast's title as artist name, plus the source sections and
            // a section key. Then the player option is applied: play now, play next or add to
            // queue, each followed by saving the media details as JSON under the item id; save
            // offline is handled separately. Other media types are ignored. Any exception is
            // logged.
            try {
                MediaItem mediaItem = (MediaItem) data.get("response_key_media_item");
                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    MediaSetDetails mediaDetails = (MediaSetDetails) data.get("response_key_media_details");
                    PlayerOption playerOption = (PlayerOption) data.get("response_key_player_option");

                    // The tracks come from the details response, filtered by source section.
                    List<Track> tracks = mediaDetails.getTracks(sourceSection);
                    if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        mediaItem.setPlaylistInfo(mediaDetails.getPlaylistInfo());
                        // Playlist tracks keep their own album names; album tracks get the album
                        // name in the next branch.
                        for (Track track : tracks) {
                            track.setTag(mediaItem);
                            track.setArtistName(this.mediaItem.getTitle());
                            track.sourcesection = sourceSection;
                            track.subsourcesection = subSourceSection;
                            track.setSectionKey("artist_playlists");
                        }
                        startSectionTracking("artist_playlists");
                    } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        for (Track track : tracks) {
                            track.setAlbumName(mediaDetails.getAlbumName());
                            track.setArtistName(this.mediaItem.getTitle());
                            track.setTag(mediaItem);
                            track.sourcesection = sourceSection;
                            track.subsourcesection = subSourceSection;
                            track.setSectionKey("artist_albums");
                        }
                        startSectionTracking("artist_albums");
                    }
                    // Each of the three play options saves the details under the item id and media
                    // type, so they can be looked up later by that id.
                    if (playerOption == PlayerOption.OPTION_PLAY_NOW) {
                        ((MainActivity) getActivity()).playerBar
                                .playNow(tracks, null, PageSource.artist_detail.toString());
                        // The details are serialized to JSON with the default strategy from
                        // JsonUtils.
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(),
                                mediaItem.getMediaType().toString(), JsonUtils
                                        .getInstance().getGson(JsonUtils.DEFAULT_STRATEGY)
                                        .toJson(mediaDetails));
                    } else if (playerOption == PlayerOption.OPTION_PLAY_NEXT) {
                        ((MainActivity) getActivity()).playerBar
                                .playNext(tracks, PageSource.artist_detail.toString());
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(),
                                mediaItem.getMediaType().toString(), JsonUtils
                                        .getInstance().getGson(JsonUtils.DEFAULT_STRATEGY)
                                        .toJson(mediaDetails));
                    } else if (playerOption == PlayerOption.OPTION_ADD_TO_QUEUE) {
                        ((MainActivity) getActivity()).playerBar
                                .addTracksToQueue(tracks, null, PageSource.artist_detail.toString());
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(),
                                mediaItem.getMediaType().toString(), JsonUtils
                                        .getInstance().getGson(JsonUtils.DEFAULT_STRATEGY)
                                        .toJson(mediaDetails));
                    } else if (playerOption == PlayerOption.OPTION_SAVE_OFFLINE) {
                        // One uncached track is enough to cache the whole list. For example, with
                        // 10 tracks of which 9 are cached, all 10 are passed to cacheTracks.
                        boolean isnotcached = false;
                        for (Track mediaContent : tracks) {
                            AudioCacheHolder.CacheState cacheState = CacheManager
                                    .getCacheState("" + mediaContent.getId());
                            if (cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {
                                isnotcached = true;
                                break;
                            }
                        }
                        // When every track is cached, only a toast matching the media type appears
                        // and nothing is downloaded.
                        if (!isnotcached) {
                            if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_album), Toast.LENGTH_SHORT).show();
                            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                for (Track track : tracks) {
                                    track.setTag(mediaItem);
                                }
                            }
                            // The media type is copied onto the details before caching, and album
                            // tracks are tagged with the album item.
                            mediaDetails.setMediaType(mediaItem.getMediaType());
                            AudioCacheManager.cacheTracks(getActivity(), tracks, mediaDetails);
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.error(PodcastDetailFragment.class.getName() + ":679", e.toString());
            }

        } else if (requestcode == 200201) {

            // Follow result: re-enables both buttons. When the server code is 1 it shows the
            // message, logs the event, broadcasts the new favorite state, sends the follow to the
            // login endpoint and logs a follow event; otherwise it returns the buttons to Follow
            // and shows an error naming the podcast. Nothing visible happens once the fragment is
            // leaving or the activity is finishing.
            try {
                detailsProgress.setVisibility(View.GONE);
                followButton.setEnabled(true);
                secondFollowButton.setEnabled(true);
                BaseIxtaniaResponse responseObject = (BaseIxtaniaResponse) data
                        .get("result_key_add_to_favorite");
                // Besides the activity check at the top, this also skips a fragment that is being
                // removed or detached, or an activity that is finishing.
                if (!isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {

                    // Only code 1 counts as success; a null response or any other code reverts the
                    // optimistic follow.
                    if (responseObject != null && responseObject.getCode() == 1) {
                        AppUtils2.makeToast(getActivity(), responseObject.getMessage(), 1).show();
                        AppboyEvents.logMediaDetails(getActivity(), AppboyEvents.FAVOURITED,
                                mediaItem.getMediaType(), null, mediaItem, null);
                        // Notify about the status change
                        Intent intent = new Intent("action_media_item__favorite_state_changed");
                        Bundle bundle = new Bundle();
                        // The item goes under both keys, and FavoriteReceiver reads the artist
                        // key, so this fragment's own receiver also sees the change.
                        bundle.putSerializable("extra_media_item", mediaItem);
                        bundle.putSerializable("extra_media_item_artist", mediaItem);
                        bundle.putBoolean("extra_media_item_favorite_is_favorite", true);
                        bundle.putInt("extra_media_item_favorite_count", 0);
                        intent.putExtras(bundle);
                        broadcastManager.sendBroadcast(intent);
                        // Sent with the podcast id and the literal "ondemandradio" and "favorite"
                        // values, with this fragment as listener.
                        dataManager.loginWithCredentials("" + mediaItem.getId(), "ondemandradio",
                                "favorite", this);
                        HashMap<String, String> attributes = new HashMap<>();
                        attributes.put("artist_name", mediaItem.getTitle());
                        ContentEventTracker.logEvent("follow_artist", attributes);
                    } else {
                        // Reverts the button change that onClick made before sending the request.
                        setFollowButtons(true);
                        followButton.setText(getActivity().getString(R.string.str_follow));
                        secondFollowButton.setText(getActivity().getString(R.string.str_follow));
                        AppUtils2.makeToast(getActivity(),
                                getResources().getString(R.string.favorite_error_saving, mediaItem.getTitle()),
                                1).show();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }

        } else if (requestcode == 200202) {
            // Unfollow result: the same shape as the follow branch but without the attachment
            // check. Success broadcasts is-favorite false; failure returns both buttons to
            // Unfollow and shows an error naming the podcast.
            try {
                detailsProgress.setVisibility(View.GONE);
                followButton.setEnabled(true);
                secondFollowButton.setEnabled(true);
                BaseIxtaniaResponse responseObject = (BaseIxtaniaResponse) data
                        .get("result_key_remove_from_favorite");

                // Only code 1 counts as success; anything else restores the Unfollow state.
                if (responseObject != null && responseObject.getCode() == 1) {
                    AppUtils2.makeToast(getActivity(), responseObject.getMessage(), 1).show();
                    AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.FAVOURITED,
                            mediaItem.getMediaType(), null, mediaItem);
                    // Notify about the status change
                    Intent intent = new Intent("action_media_item__favorite_state_changed");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_media_item", mediaItem);
                    bundle.putSerializable("extra_media_item_artist", mediaItem);
                    bundle.putBoolean("extra_media_item_favorite_is_favorite", false);
                    bundle.putInt("extra_media_item_favorite_count", 0);
                    intent.putExtras(bundle);
                    broadcastManager.sendBroadcast(intent);
                } else {
                    // Undoes the switch to Follow that onClick made before sending the request.
                    setFollowButtons(false);
                    followButton.setText(getActivity().getString(R.string.str_unfollow));
                    secondFollowButton.setText(getActivity().getString(R.string.str_unfollow));
                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.favorite_error_removing, mediaItem.getTitle()),
                            1).show();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else if (requestcode == 200423) {
            // Favorite status: "success" and "user_fav" are unboxed, so a missing key throws; the
            // exception is printed and the buttons are left as they were.
            try {
                boolean success = (Boolean) data.get("success");
                if (success) {
                    // Kept in favoriteState; 0 and 1 are the only values that change the buttons.
                    favoriteState = (Integer) data.get("user_fav");
                    if (favoriteState == 0) {
                        followButton.setVisibility(View.VISIBLE);
                        secondFollowButton.setVisibility(View.VISIBLE);
                        followButton.setText(getActivity().getString(R.string.str_follow));
                        secondFollowButton.setText(getActivity().getString(R.string.str_follow));
                        setFollowButtons(true);
                    } else if (favoriteState == 1) {
                        followButton.setVisibility(View.VISIBLE);
                        secondFollowButton.setVisibility(View.VISIBLE);
                        followButton.setText(getActivity().getString(R.string.str_unfollow));
                        secondFollowButton.setText(getActivity().getString(R.string.str_unfollow));
                        setFollowButtons(false);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (requestcode == 200415) {
            // Search-based playback: a toast in the response ends the branch. Otherwise every
            // result becomes a Track with section key "artist_songs", and playback starts at the
            // index of selectedItem, or at 0 when it is null or absent.
            try {

                // The toast path hides the progress itself because it returns before the
                // hideProgress at the end of onSuccess.
                if (data.containsKey("response_key_toast")) {
                    AppUtils2.makeToast(getActivity(), data.get("response_key_toast") + "", 1).show();
                    hideProgress();
                    return;
                }

                SearchResponse response = (SearchResponse) data.get("response_key_search");
                response.setType((String) data.get("response_key_type"));

                // An empty or null result list plays nothing.
                List<MediaItem> mediaItems = response.getItems();
                if (mediaItems != null && mediaItems.size() != 0) {
                    List<Track> tracks = new ArrayList<Track>();
                    int position = 0;

                    for (int i = 0; i < mediaItems.size(); i++) {
                        MediaItem mediaItem = mediaItems.get(i);
                        // Only the index of the last matching id is kept.
                        if (selectedItem != null && mediaItem.getId() == selectedItem.getId()) {
                            position = i;
                        }

                        Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                                mediaItem.getAlbumName(), mediaItem.getArtistName(),
                                mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                                mediaItem.getImages(), mediaItem.getAlbumId(),
                                sourceSection);
                        track.setSubSourceSection(subSourceSection);
                        track.setSectionKey("artist_songs");
                        track.setContentTypeId(mediaItem.getContentTypeId());
                        tracks.add(track);

                    }
                    // Cleared so a later search response does not start at a stale position.
                    selectedItem = null;

                    ((MainActivity) getActivity()).playerBar.playNowFromPosition(tracks, null,
                            sourceSection, position);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestcode == 200470) {
            // Duration list: each MediaItem row whose id has an entry gets its played percentage
            // set, and the list is redrawn.
            streamDurations = (HashMap<Long, PodcastStreamDurations>) data.get("result_object_duration_list");

            try {
                // A null mediaItems throws inside the try; the catch still redraws the list.
                for (Object object : (ArrayList) mediaItems) {
                    if (object instanceof MediaItem) {
                        MediaItem mediaItem = (MediaItem) object;
                        if (streamDurations != null && streamDurations.containsKey(mediaItem.getId())) {
                            PodcastStreamDurations podcastStreamDurations = streamDurations.get(mediaItem.getId());
                            // Both durations are divided by 1000, which cancels out, so the value
                            // is streamed / total * 100. For example, 90,000 of 3,600,000 gives
                            // 2.5, stored as 2. A total of 0 yields Infinity, stored as
                            // Long.MAX_VALUE, or NaN when both are 0, stored as 0.
                            double percentage = (Double.parseDouble(String.valueOf(podcastStreamDurations.getStreamedDuration())) / 1000.0) / (Double.parseDouble(String.valueOf(podcastStreamDurations.getTotalDuration())) / 1000.0) * 100.0;
                            mediaItem.setPlayedPercent(new Double(percentage).longValue());
                        }
                    }
                }
            } catch (Exception e2) {
                // The catch redraws too, so updates applied before an exception still show.
                episodesAdapter.notifyDataSetChanged();
            }
            episodesAdapter.notifyDataSetChanged();
        }

        // Hides the artist progress shown by onStart(int) for most request codes.
        hideProgress();
    }

    /**
     * The toolbar needs fragmentView, so it is built here, once onCreateView has returned the
     * view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    /**
     * Handles a tap in the track options popup by comparing the tapped label with the same
     * localized strings EpisodeAdapter.onClick used to build the popup, then downloading,
     * queueing, adding to a playlist, sharing or opening details. It dismisses the popup at the
     * end; the offline returns skip that dismissal.
     */
    @Override
    public void onOptionTitle(Track track, String title) {

        String strDownload = getResources().getString(R.string.general_download);
        String strPlayNext = getResources().getString(R.string.music_detial_3dot_for_playnext);
        String strAddToQueue = getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
        String strAddToPlaylist = getResources().getString(R.string.more_menu_add_to_playlist);
        getResources().getString(R.string.music_detial_3dot_for_video);
        getResources().getString(R.string.full_player_setting_menu_Trend_This);
        String strShare = getResources().getString(R.string.video_player_setting_menu_share);
        String strViewDetails = getResources().getString(R.string.media_details_custom_dialog_long_click_view_details);

        // Tracks from a search screen are flagged so later actions know their origin.
        if (sourceSection != null && sourceSection.equals(SearchTabType.Search.toString())) {
            track.setFromSearch(1);
        }
        // Download builds a TRACK item from the track and starts the download activity with it,
        // then logs a download event with the title and source section.
        if (title.equals(strDownload)) {
            MediaItem item = new MediaItem(track.getId(),
                    track.getTitle(),
                    track.getAlbumName(),
                    track.getArtistName(),
                    track.getImageUrl(),
                    track.getBigImageUrl(),
                    MediaType.TRACK.toString(),
                    0,
                    0,
                    track.getImages(),
                    track.getAlbumId(),
                    track.getSourceSection());

            Intent intent = new Intent(getContext(), DownloadConnectingActivity.class);
            intent.putExtra("extra_media_item", item);
            startActivity(intent);
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put(SourcePage.TitleOfTheSong.toString(), track.getTitle());
            parameters.put(SourcePage.SourceSection.toString(), sourceSection);
            AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), parameters);
        } else if (title.equals(strPlayNext)) {
            List<Track> tracks = new ArrayList<Track>();
            tracks.add(track);
            if (HomeActivity.instance != null && HomeActivity.instance.playerBar != null) {
                HomeActivity.instance.playerBar.playNext(tracks, "mFlurrySubSectionDescription");
            }
        } else if (title.equals(strAddToQueue)) {
            // Add to queue goes through this fragment's addTracksToQueue, which tags tracks only
            // when this screen's item is a playlist or album.
            List<Track> tracks = new ArrayList<Track>();
            tracks.add(track);

            // null params and title are passed on as they are to the player bar.
            addTracksToQueue(tracks,
                    null,
                    null);
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put(SourcePage.TitleOfTheSong.toString(), track.getTitle());
            // The key is this screen's media type name, and the value is the label AppUtils2
            // builds for the item.
            parameters.put(mediaItem.getMediaType().toString(), AppUtils2.getMediaItemLabel(mediaItem));
            parameters.put(SourcePage.Source.toString(), PlayActionSource.TapOnAddToQueueInContextualMenu.toString());
            parameters.put(SourcePage.SubSection.toString(), "mFlurrySubSectionDescription");
            AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), parameters);
        } else if (title.equals(strAddToPlaylist)) {
            addTrackToPlaylist(track);
        } else if (title.equals(strShare)) {
            // Share and view details both need a connection; offline they show the no-internet
            // dialog and return without dismissing the popup.
            if (!AppUtils2.isOnline()) {
                AppUtils2.showNoInternetDialog(HomeActivity.instance);
                return;
            }
            shareTrack(track);

        } else if (title.equals(strViewDetails)) {
            if (!AppUtils2.isOnline()) {
                AppUtils2.showNoInternetDialog(HomeActivity.instance);
                return;
            }

            // The item is created as PODCAST and then switched to TRACK, with music content type,
            // the track's heading and images, and content type id "110", the same value shareTrack
            // checks.
            MediaItem mediaItem = new MediaItem(track.getId(), track.getTitle(),
                    null, null, null, null, MediaType.PODCAST.toString(), 0,
                    track.getAlbumId(), sourceSection);
            mediaItem.setAlbumId(track.getAlbumId());
            mediaItem.setMediaContentType(MediaContentType.MUSIC);
            // Opened through openEpisodeDetail, which stacks an episode detail fragment over this
            // screen.
            mediaItem.setMediaType(MediaType.TRACK);
            mediaItem.setHeading(track.getHeading());
            mediaItem.setContentTypeId("110");
            mediaItem.setImages(track.getImages());
            openEpisodeDetail(mediaItem);
        }
        // optionsDialog is set in EpisodeAdapter.onClick before the popup is shown, so it is not
        // null when an option arrives.
        optionsDialog.dismiss();
    }

    @Override
    public void onOptionPosition(Track track, int type) {

    }


    /**
     * Wraps the single track in a list and opens the playlist picker; failures are logged with a
     * fixed label.
     */
    private void addTrackToPlaylist(Track track) {

        try {

            List<Track> tracks = new ArrayList<>();
            tracks.add(track);
            showPlaylistDialog(tracks);

        } catch (Exception e) {
            AppLogger.error(PodcastDetailFragment.class.getName() + ":1316", e.toString());
        }
    }

    /**
     * Opens a search results list for one content type of this podcast. The type is mapped to a
     * display label and a type id string: ALBUM to "Album" and "1", TRACK to "Song" and "21",
     * VIDEO to "Videos" and "22", PLAYLIST to "Playlist" and "55555", ARTIST and ARTIST_OLD to
     * "Artist" and "0". Any other type uses its enum name and "0".
     */
    private void openArtistMore(MediaItem mediaItem) {

        // The enum name is the fallback label for types not listed below.
        String displayCount = mediaItem.getMediaType().name();
        String displayCountForAlbum = "0";

        if (mediaItem.getMediaType() == MediaType.ALBUM) {
            displayCountForAlbum = "1";
            displayCount = "Album";
        } else if (mediaItem.getMediaType() == MediaType.TRACK) {
            displayCountForAlbum = "21";
            displayCount = "Song";
        } else if (mediaItem.getMediaType() == MediaType.VIDEO) {
            displayCountForAlbum = "22";
            displayCount = "Videos";
        } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            displayCountForAlbum = "55555";
            displayCount = "Playlist";
        } else if (mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
            displayCount = "Artist";
        }
        String title = mediaItem.getTitle();
        // A missing title is sent as an empty string, so the arguments hold no null name.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString("fragment_argument_type", displayCount);
        bundle.putString("fragment_argument_name", title);
        bundle.putString("fragment_argument_type_id", displayCountForAlbum);
        bundle.putString("fragment_argument_artist_name",
                this.mediaItem.getTitle());
        bundle.putString("fragment_argument_artist_id", String.valueOf(this.mediaItem.getId()));
        bundle.putString("flurry_source_section", sourceSection);

        // The fragment is added over this one instead of replacing it, so this screen and its
        // state stay underneath.
        androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        // Clicks in the results list come back to this fragment's media listener methods.
        fragment.setMediaListener(this);
        transaction.add(R.id.home_browse_by_fragmant_container,
                fragment, "ArtistMoreFragment");
        transaction.addToBackStack("ArtistMoreFragment");
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a TRACK item from the track, switches it to PODCAST when its content type id is
     * "110", and fills the share map with title, album name as subtitle, media type, track number
     * and id before showing the share dialog.
     */
    private void shareTrack(Track trackList) {
        DataManager dataManager = DataManager.getInstance(getContext());

        MediaItem item = new MediaItem(trackList.getId(),
                trackList.getTitle(),
                trackList.getAlbumName(),
                trackList.getArtistName(),
                trackList.getImageUrl(),
                trackList.getBigImageUrl(),
                MediaType.TRACK.toString(),
                0,
                0,
                trackList.getImages(),
                trackList.getAlbumId(),
                trackList.getSourceSection());
        item.setContentTypeId(trackList.getContentTypeId());
        // With content type "110" the shared item is typed PODCAST, so the dialog receives PODCAST
        // as the media type.
        if (item.getContentTypeId() != null && item.getContentTypeId().equalsIgnoreCase("110")) {
            item.setContentTypeId(trackList.getContentTypeId());
            item.setMediaType(MediaType.PODCAST);
        }
        // These keys are read by the share dialog; the thumbnail key is added only under the
        // condition below.
        Map<String, Object> shareData = new HashMap<String, Object>();
        shareData.put("title_data", item.getTitle());
        shareData.put("sub_title_data",
                item.getAlbumName());
        // The check reads this screen's podcast item, not the shared track item, so a thumbnail is
        // added only when the screen's item is a TRACK.
        if (mediaItem.getMediaType() == MediaType.TRACK) {
            String[] resolvedUrls = AdUnitResolver.getImageUrls(
                    item.getImageUrlMap(), 2,
                    dataManager.getDensityBucket());
            if (resolvedUrls != null && resolvedUrls.length > 0) {
                shareData.put("thumb_url_data",
                        resolvedUrls[0]);
            }
        }
        shareData.put("media_type_data", item.getMediaType());
        shareData.put("track_number_data", item.getTrackNumber());
        shareData.put("content_id_data", item.getId());
        // A local DataManager is fetched above for the density bucket, separate from the field.
        androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ShareDialogFragment shareDialog = ShareDialogFragment
                .newInstance(shareData, "");
        shareDialog.show(fragmentManager, "ShareDialogFragment");
    }

    /**
     * Start target for the 200415 search playback. It is reset to null after each playback so it
     * only affects one response.
     */
    private MediaItem selectedItem = null;

    /**
     * Plays the episode list from the first episode. Tracks are built from MediaItem rows among
     * the first min(episode count, mediaItems size) rows, with section key "episode"; detail rows
     * are skipped. It then flags podcast playback and saves the whole podcast details as JSON
     * under the first track's id.
     */
    private void playEpisodes() {

        // An empty or null list means the details have not arrived yet, so there is nothing to
        // play.
        if (mediaItems == null || mediaItems.size() == 0) {
            return;
        }
        List<Track> tracks = new ArrayList<>();
        if (podcastDetails != null) {
            // For example, 12 episodes with 4 hidden by the Unplayed filter leave 8 episodes and 3
            // detail rows: the loop runs while i < 11 and builds 8 tracks.
            for (int i = 0; i < podcastDetails.getEpisodeList().getItems().size() && i < mediaItems.size(); i++) {
                if (mediaItems.get(i) instanceof MediaItem) {
                    MediaItem mediaItem = (MediaItem) mediaItems.get(i);
                    Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                            mediaItem.getAlbumName(), mediaItem.getArtistName(),
                            mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                            mediaItem.getImages(), mediaItem.getAlbumId(),
                            sourceSection);
                    track.setSubSourceSection(subSourceSection);
                    track.setSectionKey("episode");
                    track.setContentTypeId(mediaItem.getContentTypeId());
                    tracks.add(track);
                }
            }

            // Cleared so a pending search selection cannot affect later search playback.
            selectedItem = null;
            ((MainActivity) getActivity()).playerBar.playNowFromPosition(tracks, null, sourceSection, 0);
            // Set before the details are saved, so anything checking this flag sees podcast
            // playback as soon as it starts.
            AudioCacheManager2.setPodcastPlaying(true);
            // A list containing only detail rows builds no tracks, and nothing is saved.
            if (tracks.size() > 0) {
                AudioCacheManager2.saveMediaDetails(getActivity(), "" + tracks.get(0).getId(),
                        MediaType.PODCAST.name(), JsonUtils
                                .getInstance().getGson(JsonUtils.DEFAULT_STRATEGY)
                                .toJson(podcastDetails));
            }

        }


    }


    /**
     * Uses the drawable's bitmap, so the drawable must be a BitmapDrawable. It posts to the UI
     * thread, sets the tinted copy from blurBitmap as the app bar background, and fades it in from
     * 30% to full opacity over 500 ms.
     */
    void showBlurredBackground(final Bitmap resource, final Drawable drawable, final String viewType) {
        // runOnUiThread runs the block at once when already on the main thread, and otherwise
        // queues it there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The tinting happens before the try, so an unsuitable drawable fails outside the
                // catch below.
                Bitmap blurBitmap = blurBitmap(((BitmapDrawable) drawable).getBitmap());
                try {
                    // setBackground exists from API 16; older versions use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15) {
                        appBar.setBackground(null);
                        appBar.setBackground(new BitmapDrawable(blurBitmap));
                    } else {
                        appBar.setBackgroundDrawable(null);
                        appBar.setBackgroundDrawable(new BitmapDrawable(blurBitmap));

                    }
                    // Starting at 0.3 alpha makes the new background appear with a brief fade
                    // rather than a hard switch.
                    AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
                    anim.setDuration(500);
                    appBar.startAnimation(anim);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Fetched in onCreate; the adapter's banner code would load banners through it.
     */
    private DfpAdManager bannerManager;
    /**
     * Set each time an episode's options button is tapped; onOptionTitle dismisses it after
     * handling a choice.
     */
    TrackOptionsPopup optionsDialog;


    /**
     * Turns the app bar offset into a collapse fraction and passes it to the three fade methods.
     * The offset becomes more negative as the bar collapses. For example, a range of 600 and an
     * offset of -450 give 0.75: the main container hides (≥ 0.7), while the buttons (0.8) and
     * header (0.9) keep their state.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        final int maxScroll = appBarLayout.getTotalScrollRange();
        // With a scroll range of 0 the float division gives NaN. Every ≥ comparison is then false,
        // so all three methods take their expanded branch.
        final float percentage = (float) Math.abs(offset) / maxScroll;

        updateMainVisibility(percentage);

        updateHeaderVisibility(percentage);

        updateButtonsVisibility(percentage);

    }


    /**
     * Backs the sort popup. The rows come in a fixed order set in onClick: 0 "Sort By" and 2
     * "Filter" are bold headers that cannot be clicked, 1 "Date" toggles the sort direction, and 3
     * to 5 apply a filter by their label.
     */
    public class SortPopupAdapter extends BaseAdapter {
        private boolean descending;
        private List<String> options = new ArrayList<String>();
        private Activity activity;
        private LayoutInflater inflater;
        private int selectedIndex;

        SortPopupAdapter(Activity activity, List<String> options, int selectedIndex, boolean descending) {
            this.activity = activity;
            this.options = options;
            this.inflater = activity.getLayoutInflater();
            this.selectedIndex = selectedIndex;
        }

        /**
         * Reorders or filters mediaItems in place and pushes the result to the adapter. Filters
         * first put back previously hidden episodes, then move the episodes that fail the test
         * into hiddenItems. Sorts reorder only the leading rows, leaving the trailing similar rows
         * in place. Exceptions are printed and leave the list as it was when they occurred.
         */
        private void applySort(String option) {
            try {
                // Created on first use and shared across filter runs, so a filter always starts
                // from the full list.
                if (hiddenItems == null) {
                    hiddenItems = new ArrayList<>();
                }
                List<MediaItem> list = new ArrayList<>();
                int itemsCount = 0;
                // The trailing "you may also like" rows are excluded from sorting and filtering
                if (similarItems != null && similarItems.size() > 2) {
                    itemsCount = similarItems.size() / 2;
                }
                // Matched case-insensitively, so the "All Episodes" label fits. Hidden episodes
                // are put back at the front, not at their old positions.
                if (option.equalsIgnoreCase("All episodes")) {
                    mediaItems.addAll(0, hiddenItems);
                    episodesAdapter.setItems(mediaItems);
                    episodesAdapter.notifyDataSetChanged();
                    hiddenItems.clear();
                } else if (option.equalsIgnoreCase("Download")) {
                    // Putting the hidden episodes back first makes switching straight from
                    // Unplayed to Download test every episode.
                    if (hiddenItems.size() > 0) {
                        mediaItems.addAll(0, hiddenItems);
                        hiddenItems.clear();
                    }
                    // Rows from mediaItems.size() - itemsCount onward are not tested; with 6
                    // similar podcasts, for example, the last 3 rows are skipped.
                    for (int i = 0; i < mediaItems.size() - itemsCount; i++) {

                        if (mediaItems.get(i) instanceof MediaItem) {
                            AudioCacheHolder.CacheState cacheState = CacheManager.getCacheState("" + ((MediaItem) mediaItems.get(i)).getId());
                            if (cacheState != null && cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {
                                hiddenItems.add(mediaItems.get(i));
                                mediaItems.remove(i);
                                // Stepping back after a removal re-checks the element that slid
                                // into index i; without it, the episode after a removed one would
                                // be skipped.
                                i = i - 1;
                            }
                        }
                    }
                    episodesAdapter.setItems(mediaItems);
                    episodesAdapter.notifyDataSetChanged();
                } else if (option.equalsIgnoreCase("unplayed")) {
                    // As with Download, the full list is restored before testing, so the filters
                    // do not stack.
                    if (hiddenItems.size() > 0) {
                        mediaItems.addAll(0, hiddenItems);
                        hiddenItems.clear();
                    }
                    // Any played percentage above 0 counts as played, so an episode at 1% is
                    // hidden.
                    for (int i = 0; i < mediaItems.size() - itemsCount; i++) {

                        if (mediaItems.get(i) instanceof MediaItem) {
                            if (((MediaItem) mediaItems.get(i)).getPlayedPercent() > 0) {
                                hiddenItems.add(mediaItems.get(i));
                                mediaItems.remove(i);
                                i = i - 1;
                            }
                        }
                    }
                    episodesAdapter.setItems(mediaItems);
                    episodesAdapter.notifyDataSetChanged();
                } else if (option.equalsIgnoreCase("ascending")) {
                    // Only MediaItem rows in the leading range are collected, sorted by
                    // DateComparator and written back into the first list.size() positions.
                    for (int i = 0; i < mediaItems.size() - itemsCount; i++) {
                        if (mediaItems.get(i) instanceof MediaItem) {
                            list.add((MediaItem) mediaItems.get(i));
                        }
                    }
                    // Hidden episodes are not sorted; they come back unsorted at the front when a
                    // filter is changed.
                    Collections.sort(list, new MediaItem.DateComparator());
                    // Episodes come before detail rows in mediaItems, so writing back from index 0
                    // only overwrites episode rows.
                    for (int i = 0; i < list.size(); i++)
                        mediaItems.set(i, list.get(i));
                    episodesAdapter.setItems(mediaItems);
                    episodesAdapter.notifyDataSetChanged();
                } else if (option.equalsIgnoreCase("descending")) {
                    // Same collection as ascending, then reversed, so the list is in the opposite
                    // DateComparator order.
                    for (int i = 0; i < mediaItems.size() - itemsCount; i++) {
                        if (mediaItems.get(i) instanceof MediaItem) {
                            list.add((MediaItem) mediaItems.get(i));
                        }
                    }
                    Collections.sort(list, new MediaItem.DateComparator());
                    // Reversing after the sort gives the opposite DateComparator order, including
                    // the relative order of equal elements.
                    Collections.reverse(list);
                    for (int i = 0; i < list.size(); i++)

                        mediaItems.set(i, list.get(i));
                    episodesAdapter.setItems(mediaItems);
                    episodesAdapter.notifyDataSetChanged();
                }
                // The temporary list is discarded; mediaItems holds the result.
                list.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * One row per label passed in by onClick.
         */
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public String getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Everything except the title text is set only when a row view is first inflated:
         * dark-mode colors, clickability, listener, check mark and arrow. A reused view keeps what
         * was set for the position it was inflated for.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            SortViewHolder holder;
            // The holder is stored as the view tag so a reused view skips the setup below.
            if (view == null) {
                holder = new SortViewHolder();
                view = this.inflater.inflate(R.layout.item_list_popup_window, null);

                holder.titleText = (TextView) view.findViewById(R.id.text_title);
                holder.arrowIcon = (ImageView) view.findViewById(R.id.button1);
                holder.selectedIcon = (GlymphTextView) view.findViewById(R.id.button2);
                holder.itemLayout = (LinearLayout) view.findViewById(R.id.llmain);
                // In dark mode the row background, title, arrow and check mark switch to
                // dark-theme colors.
                if (UserPreferences.getInstance(getContext()).isDarkMode()) {
                    holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.dark_full_player_bg));
                    holder.titleText.setTextColor(getContext().getResources().getColor(R.color.white));
                    holder.arrowIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                    holder.selectedIcon.setTextColor(getContext().getResources().getColor(R.color.white));
                }

                // Rows 0 and 2 are headers; every other row gets a click listener and, on Android
                // M and later, a selection foreground.
                if (i != 0 && i != 2) {
                    holder.itemLayout.setClickable(true);

                    // View.setForeground on a LinearLayout is only available from API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.itemLayout.setForeground(view.getContext().getResources().
                                getDrawable(R.drawable.background_selection_dark));
                    }
                    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The Date row flips the direction. From ascending, a tap sets both
                            // flags to true and sorts descending; the next tap sorts ascending.
                            if (i == 1) {
                                if (sortDescending) {
                                    descending = false;
                                    sortDescending = false;
                                    applySort("ascending");
                                } else {
                                    descending = true;
                                    sortDescending = true;
                                    applySort("descending");
                                }


                            } else {
                                // Filter rows remember their index for the next popup and pass
                                // their own label to applySort.
                                sortOption = i;
                                selectedIndex = i;
                                applySort(getItem(i));
                            }
                            // The popup closes after every clickable row, so the check mark and
                            // arrow are redrawn the next time it opens.
                            sortPopup.dismiss();
                        }
                    });
                } else {
                    // Header rows are shown in bold and do nothing when tapped.
                    holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.BOLD);
                    holder.itemLayout.setClickable(false);
                }
                // The check mark marks the row at the selected index passed in from sortOption.
                if (this.selectedIndex == i) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }

                // Only the Date row shows the arrow: rotated 270 degrees for descending and 90 for
                // ascending.
                if (i == 1) {
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    if (sortDescending) {
                        holder.arrowIcon.setRotation(270);
                    } else {
                        holder.arrowIcon.setRotation(90);
                    }
                } else {
                    holder.arrowIcon.setVisibility(View.GONE);
                }

                // Row 0 never shows the check mark, even when sortOption is still 0 before any
                // filter is picked.
                if (i == 0) {
                    holder.selectedIcon.setVisibility(View.GONE);
                }

                view.setTag(holder);

            } else {
                // Reused views only get their title text refreshed below.
                holder = (SortViewHolder) view.getTag();
            }
            holder.titleText.setText(getItem(i));
            return view;

        }

        /**
         * Caches the four views of a popup row so getView does not look them up again.
         */
        public class SortViewHolder {
            private TextView titleText;
            private LinearLayout itemLayout;
            private ImageView arrowIcon;
            private GlymphTextView selectedIcon;
        }
    }

    /**
     * Shows mediaItems as episode rows, title rows and paired "You May Also Like" rows, chosen by
     * getItemViewType. It keeps its own copy of the list. Row and button clicks land in its
     * onClick, and row taps are forwarded to the fragment's onMediaItemClicked.
     */
    private class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, OptionsMenuHelper.OnOptionClickListener {

        /**
         * A private copy of the fragment's list; changes to mediaItems reach it only through
         * setItems.
         */
        List<Object> items;
        private MediaItemClickListener listener;
        /**
         * View type codes returned by getItemViewType and compared in onCreateViewHolder.
         */
        int typeAd = 1;
        int typeHeader = 2;
        int typeDetail = 3;
        int typeItem = 4;
        /**
         * Banner layouts cached by adapter position; setItems resets the cache along with the
         * list.
         */
        private HashMap<Integer, RelativeLayout> bannerLayouts = null;

        /**
         * Copying protects the adapter from later changes to the caller's list until setItems is
         * called.
         */
        public EpisodeAdapter(List<Object> objects) {
            this.items = new ArrayList<>(objects);
            this.bannerLayouts = new HashMap<>();
        }

        /**
         * A MediaItem with id -1 marks a special row: the ad type when its title is "ad",
         * otherwise a header. Other MediaItems are episodes, MediaItemDetail rows are
         * similar-podcast pairs, and any other object falls back to the item type.
         */
        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof MediaItem) {
                MediaItem bannerHeading = (MediaItem) items.get(position);
                long contentId = bannerHeading.getId();
                String contentName = bannerHeading.getTitle();
                // The -1 id check comes before the title is read, so ordinary episodes never need
                // a title for this decision.
                if (contentId == -1) {
                    if (contentName.equals("ad")) {
                        return typeAd;
                    } else {
                        return typeHeader;
                    }
                } else {
                    return typeItem;
                }
            } else if (items.get(position) instanceof MediaItemDetail) {
                return typeDetail;
            } else {
                return typeItem;
            }
        }

        /**
         * Headers get TitleHolder and detail rows DetailHolder; every other type, including the ad
         * type, gets EpisodeHolder. The layouts are inflated without a parent, so the XML root's
         * layout parameters are not applied.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeHeader) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_artist_result_title, null);
                return new TitleHolder(itemView);
            } else if (viewType == typeDetail) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_media_details_album, null);
                return new DetailHolder(itemView);
            } else {
                // Episode rows use the podcast episode layout, which also holds the horizontal
                // similar-podcasts list used by bindEpisode.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_audio_podcast_details, null);
                return new EpisodeHolder(itemView);
            }
        }

        /**
         * Binds a row according to its holder class. Exceptions are logged so one bad row does not
         * stop the others from binding.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            try {
                if (viewHolder instanceof EpisodeHolder)
                    bindEpisode(i, (EpisodeHolder) viewHolder);
                else if (viewHolder instanceof TitleHolder) {

                    // The first title row gets a 10dp top margin and later title rows 32dp; both
                    // use 16dp sides and a 10dp bottom.
                    if (i == 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TitleHolder) viewHolder).titleContainer.getLayoutParams();
                        params.setMargins(AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10), AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10));
                        ((TitleHolder) viewHolder).titleContainer.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TitleHolder) viewHolder).titleContainer.getLayoutParams();
                        params.setMargins(AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 32), AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10));
                        ((TitleHolder) viewHolder).titleContainer.setLayoutParams(params);
                    }

                    // The position is kept on the see-more view so its click handler can find this
                    // title row's item.
                    MediaItem titleItem = (MediaItem) items.get(i);
                    ((TitleHolder) viewHolder).seeMoreText.setTag(i);
                    String title = titleItem.getTitle();
                    AppLogger.debug("MainSearch", "NeedToShowMoreButton:" + titleItem.isShowMore());

                    // Title rows created by the similar-podcasts branch have see-more turned off;
                    // other title items decide for themselves.
                    if (titleItem.isShowMore()) {
                        ((TitleHolder) viewHolder).seeMoreText.setVisibility(View.VISIBLE);
                    } else {
                        ((TitleHolder) viewHolder).seeMoreText.setVisibility(View.GONE);
                    }

                    ((TitleHolder) viewHolder).titleText.setText(title);
                } else if (viewHolder instanceof BannerHolder) {
                    MediaItem item = (MediaItem) items.get(i);
                    BannerHolder bannerHolder = (BannerHolder) viewHolder;
                    bannerHolder.bannerContainer.setVisibility(View.VISIBLE);
                    RelativeLayout bannerLayout = null;
                    if (bannerLayouts.containsKey(i))
                        bannerLayout = bannerLayouts.get(i);

                    if (bannerLayout == null) {
                        bannerLayout = new RelativeLayout(getActivity());
                        if (!TextUtils.isEmpty(item.getAlbumName()) && item.getAlbumName().equals("top")) {
                            bannerManager.loadBanner(getActivity(), bannerLayout, AdPlacement.ArtistDetail_Listing_Banner1);
                        } else if (!TextUtils.isEmpty(item.getAlbumName()) && item.getAlbumName().equals("bottom")) {
                            bannerManager.loadBanner(getActivity(), bannerLayout, AdPlacement.ArtistDetail_Listing_Banner2);
                        }

                        bannerLayouts.put(i, bannerLayout);
                    }

                    if (bannerLayout.getParent() != null) {
                        ((RelativeLayout) (bannerLayout.getParent())).removeView(bannerLayout);
                    }
                    bannerHolder.bannerContainer.removeAllViews();
                    bannerHolder.bannerContainer.addView(bannerLayout);
                } else if (viewHolder instanceof DetailHolder) {
                    // Fills a two-column row of similar podcasts: the optional section title, then
                    // each column with name, artwork and a click that opens that podcast. A
                    // missing item hides its column.
                    final DetailHolder holder = (DetailHolder) viewHolder;
                    final MediaItemDetail details = (MediaItemDetail) items.get(i);
                    String title = details.getTitle();

                    // The first column's play icon is replaced by the podcast glyph as a
                    // background, with its image cleared.
                    holder.firstPlayIcon.setBackground(getResources().getDrawable(R.drawable.voice_search_podcast));
                    holder.firstPlayIcon.setImageResource(0);
                    holder.firstPlayIcon.setVisibility(View.VISIBLE);

                    // Only the first pair row carries a title, so later pair rows hide the title
                    // view.
                    if (!TextUtils.isEmpty(title)) {
                        holder.titleText.setText(title);
                        holder.titleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.titleText.setVisibility(View.GONE);
                    }

                    // The outer null check is repeated inside; both lead to a hidden first column
                    // when there is no item.
                    if (details.getFirstItem() != null) {
                        final MediaItem item = details.getFirstItem();
                        if (item != null) {
                            holder.firstNameText.setText(item.getTitle());
                            holder.firstSubText.setVisibility(View.GONE);
                            loadItemImage(item, holder.firstImage);
                            holder.firstColumnLayout.setVisibility(View.VISIBLE);
                            holder.firstColumnLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (HomeActivity.instance != null) {
                                        // The fourth argument is the episode count minus this
                                        // adapter position. For example, with 10 episodes, the
                                        // first pair row at position 10 reports 0.
                                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),
                                                "You may also like", "Podcast", podcastDetails.getEpisodeList().getItems().size() - i);
                                        HomeActivity.instance.openMediaDetails(item, false);
                                    }
                                }
                            });
                        } else {
                            holder.firstColumnLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.firstColumnLayout.setVisibility(View.GONE);
                    }

                    // The second column is missing for the last row of an odd-sized similar list
                    // and is then hidden.
                    if (details.getSecondItem() != null) {
                        final MediaItem second = details.getSecondItem();
                        if (second != null) {
                            holder.secondNameText.setText(second.getTitle());
                            holder.secondPlayIcon.setBackground(getResources().getDrawable(R.drawable.voice_search_podcast));
                            holder.secondPlayIcon.setImageResource(0);
                            holder.secondPlayIcon.setVisibility(View.VISIBLE);
                            holder.secondSubText.setVisibility(View.GONE);
                            loadItemImage(second, holder.secondImage);
                            holder.secondColumnLayout.setVisibility(View.VISIBLE);
                            holder.secondColumnLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (HomeActivity.instance != null) {
                                        HomeActivity.instance.openMediaDetails(second, false);
                                    }
                                }
                            });
                        } else {
                            holder.secondColumnLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.secondColumnLayout.setVisibility(View.GONE);
                    }


                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        /**
         * Counts the adapter's copy, not mediaItems.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onItemSelected(String selection) {
        }

        /**
         * The fragment sets itself here, and onClick forwards row taps to it. It must be set
         * before any row is tapped.
         */
        public void setListener(MediaItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Replaces the copy and resets the banner cache, so banners are rebuilt for the new
         * positions.
         */
        public void setItems(List<Object> list) {
            this.items = new ArrayList<>(list);
            this.bannerLayouts = new HashMap<>();
        }

        /**
         * Binds one episode row: title, remaining-time progress, date and duration, cache-state
         * bar, and tags for the click handlers. An item titled "You May Also Like" shows the
         * horizontal similar list instead of an episode. Nothing is bound once the fragment is
         * detached.
         */
        public void bindEpisode(int position, EpisodeHolder holder) {

            if (getActivity() == null) {
                return;
            }
            AppLogger.debug("MainSearchResult", "Search Adapter Start");
            MediaItem item = (MediaItem) items.get(position);
            // Matched case-insensitively; the horizontal list is backed by similarItems from the
            // 200468 response.
            if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("You May Also Like")) {
                holder.similarList.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.similarList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                HomeMediaAdapter adapter = new HomeMediaAdapter(getActivity(), similarItems, MediaType.PODCAST.toString());
                adapter.setClickListener(PodcastDetailFragment.this);
                holder.similarList.setAdapter(adapter);
                return;
            }
            // Episode rows undo the similar-row layout, since holders are reused between the two
            // kinds of row.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.similarList.setVisibility(View.GONE);
            holder.titleText.setText(item.getTitle());
            holder.progressLayout.setVisibility(View.VISIBLE);
            String debug = "aefafeaef " + position;

            // Any played percentage above 0 shows progress; at 0 the progress layout and bar are
            // hidden.
            if (item.getPlayedPercent() > 0) {

                // 99 or more counts as finished: the text reads "Finished" and the bar is full.
                if (item.getPlayedPercent() >= 99) {
                    holder.progressText.setText("Finished");
                    holder.progressText.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(100);
                } else {

                    // Played time is duration × percent / 100. For example, 1800 s at 25% gives
                    // 450 played, so 1350 s are passed to getTimeLeft, which returns "22 Mins
                    // Left".
                    float percentage = ((item.getDuration() * item.getPlayedPercent()) / 100);

                    getTimeLeft((int) (item.getDuration() - percentage));

                    debug = item.getDuration() + " : " + item.getPlayedPercent() + " : " + percentage;
                    holder.progressText.setText("" + getTimeLeft((int) (item.getDuration() - percentage)));
                    holder.progressText.setVisibility(View.VISIBLE);
                    // The bar shows the stored played percentage.
                    holder.progressBar.setProgress((int) item.getPlayedPercent());
                }

                // In dark mode the whole progress drawable is first tinted with the progress
                // color, then layer 0 is set to white and layer 1 to the progress color.
                if (UserPreferences.getInstance(getContext()).isDarkMode()) {
                    holder.progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
                    // Assumes the progress drawable is a LayerDrawable with at least two layers;
                    // otherwise the cast throws, and onBindViewHolder logs it.
                    LayerDrawable progressBarDrawable = (LayerDrawable) holder.progressBar.getProgressDrawable();
                    Drawable progressDrawable = progressBarDrawable.getDrawable(0);
                    Drawable secondProgressDrwable = progressBarDrawable.getDrawable(1);
                    progressDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    secondProgressDrwable.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.progress), PorterDuff.Mode.SRC_IN);
                }
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                // Both the layout and the bar are hidden so a reused holder does not keep an
                // earlier row's progress.
                holder.progressLayout.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
            // The row, the options button and the cache bar all share the adapter's onClick, which
            // tells them apart by view id.
            holder.itemLayout.setOnClickListener(this);
            holder.optionsButton.setOnClickListener(this);


            // The cache-state bar is shown on every episode row.
            holder.cacheStateBar.setVisibility(View.VISIBLE);
            holder.cacheStateBar.setOnClickListener(this);
            // If formatting throws, the duration becomes empty, and the date is "-" when the
            // failure was in the date itself. The text is then, for example, "- - ".
            String date = "-";
            String duration;
            try {
                date = AppUtils2.formatDate(item.getReleaseDate());


                duration = AppUtils2.formatDuration(item.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
                duration = "";
            }
            // Shown as "date - duration".
            holder.dateText.setText(String.format("%s - %s", date, duration));

            AppLogger.debug("Detail", "getPodcastCacheState Start :" + position);
            // The state comes from CacheManager by episode id and is redrawn whenever
            // CacheStateReceiver refreshes the list.
            AudioCacheHolder.CacheState cacheState = CacheManager.getCacheState("" + item.getId());

            holder.cacheStateBar.setTag(item);
            // The episode id is passed in both id slots with PODCAST as the type.
            holder.cacheStateBar.setData(item.getId(), 0L, item.getId(), false, MediaType.PODCAST);
            holder.cacheStateBar.setNotCachedStateVisibility(true);
            holder.cacheStateBar.setisDefualtImageGray(true);
            holder.cacheStateBar.showProgressOnly(true);
            holder.cacheStateBar.setCacheState(cacheState);
            AppLogger.debug("Detail", "Detail: getTrackCacheState End :" + position);
            // onClick reads this object tag for row taps and, through the options button's
            // grandparent, for option taps. The options button must therefore stay two levels
            // below this row layout.
            holder.itemLayout.setTag(R.id.view_tag_object, item);
            try {

                // The position tag is kept alongside the object; failures setting it are logged.
                holder.itemLayout.setTag(R.id.view_tag_position
                        , position);

            } catch (Exception e) {
                AppLogger.logException(e);
            }
            AppLogger.debug("MainSearchResult", "Search Adapter End");
        }

        /**
         * Holds the views of one episode row, including the horizontal similar list that replaces
         * the row for the "You May Also Like" item.
         */
        public class EpisodeHolder extends RecyclerView.ViewHolder {


            /**
             * Shown only for the similar-row item; episode rows hide it.
             */
            RecyclerView similarList;
            LanguageTextView titleText;
            LanguageTextView dateText;
            LinearLayout progressLayout;
            LanguageTextView progressText;
            ProgressBar progressBar;
            GlymphTextView optionsButton;
            RelativeLayout itemLayout;
            CustomCacheStateProgressBar cacheStateBar;

            public EpisodeHolder(View view) {
                super(view);
                titleText = (LanguageTextView) view.findViewById(R.id.podcast_text_title);
                progressLayout = (LinearLayout) view.findViewById(R.id.podcast_progress_layout);
                progressBar = (ProgressBar) view.findViewById(R.id.podcast_progress_bar);
                progressText = (LanguageTextView) view.findViewById(R.id.podcast_progress_text);
                dateText = (LanguageTextView) view.findViewById(R.id.podcast_text_date_and_time);
                optionsButton = (GlymphTextView) view.findViewById(R.id.iv_options);
                cacheStateBar = (CustomCacheStateProgressBar) view.findViewById(R.id.media_details_progress_cache_state);
                itemLayout = (RelativeLayout) view.findViewById(R.id.linearlayout_search_result_line);
                similarList = (RecyclerView) view.findViewById(R.id.recycler_view_podcast_similar);
                // The holder itself is stored as the view's tag.
                view.setTag(EpisodeHolder.this);
            }
        }


        public class BannerHolder extends RecyclerView.ViewHolder {
            RelativeLayout bannerContainer;

            protected BannerHolder() {
                super(null);
            }

        }

        /**
         * Holds a section title row. Its see-more click needs a connection; online, it reads the
         * position tag set in onBindViewHolder and opens the More list for that title's item.
         */
        public class TitleHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView seeMoreText;
            RelativeLayout titleContainer;

            public TitleHolder(View view) {
                super(view);
                titleText = (TextView) view.findViewById(R.id.text_title);
                seeMoreText = (TextView) view.findViewById(R.id.text_see_more);
                titleContainer = (RelativeLayout) view.findViewById(R.id.rl_main);
                // The listener is set once per holder, so it reads the position from the tag
                // rather than capturing it.
                seeMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity(), false);
                            return;
                        }
                        // The tag is the adapter position stored during the last bind of this
                        // holder.
                        int position = (Integer) v.getTag();
                        MediaItem mediaItem = (MediaItem) items.get(position);
                        openArtistMore(mediaItem);
                    }
                });
            }
        }

        /**
         * Holds a two-column similar-podcasts row. The section title, play icons and sub-texts
         * start hidden, and both artwork areas are given a fixed height.
         */
        private class DetailHolder extends RecyclerView.ViewHolder {
            LinearLayout firstColumnLayout;
            LinearLayout secondColumnLayout;
            TextView firstNameText;
            TextView secondNameText;
            TextView firstSubText;
            TextView secondSubText;
            ImageView firstImage;
            ImageView secondImage;
            View firstRow;
            View secondRow;
            TextView titleText;
            RelativeLayout firstImageLayout;
            RelativeLayout secondImageLayout;
            ImageView firstPlayIcon;
            ImageView secondPlayIcon;

            public DetailHolder(View itemView) {
                super(itemView);
                firstRow = itemView.findViewById(R.id.relativelayout_player_queue_line);
                secondRow = itemView.findViewById(R.id.text_more);
                // The "more" view is hidden for every similar row.
                secondRow.setVisibility(View.GONE);
                firstColumnLayout = (LinearLayout) itemView.findViewById(R.id.ll1);
                secondColumnLayout = (LinearLayout) itemView.findViewById(R.id.ll2);
                firstImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl1);
                secondImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl2);
                titleText = (TextView) itemView.findViewById(R.id.text_title);
                firstImage = (ImageView) itemView.findViewById(R.id.iv1);
                secondImage = (ImageView) itemView.findViewById(R.id.iv2);
                firstPlayIcon = (ImageView) itemView.findViewById(R.id.ivPlay1);
                secondPlayIcon = (ImageView) itemView.findViewById(R.id.ivPlay2);
                firstPlayIcon.setVisibility(View.GONE);
                secondPlayIcon.setVisibility(View.GONE);
                firstNameText = (TextView) itemView.findViewById(R.id.tv1);
                secondNameText = (TextView) itemView.findViewById(R.id.tv2);
                firstSubText = (TextView) itemView.findViewById(R.id.tv_sub1);
                secondSubText = (TextView) itemView.findViewById(R.id.tv_sub2);
                firstSubText.setVisibility(View.GONE);
                secondSubText.setVisibility(View.GONE);
                // Height is half the screen width minus twice the 16dp margin. For example, 1080
                // px with a 48 px margin gives (1080 - 96) / 2 = 492 px.
                int columnWidth = (AppUtils2.getScreenWidth(getActivity()) - (int) getActivity().getResources().getDimension(R.dimen.margin_16dp) * 2) / 2;
                firstImageLayout.getLayoutParams().height = columnWidth;
                secondImageLayout.getLayoutParams().height = columnWidth;
            }
        }

        /**
         * Formats a number of seconds as the largest non-zero unit: hours with minutes, else
         * minutes, else seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, returned
         * as "1 Hrs 02 min Left"; 605 gives "10 Mins Left"; 45 gives "45 Sec Left".
         */
        public String getTimeLeft(int durationSeconds) {
            // The seconds left over after whole hours, later split into minutes and seconds.
            int min_s = durationSeconds % (60 * 60);

            int remainingSeconds = min_s % 60;


            int remainingMins = (int) Math.floor(min_s / 60);
            int remainingHours = (int) Math.floor(durationSeconds / (60 * 60));

            // Values under 10 are padded to two digits, so 5 seconds becomes "05".
            String remainingSecondsStr = String.valueOf((remainingSeconds < 10 ? "0" : "") + remainingSeconds);
            String remainingMinsStr = String.valueOf((remainingMins < 10 ? "0" : "") + remainingMins);
            String remainingHoursStr = String.valueOf((remainingHours < 10 ? "0" : "") + remainingHours);

            // "00" hours means under an hour, so the minutes branch decides.
            if (!TextUtils.isEmpty(remainingHoursStr) && !remainingHoursStr.equalsIgnoreCase("00")) {
                // Only single-digit values start with "0"; for them, removing "0" turns "01" into
                // "1". "10" is left unchanged.
                if (remainingHoursStr.startsWith("0")) {
                    remainingHoursStr = remainingHoursStr.replace("0", "");
                }

                return remainingHoursStr + " Hrs " + remainingMinsStr + " min Left";
            } else if (!TextUtils.isEmpty(remainingMinsStr) && !remainingMinsStr.equalsIgnoreCase("00")) {
                // Minutes lose their leading zero the same way, so "05" becomes "5 Mins Left".
                if (remainingMinsStr.startsWith("0")) {
                    remainingMinsStr = remainingMinsStr.replace("0", "");
                }
                return remainingMinsStr + " Mins Left";
            } else {

                // Seconds keep their padding, so 5 seconds reads "05 Sec Left".
                return remainingSecondsStr + " Sec Left";
            }
        }

        /**
         * Loads a similar podcast's artwork into the given view through the fragment's loader, or
         * shows the default tile when there is no URL. Errors are logged; exceptions reach
         * onBindViewHolder's catch.
         */
        private void loadItemImage(MediaItem detail, ImageView imageView) {
            try {
                String strUrl = detail.getImageUrl();
                if (getActivity() != null && !TextUtils.isEmpty(strUrl)) {
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    }, strUrl, imageView, R.drawable.background_home_tile_album_default, ImageLoader.DEFAULT_TAG);
                } else {
                    // A null callback, URL and tag make the loader fill the view with the
                    // placeholder only.
                    imageLoader.loadImage(null, null, imageView,
                            R.drawable.background_home_tile_album_default, null);
                }
            } catch (Error er) {
                AppLogger.error(String.valueOf(EpisodeAdapter.class) + ":701", er.toString());
            }
        }

        /**
         * Handles a choice from the options menu helper. The item is looked up by the requestcode
         * argument used as an index into items, and an analytics label is picked by media type.
         * The choice then leads to a download, queueing, details, offline caching, play next or
         * the album view. Exceptions, including a non-MediaItem at that index, are logged.
         */
        @Override
        public void onOptionClick(final int position, final int requestcode, final boolean addViews, final String what) {
            if (getActivity() == null)
                return;

            String strPlay = getActivity().getString(R.string.caching_text_play);
            String strAddToQueue = getActivity().getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
            String strViewDetails = getActivity().getString(R.string.media_details_custom_dialog_long_click_view_details);
            String strDownload = getActivity().getString(R.string.general_download);
            String strDownloadMp4 = getActivity().getString(R.string.general_download_mp4);
            String strSaveOffline = getActivity().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
            String strPlayNext = getActivity().getString(R.string.music_detial_3dot_for_playnext);
            String viewAlbum = getActivity().getString(R.string.music_detial_3dot_for_viewalbum);
            String addToPlaylist = getActivity().getString(R.string.more_menu_add_to_playlist);

            // An empty or null list ignores the choice.
            if (items != null && items.size() > 0) {

                try {
                    // A MediaItemDetail at this index fails the cast and is logged by the catch.
                    MediaItem mediaItem = (MediaItem) items.get(requestcode);

                    String analyticLabel = AnalyticsAction.SearchRecent3DotMenuSongs.toString();

                    // Albums, tracks, playlists and videos get their own labels; PODCAST is mapped
                    // to the video label.
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        analyticLabel = AnalyticsAction.SearchRecent3DotMenuAlbum.toString();
                    } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                        analyticLabel = AnalyticsAction.SearchRecent3DotMenuSongs.toString();
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        analyticLabel = AnalyticsAction.SearchRecent3DotMenuPlaylists.toString();
                    } else if (mediaItem.getMediaType() == MediaType.VIDEO) {
                        analyticLabel = AnalyticsAction.SearchRecent3DotMenuVideo.toString();
                    } else if (mediaItem.getMediaType() == MediaType.PODCAST) {
                        analyticLabel = AnalyticsAction.SearchRecent3DotMenuVideo.toString();
                    }
                    // A null item would already have failed on getMediaType above.
                    if (mediaItem != null) {
                        if (what.equals(addToPlaylist)) {
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel,
                                    LabelType.AddtoPlaylist.toString(), 0);
                        } else if (what.equals(strPlay)) {


                        } else if (what.equals(strDownloadMp4) || what.equals(strDownload)) {
                            // The new-task flag starts the download activity as a new task.
                            Intent intent = new Intent(getActivity(), DownloadConnectingActivity.class);
                            intent.putExtra("extra_media_item", mediaItem);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put(SourcePage.TitleOfTheSong.toString(), mediaItem.getTitle());
                            params.put(SourcePage.SourceSection.toString(), SourcePage.SearchResult.toString());
                            AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), params);
                        } else if (what.equals(strAddToQueue)) {
                            onAddToQueue(mediaItem);
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel,
                                    LabelType.Addtoqueue.toString(), 0);
                        } else if (what.equals(strViewDetails)) {
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel, LabelType.ViewDetails.toString(), 0);
                            // The whole mediaItems list is passed as the candidate list for paging
                            // in the details screen.
                            onShowDetails(mediaItem, false, (ArrayList) mediaItems);
                        } else if (what.equals(strSaveOffline)) {
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel, LabelType.Download.toString(), 0);
                            onSaveOffline(mediaItem);
                        } else if (what.equals(strPlayNext)) {
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel, LabelType.PlayNext.toString(), 0);
                            // Play next is only acted on for PODCAST items, as a single track with
                            // section key "podcast" sent to the player bar.
                            if (mediaItem.getMediaType() == MediaType.PODCAST) {
                                Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                                        mediaItem.getImages(), mediaItem.getAlbumId(),
                                        mediaItem.getSourceSection());
                                // Tracking starts before the track is queued, so the "podcast" key
                                // is recorded before playback.
                                startSectionTracking("podcast");
                                track.setSectionKey("podcast");
                                List<Track> tracks = new ArrayList<Track>();
                                tracks.add(track);
                                ((MainActivity) getActivity()).playerBar.playNext(tracks, SearchTabType.Search.toString());
                            }
                        } else if (what.equals(viewAlbum)) {
                            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analyticLabel, LabelType.ViewAlbum.toString(), 0);
                            onShowAlbum(mediaItem, false);
                        }
                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }

        /**
         * Handles taps on three kinds of view in an episode row. The cache-state bar caches the
         * episode, the options button opens the options popup, and the row opens or plays the
         * episode through the fragment's listener.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Caching needs a connection; offline, only the no-internet dialog is shown.
            if (id == R.id.media_details_progress_cache_state) {
                if (!AppUtils2.isOnline()) {
                    AppUtils2.showNoInternetDialog(getActivity());
                    return;
                }
                try {
                    // The tag set in bindEpisode is the row's MediaItem.
                    MediaItem mediaItem = (MediaItem) v.getTag();
                    cacheTrack(mediaItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.iv_options) {

                // The options button's grandparent is the row layout carrying the object tag.
                View objectView = (View) v.getParent().getParent();
                MediaItem mediaItem = (MediaItem) objectView.getTag(R.id.view_tag_object);

                Track mediaContent = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());

                mediaContent.setContentTypeId(mediaItem.getContentTypeId());
                String[] optionMenuArray;

                String strPlayNext = getResources().getString(R.string.music_detial_3dot_for_playnext);
                String strAddToQueue = getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
                String strAddToPlaylist = getResources().getString(R.string.more_menu_add_to_playlist);
                String strShare = getResources().getString(R.string.video_player_setting_menu_share);

                String strViewDetails = getResources().getString(R.string.media_details_custom_dialog_long_click_view_details);

                // Five options with matching glyph strings in the same order; the popup pairs them
                // by index.
                optionMenuArray = new String[]{strPlayNext, strAddToQueue, strAddToPlaylist, strShare, strViewDetails};
                int[] iconsArray = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue,
                        R.string.drawable_add_to_playlist, R.string.drawable_share,
                        R.string.drawable_view_detail};
                // The popup reports the chosen label to the fragment's onOptionTitle.
                optionsDialog = new TrackOptionsPopup(getActivity(), optionMenuArray, iconsArray, mediaContent, mediaItem);
                optionsDialog.setOptionListener(PodcastDetailFragment.this);
                // The button is disabled until the popup's dismiss callback re-enables it, so
                // further taps on it do nothing while the popup is open.
                v.setEnabled(false);
                optionsDialog.showDialog(v);
                final View finalV = v;
                // The dismiss callback is the only place the button is enabled again.
                optionsDialog.setDismissCallback(new TrackOptionsPopup.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        try {
                            finalV.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // With no focused view, getCurrentFocus returns null; the exception is logged and
                // nothing else changes.
                try {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            } else if (id == R.id.linearlayout_search_result_line) {
                // The listener is the fragment, set when the adapter was created.
                MediaItem mediaItem = (MediaItem) v.getTag(R.id.view_tag_object);
                listener.onMediaItemClicked(mediaItem);

            }
        }
    }

    /**
     * Queues a music item. Podcasts are added straight to the player as a single track with
     * section key "podcast"; other music types go through playMedia with ADD_TO_QUEUE, whose
     * response is applied in onSuccess. Non-music items and a missing activity do nothing, and
     * exceptions are swallowed.
     */
    @Override
    public void onAddToQueue(MediaItem item) {
        try {
            // Only MUSIC content is queued; video items fall through silently.
            if (getActivity() != null && item.getMediaContentType() == MediaContentType.MUSIC) {

                // Podcasts need no extra details request because the episode item already carries
                // everything a Track needs.
                if (item.getMediaType() == MediaType.PODCAST) {
                    Track track = new Track(item.getId(), item.getTitle(),
                            item.getAlbumName(), item.getArtistName(),
                            item.getImageUrl(), item.getBigImageUrl(),
                            item.getImages(), item.getAlbumId(),
                            sourceSection);
                    track.setSubSourceSection(subSourceSection);
                    List<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);

                    // Tracking starts before the track is queued, so the "podcast" source applies
                    // to this addition.
                    startSectionTracking("podcast");
                    track.setSectionKey("podcast");
                    ((MainActivity) getActivity()).playerBar.addTracksToQueue(tracks, null, sourceSection);
                } else {
                    // Albums and playlists need their tracks fetched first; the player option
                    // travels with the request.
                    dataManager.playMedia(item, PlayerOption.OPTION_ADD_TO_QUEUE, this);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the album of an item. A podcast episode opens its album as an ALBUM in
     * MediaDetailsFragment. Any other item opens VideoAlbumFragment with a PODCAST-typed
     * placeholder carrying only the album id and VIDEO content type. Nothing opens once the
     * fragment is detached.
     */
    @Override
    public void onShowAlbum(MediaItem item, boolean scrollToLast) {
        if (getActivity() == null)
            return;
        // Only PODCAST items take the album details path.
        if (item.getMediaType() == MediaType.PODCAST) {
            // The album id becomes the new item's id, and the album info is copied over.
            MediaItem mediaItem = new MediaItem(item.getAlbumId(), "", "", "", "",
                    "", MediaType.ALBUM.toString(), 0, 0,
                    sourceSection);
            mediaItem.setMediaContentType(MediaContentType.MUSIC);
            mediaItem.setAlbumInfo(item.getAlbumInfo());
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = new MediaDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
            bundle.putString("flurry_source_section", sourceSection);
            // The sub-source falls back to the main source section when none was passed in.
            bundle.putString("flurry_sub_source_section", !TextUtils.isEmpty(subSourceSection) ? subSourceSection : sourceSection);
            fragment.setArguments(bundle);
            // Added over this screen with a fixed tag, and put on the back stack so back returns
            // here.
            transaction.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivity" + "Search" + "111");
            transaction.addToBackStack("MediaDetailsActivity" + "Search" + "111");
            transaction.commitAllowingStateLoss();
        } else {
            // This path sends an empty source section.
            Fragment fragment = new VideoAlbumFragment();
            // The placeholder has id 0; the target fragment finds the album through the album id
            // set here and just below.
            MediaItem videoAlbumItem = new MediaItem(0L, "", "", "", "", "",
                    MediaType.PODCAST.toString(), 0, item.getAlbumId(),
                    PageSource.artist_detail.toString());
            videoAlbumItem.setAlbumId(item.getAlbumId());
            videoAlbumItem.setMediaContentType(MediaContentType.VIDEO);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_MEDIA_ITEM", videoAlbumItem);
            bundle.putString("title", item.getAlbumName());
            bundle.putString("flurry_source_section", "");
            try {
                fragment.setArguments(bundle);
                androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.home_browse_by_fragmant_container, fragment, "VideoAlbumFragment");
                transaction.addToBackStack("VideoAlbumFragment");
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Plays all episodes starting at the tapped one. Tracks are built from every MediaItem row,
     * with section key "episode". The podcast details are then saved as JSON under the first
     * track's id. Non-music items and an empty list do nothing; exceptions are logged with a fixed
     * label.
     */
    @Override
    public void onPlayNow(MediaItem mediaItem) {

        try {
            // Only MUSIC content starts playback here.
            if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                if (mediaItems != null && mediaItems.size() != 0) {

                    List<Track> tracks = new ArrayList<>();
                    // Episode rows come before all detail rows, so an index in mediaItems matches
                    // the same index in tracks.
                    int position = 0;
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i) instanceof MediaItem) {
                            MediaItem mediaContentTemp = (MediaItem) mediaItems.get(i);
                            // Stays 0 when the tapped id is not among the rows, for example an
                            // episode hidden by a filter.
                            if (mediaItem != null && mediaContentTemp.getId() == mediaItem.getId()) {
                                position = i;
                            }
                            Track track = new Track(mediaContentTemp.getId(), mediaContentTemp.getTitle(),
                                    mediaContentTemp.getAlbumName(), mediaContentTemp.getArtistName(),
                                    mediaContentTemp.getImageUrl(), mediaContentTemp.getBigImageUrl(),
                                    mediaContentTemp.getImages(), mediaContentTemp.getAlbumId(),
                                    sourceSection);
                            track.setSubSourceSection(subSourceSection);
                            track.setSectionKey("episode");
                            track.setContentTypeId(mediaContentTemp.getContentTypeId());
                            tracks.add(track);

                        }
                    }
                    // Cleared so the search playback branch starts fresh.
                    selectedItem = null;
                    ((MainActivity) getActivity()).playerBar.playNowFromPosition(tracks, null, sourceSection, position);
                    AudioCacheManager2.setPodcastPlaying(true);
                    // A list with only detail rows has no first track, and the exception is
                    // logged.
                    AudioCacheManager2.saveMediaDetails(getActivity(), "" + tracks.get(0).getId(),
                            MediaType.PODCAST.name(), JsonUtils
                                    .getInstance().getGson(JsonUtils.DEFAULT_STRATEGY)
                                    .toJson(podcastDetails));
                }
            }
        } catch (Exception e) {
            AppLogger.error(PodcastDetailFragment.class.getName() + ":1076", e.toString());
        }
    }

    /**
     * Caches one episode. A Track is built from the item with an empty sub-source. This screen's
     * podcast is stored both on item.tag and as the track's tag through one chained assignment,
     * and both are handed to cacheMediaItem.
     */
    public void cacheTrack(MediaItem item) {
        Track track = new Track(item.getId(), item.getTitle(),
                item.getAlbumName(), item.getArtistName(),
                item.getImageUrl(), item.getBigImageUrl(),
                item.getImages(), item.getAlbumId(),
                item.getSourceSection());
        track.setSubSourceSection("");
        // The assignment returns the podcast item, so the item and the track end up tagged with
        // the same object.
        track.setTag(item.tag = mediaItem);
        AudioCacheManager.cacheMediaItem(getActivity(), item, track);
    }

    /**
     * Saves an item for offline use. Tracks are cached when their state is null or NOT_CACHED,
     * otherwise a toast says they are already offline. Albums and playlists go through playMedia
     * with SAVE_OFFLINE. Non-music items are cached as videos with the artist-detail screen
     * source.
     */
    @Override
    public void onSaveOffline(MediaItem item) {

        // Anything not MUSIC takes the video path at the bottom.
        if (item.getMediaContentType() == MediaContentType.MUSIC) {

            if (item.getMediaType() == MediaType.TRACK) {
                AudioCacheHolder.CacheState cacheState = AudioCacheManager2.getTrackCacheState(getActivity(), "" + item.getId());
                // A null state counts as not cached, so an unknown track is downloaded.
                if (cacheState == null || cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {

                    Track track = new Track(item.getId(), item.getTitle(),
                            item.getAlbumName(), item.getArtistName(),
                            item.getImageUrl(), item.getBigImageUrl(),
                            item.getImages(), item.getAlbumId(),
                            sourceSection);
                    track.setSubSourceSection(subSourceSection);
                    AudioCacheManager.cacheMediaItem(getActivity(), item, track);
                    AppUtils2.logLongPressEvent(getActivity(), LongPressEvent.LongPressMenuSong.toString(), item);
                } else {
                    AppUtils2.makeToast(getActivity(), getString(R.string.already_offline_message_song), Toast.LENGTH_SHORT).show();
                }
            } else if (item.getMediaType() == MediaType.ALBUM || item.getMediaType() == MediaType.PLAYLIST) {
                // The tracks are cached only when the response arrives, in the SAVE_OFFLINE case
                // of onSuccess.
                dataManager.playMedia(item, PlayerOption.OPTION_SAVE_OFFLINE, this);
                if (item.getMediaType() == MediaType.ALBUM) {
                    AppUtils2.logLongPressEvent(getActivity(), LongPressEvent.LongPressMenuAlbum.toString(), item);
                } else {
                    AppUtils2.logLongPressEvent(getActivity(), LongPressEvent.LongPressMenuPlaylist.toString(), item);
                }

                // Caching of the media details is done on the response
            }
        } else {
            // Video state is checked separately, with the same null-as-not-cached rule.
            AudioCacheHolder.CacheState cacheState = AudioCacheManager2.getVideoCacheState(getActivity(), "" + item.getId());
            if (cacheState == null || cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {
                // The screen source is set before caching so it travels with the cached item.
                item.screensource = PageSource.artist_detail.toString();
                AudioCacheManager.cacheMediaItem(getActivity(), item, null);
                AppUtils2.logLongPressEvent(getActivity(), LongPressEvent.LongPressMenuVideo.toString(), item);
            } else {
                AppUtils2.makeToast(getActivity(), getString(R.string.already_offline_message_video), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens MediaDetailsFragment for the item. For non-video items it also passes a candidate
     * list, made of the items of the same type with a positive id, and the tapped item's index in
     * that list. The source section is chosen by type.
     */
    @Override
    public void onShowDetails(MediaItem mediaItem, boolean scrollToLast, ArrayList<MediaItem> canPlayArrayList) {

        if (getActivity() == null)
            return;

        androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MediaDetailsFragment();
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        int position = 0;


        // Videos get no candidate list.
        if (mediaItem.getMediaType() != MediaType.VIDEO) {
            for (int i = 0; i < canPlayArrayList.size(); i++) {


                MediaItem canPlayMediaTemp = canPlayArrayList.get(i);
                // For example, episodes with ids 5, 7 and 9 and a tap on 7 give position 1. Rows
                // with id 0 or below are left out.
                if (canPlayMediaTemp.getId() > 0 && canPlayMediaTemp.getMediaType() == mediaItem.getMediaType()) {
                    items.add(canPlayMediaTemp);
                    if (canPlayMediaTemp.getId() == mediaItem.getId()) {
                        position = items.size() - 1;
                    }
                }
            }
        }

        // The tapped item is always included, whether or not a list is added.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);

        if (mediaItem.getMediaType() == MediaType.PODCAST)
            bundle.putString("flurry_source_section", PageSource.podcast.toString());
        else if (mediaItem.getMediaType() == MediaType.ALBUM)
            bundle.putString("flurry_source_section", PageSource.artist_album.toString());
        else
            bundle.putString("flurry_source_section", PageSource.artist_song.toString());


        // The position and list are added only when at least one item qualified.
        if (items.size() > 0) {
            bundle.putSerializable("EXTRA_MEDIA_ITEM_POS", position);

            bundle.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", items);
        }

        // The sub-source falls back to the main source section when empty.
        bundle.putString("flurry_sub_source_section", !TextUtils.isEmpty(subSourceSection) ? subSourceSection : sourceSection);
        fragment.setArguments(bundle);
        // Added over this screen with a fixed tag, and put on the back stack so back returns here.
        transaction.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivity" + "Artist" + "111");
        transaction.addToBackStack("MediaDetailsActivity" + "Artist" + "111");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes an episode or similar-item tap by media type. Tracks and podcasts play, albums,
     * playlists and videos open details, live items play the station, and old-style artist items
     * open that artist. Nothing happens without a home activity.
     */
    @Override
    public void onMediaItemClicked(MediaItem mediaItem) {
        // Live stations and artist navigation go through HomeActivity.instance, so every path is
        // skipped without it.
        if (HomeActivity.instance == null) return;

        // TRACK: online it plays; offline it plays only when cached and otherwise shows the
        // offline dialog.
        if (mediaItem.getMediaType() == MediaType.TRACK) {
            startSectionTracking("episode");
            AudioCacheHolder.CacheState cacheState = getCacheState(mediaItem);
            mediaItem.setSectionKey("episode");

            // Online the first test passes and playback starts. Offline and not cached, it passes
            // too but the inner check shows the dialog. Offline and cached, the else branch plays.
            if (AppUtils2.isOnline() || cacheState != AudioCacheHolder.CacheState.CACHED) {
                if (AppUtils2.isOnline()) {
                    onPlayNow(mediaItem);
                } else {
                    AppUtils2.showOfflineDialog(getActivity(), false);
                    return;
                }
            } else {
                onPlayNow(mediaItem);
                return;
            }

        }

        // PODCAST plays on every path here, online or offline, cached or not.
        if (mediaItem.getMediaType() == MediaType.PODCAST) {
            startSectionTracking("episode");
            AudioCacheHolder.CacheState cacheState = getCacheState(mediaItem);
            mediaItem.setSectionKey("episode");

            // Both inner branches call onPlayNow, so the cache state does not change the outcome
            // for podcasts.
            if (AppUtils2.isOnline() || cacheState != AudioCacheHolder.CacheState.CACHED) {
                if (AppUtils2.isOnline()) {
                    onPlayNow(mediaItem);
                } else {
                    onPlayNow(mediaItem);
                    return;
                }
            } else {
                onPlayNow(mediaItem);
                return;
            }

        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
            // Album taps are tracked under "artist_albums" and get this screen's title as artist
            // name before their details open.
            startSectionTracking("artist_albums");
            mediaItem.setArtistName(this.mediaItem.getTitle());
            onShowDetails(mediaItem, false, (ArrayList) mediaItems);
            mediaItem.setSectionKey("artist_albums");

        } else if (mediaItem.getMediaType() == MediaType.LIVE) {
            // Live items start the station directly through the home activity.
            HomeActivity.instance.playLiveStation(mediaItem,
                    MediaCategoryType.LIVE_STATIONS);

        } else if (mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
            onShowArtist(mediaItem);
        } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {

            startSectionTracking("artist_playlists");
            mediaItem.setArtistName(this.mediaItem.getTitle());
            mediaItem.setSectionKey("artist_playlists");
            onShowDetails(mediaItem, false, (ArrayList) mediaItems);
        } else if (mediaItem.getMediaType() == MediaType.VIDEO) {
            onShowDetails(mediaItem, false, (ArrayList) mediaItems);
        }
    }

    /**
     * Looks up the cache state by media type. Tracks and podcasts use the track lookup, albums,
     * playlists and videos their own lookups, all keyed by the item id as text.
     */
    AudioCacheHolder.CacheState getCacheState(MediaItem item) {

        if (item.getMediaType() == MediaType.TRACK) {
            return AudioCacheManager2.getTrackCacheState(getActivity().getApplicationContext(), "" + item.getId());
        } else if (item.getMediaType() == MediaType.ALBUM) {
            return AudioCacheManager2.getAlbumCacheState(getActivity().getApplicationContext(), "" + item.getId());
        } else if (item.getMediaType() == MediaType.PODCAST) {
            return AudioCacheManager2.getTrackCacheState(getActivity().getApplicationContext(), "" + item.getId());
        } else if (item.getMediaType() == MediaType.PLAYLIST) {
            return AudioCacheManager2.getPlaylistCacheState(getActivity().getApplicationContext(), "" + item.getId());
        } else if (item.getMediaType() == MediaType.VIDEO) {
            return AudioCacheManager2.getVideoCacheState(getActivity().getApplicationContext(), "" + item.getId());
        } else {
            // Other types report null; onMediaItemClicked treats null as not CACHED.
            return null;
        }
    }

    /**
     * Opens a similar item. Inside ArtistDetailActivity it starts a new activity, but only when a
     * home activity exists. Elsewhere it pushes a new PodcastDetailFragment for the item. Both
     * paths pass the similar-artist-detail source and this screen's section as sub-source.
     */
    @Override
    public void onShowArtist(MediaItem item) {
        startSectionTracking("similar_artist");
        item.setSectionKey("similar_artist");

        // The host type decides between a new activity and a fragment on the current stack.
        if (getActivity() instanceof ArtistDetailActivity) {
            if (HomeActivity.instance != null) {
                Intent intent = new Intent(getActivity(), ArtistDetailActivity.class);
                intent.putExtra("EXTRA_MEDIAITEM_DATA", item);
                intent.putExtra("flurry_source_section", PageSource.similar_artist_detail.toString());
                intent.putExtra("flurry_sub_source_section", sourceSection);
                getActivity().startActivity(intent);
            }
        } else {
            // The new fragment is added over this one, and back returns here.
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            PodcastDetailFragment fragment = new PodcastDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_MEDIAITEM_DATA", item);
            bundle.putString("flurry_source_section", PageSource.similar_artist_detail.toString());
            bundle.putString("flurry_sub_source_section", sourceSection);
            fragment.setArguments(bundle);
            transaction.add(R.id.home_browse_by_fragmant_container, fragment, "ArtistDetailFragment");
            transaction.addToBackStack("ArtistDetailFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Latest similar-podcasts response; the 200468 branch replaces it each time.
     */
    private PodcastSimilar similarPodcasts;
    /**
     * Backs the horizontal "You May Also Like" row and sets how many trailing rows applySort
     * leaves out.
     */
    List<MediaItem> similarItems;

    /**
     * Stacks PodcastEpisodeDetailFragment over this screen with the item in its arguments. This
     * fragment's root view and the fragment itself are handed over, so the child can refer back to
     * its parent.
     */
    public void openEpisodeDetail(MediaItem item) {
        Bundle bundleEntry = new Bundle();
        bundleEntry.putSerializable("argument_mediaitem", item);
        PodcastEpisodeDetailFragment entryFragment = new PodcastEpisodeDetailFragment();
        // Passes rootView, which is set in bindViews, so this must run after the view exists.
        entryFragment.setParentView(rootView);
        entryFragment.setArguments(bundleEntry);
        entryFragment.setParentFragment(this);
        androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.home_browse_by_fragmant_container, entryFragment, "detail");
        transaction.addToBackStack("detail");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the media type and source sections on each episode and appends it to episodeItems. The
     * objects are changed in place, so podcastDetails sees the same type and sources.
     */
    private void addEpisodes(List<MediaItem> mediaItems, MediaType type) {
        // Lowers previewCount to the episode count when fewer than 4 episodes arrive.
        if (mediaItems.size() < previewCount) {
            previewCount = mediaItems.size();
        }

        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem mediaContent = mediaItems.get(i);

            // Every episode is typed PODCAST by the caller, which is what the playback and cache
            // paths check.
            mediaContent.setMediaType(type);
            mediaContent.screensource = sourceSection;
            mediaContent.subscreensource = subSourceSection;
            episodeItems.add(mediaContent);
        }
    }


    /**
     * Pushes tracks to the home player's queue. They are tagged with this screen's item only when
     * it is a playlist or album. Without a home activity or player bar nothing is queued.
     */
    public void addTracksToQueue(List<Track> mediaItems, String ixtaniaParams, String title) {
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            for (Track track : mediaItems)
                track.setTag(mediaItem);
        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
            for (Track track : mediaItems)
                track.setTag(mediaItem);
        }

        // HomeActivity.instance is a static reference and may be null; both checks guard the call.
        if (HomeActivity.instance != null)
            if (HomeActivity.instance.playerBar != null) {
                HomeActivity.instance.playerBar.addTracksToQueue(mediaItems, ixtaniaParams,
                        title);
            }

    }

    /**
     * Adds the episodes to episodeItems, updates the count text and shows the sort icon when the
     * episode list is non-empty, then returns episodeItems. An empty or missing list returns
     * episodeItems unchanged. getItems() is dereferenced directly, so a present list must return
     * non-null items.
     */
    private List<MediaItem> loadEpisodes(PodcastDetails details) {
        if (details.getEpisodeList() != null) {
            if (details.getEpisodeList().getItems().size() > 0) {
                addEpisodes(details.getEpisodeList().getItems(), MediaType.PODCAST);
                AppLogger.trackActivity(getActivity());
                // One episode reads "1 Episode"; 12 read "12 Episodes".
                if (details.getEpisodeList().getItems().size() == 1)
                    episodesCountText.setText(String.format("%d Episode", details.getEpisodeList().getItems().size()));
                else
                    episodesCountText.setText(String.format("%d Episodes", details.getEpisodeList().getItems().size()));
                episodesIcon.setVisibility(View.VISIBLE);
            }
        }


        // previewCount goes back to 4 after each load, whatever addEpisodes set.
        previewCount = 4;

        // This is the shared accumulator, not a copy; callers add its contents to their own list.
        return episodeItems;
    }


    /**
     * Rebuilds the list from the stored details. The accumulator and mediaItems are cleared,
     * episodes are reloaded, and a new adapter replaces the old one. Similar-podcast rows added
     * earlier are not rebuilt here.
     */
    @Override
    protected void onUpdateContent() {
        super.onUpdateContent();

        if (podcastDetails != null) {
            // Without this clear, loadEpisodes would append the episodes a second time.
            episodeItems.clear();
            mediaItems.clear();
            mediaItems.addAll(loadEpisodes(podcastDetails));
            if (mediaItems != null && mediaItems.size() > 0) {
                // A new adapter takes a fresh copy of the rebuilt list, so there is no need to
                // call setItems.
                episodesAdapter = new EpisodeAdapter(mediaItems);
                episodesAdapter.setListener(this);
                episodesList.setAdapter(episodesAdapter);
            }
        }
    }

    /**
     * Repeats the albums fetch from bindViews with the same arguments.
     */
    @Override
    protected void onRefreshContent() {
        super.onRefreshContent();
        dataManager.fetchArtistAlbums(this, "" + mediaItem.getId(),
                MediaType.PODCAST_ALBUM.toString().toLowerCase());
    }

    /**
     * Same request as the refresh path.
     */
    @Override
    protected void onReloadContent() {
        super.onReloadContent();
        dataManager.fetchArtistAlbums(this, "" + mediaItem.getId(),
                MediaType.PODCAST_ALBUM.toString().toLowerCase());
    }

    /**
     * Updates the activity's action bar and rebuilds this fragment's toolbar; any failure, such as
     * a missing view, is logged.
     */
    public void refreshActionBar(boolean isFromControl, boolean fromMore) {
        try {
            ((MainActivity) getActivity()).updateActionBar();
            refreshToolbar();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Handles the sort icon, both play buttons and both follow buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();


        // Builds the sort popup with six rows in a fixed order that SortPopupAdapter relies on:
        // headers at 0 and 2, Date at 1, filters at 3 to 5.
        if (id == R.id.podcast_episodes_icon) {
            sortPopup = new ListPopupWindow(getContext());
            // The width is 500 px whatever the screen density.
            sortPopup.setWidth(500);
            sortPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // This listener only dismisses the popup; the rows' own click listeners do the sorting
            // and filtering.
            sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    sortPopup.dismiss();
                }
            });
            // Renaming these labels affects applySort, which matches filters by text.
            List<String> options = new ArrayList<>();
            options.add("Sort By");
            options.add("Date");
            options.add("Filter");
            options.add("All Episodes");
            options.add("Download");
            options.add("Unplayed");
            sortPopup.setAnchorView(v);
            SortPopupAdapter adapter = new SortPopupAdapter(getActivity(), options, sortOption, sortDescending);
            sortPopup.setAdapter(adapter);
            // The popup is shown only when the details contain episodes.
            if (podcastDetails != null && podcastDetails.getEpisodeList().getItems().size() > 0) {
                sortPopup.show();
            }
        } else if (id == R.id.btn_play || id == R.id.btn_play1) {
            // Either play button plays the whole list from the first episode.
            playEpisodes();
        } else if (id == R.id.btn_follow || id == R.id.btn_follow1) {
            // Without an item there is no id to follow.
            if (mediaItem == null) return;

            // The current button text decides the action, so the text must match the localized
            // Follow string exactly.
            if (followButton.getText().equals(getActivity().getString(R.string.str_follow))) {

                // Both buttons are disabled and switched to Unfollow before the request. onSuccess
                // or onFailure re-enables them and keeps or reverts the change.
                followButton.setEnabled(false);
                secondFollowButton.setEnabled(false);
                followButton.setText(getActivity().getString(R.string.str_unfollow));
                secondFollowButton.setText(getActivity().getString(R.string.str_unfollow));
                setFollowButtons(false);
                // The favorite type sent is "podcast_album"; the result comes back under 200201.
                dataManager.addFavourite(String.valueOf(mediaItem.getId()),
                        "podcast_album",
                        this);
                detailsProgress.setVisibility(View.VISIBLE);
                AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(),
                        "podcast_album",
                        String.valueOf(mediaItem.getId()));
                AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), AnalyticsAction.Favorite.toString(), null, 0L);

            } else {
                // Unfollow is also switched in advance; the result comes back under 200202.
                setFollowButtons(true);
                followButton.setText(getActivity().getString(R.string.str_follow));
                secondFollowButton.setText(getActivity().getString(R.string.str_follow));
                followButton.setEnabled(false);
                secondFollowButton.setEnabled(false);
                // The same id and "podcast_album" type used for following are sent to remove the
                // favorite.
                dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()),
                        "podcast_album",
                        this);
                detailsProgress.setVisibility(View.VISIBLE);
            }
        }

    }
}
