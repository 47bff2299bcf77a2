package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AnalyticsUtils;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppRater;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Details screen for an album, playlist, song or podcast. It receives server responses (favourite
 * changes, playlist edits) and player events, so the list can be redrawn when playback moves to
 * another track.
 */
public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {


    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;
    public PodcastDetails podcastDetails;
    private String contentTitle;

    private String contentType;
    private View rootView2;
    View contentView2;

    /**
     * 255 is fully opaque on Android's 0–255 alpha scale.
     */
    public int alpha = 255;

    RecyclerView recyclerView;
    List<Track> tracks;
    public int position;
    private LinearLayout headerLayout;
    private GlymphTextView favouriteIcon;
    private GlymphTextView favIconTop;
    long lastUpdateTime;
    private View contentView;


    private Context context;
    private String screenName;
    public FragmentCallbacks parentFragment;

    private String subSection;
    private String extraTitle;
    long lastRefreshTime;
    int pageIndex;
    public boolean isLoading;
    private ColorDrawable placeholderDrawable;
    private DetailsAdapter adapter4;
    private PlaylistCM playlistManager;
    private LinearLayout actionsLayout;
    boolean isDownloadable;
    private CacheReceiver receiver;

    /**
     * Holding one instance lets the same callback be posted to a handler and later removed from
     * it.
     */
    Runnable refreshRunnable = () -> showLoadingBar();
    private DataManager dataManager;
    private boolean isRefreshing = false;
    /**
     * Paging starts at 1, not 0.
     */
    private int pageNumber = 1;

    /**
     * These default to "" rather than null, so they can go into analytics maps and be compared
     * without null checks.
     */
    private String sourceSection = "";
    private String searchQuery = "";

    String sourceId = "";

    private boolean receiverRegistered;
    private int retryCount;
    private Track pendingTrack;

    /**
     * Fills the album or playlist header and attaches a new adapter for the track list. The
     * adapter is put into its loading state before it is attached.
     */
    private void showMediaDetails(MediaSetDetails mediaSetDetails) {
        try {
            setupPlayButtons(mediaItem.getTitle());
            onDetailsRefresh(rootView2);
            populateItems(mediaSetDetails);
            adapter4 = new DetailsAdapter(mediaSetDetails);
            adapter4.setLoading(true);

            recyclerView.setAdapter(adapter4);
            recyclerView.setVisibility(View.VISIBLE);
            // The scroll is posted so it runs after the RecyclerView has laid out the new adapter.
            // On a RecyclerView, scrollToPosition(0) is what brings the list back to the top.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        recyclerView.scrollTo(0, 0);
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // A negative total count leaves the progress bar showing. A count of zero still
                // hides it.
                if (mediaSetDetails.getTotalCount() >= 0) {
                    rootView2.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }


            LanguageTextView textView_media_details_album_details_year = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_album_details_year);
            LanguageTextView textView_media_details_album_details_genre = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_album_details_genre);
            // Year and genre are filled only for albums, and a null value leaves the view's
            // existing text. Playlists show the song count instead.
            if (mediaItem.getMediaType() == MediaType.ALBUM) {
                if (mediaSetDetails.getReleaseYear() != null) {
                    textView_media_details_album_details_year.setText(mediaSetDetails.getReleaseYear());
                }

                if (mediaSetDetails.getGenre() != null) {
                    textView_media_details_album_details_genre.setText(mediaSetDetails.getGenre());

                }
            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                updateSongCountText();
            }

            // A tap on the actions row is forwarded to the header, so both rows share one
            // favourite toggle.
            actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerLayout.performClick();
                }
            });
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //Prevent from nullpointer when the view will return null activity.
                    if (getActivity() == null)
                        return;

                    // Only registered users may use this, so show a login popup
                    if (!AppUtils2.isUserLoggedIn()) {
                        AppUtils2.showLoginDialog(getActivity());
                        return;
                    }
                    try {
                        // A selected header takes the setFavoriteStatus path and an unselected one
                        // the addFavourite path. Either way the header and actions rows are
                        // disabled, and nothing in this listener enables them again.
                        if (view.isSelected()) {
                            favouriteIcon.setImageResource(R.string.ic_favourite_white);
                            favIconTop.setImageResource(R.string.ic_favourite_white);
                            headerLayout.setEnabled(false);
                            actionsLayout.setEnabled(false);

                            // Content type "110" is sent as podcast_track and "109" as
                            // podcast_album. Any other type keeps whatever contentTitle already
                            // holds.
                            if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("110")) {
                                contentTitle = "podcast_track";
                            } else if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("109")) {
                                contentTitle = "podcast_album";
                            }

                            dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                        } else {
                            favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                            favIconTop.setImageResource(R.string.ic_favourite_outline_feel);
                            headerLayout.setEnabled(false);
                            actionsLayout.setEnabled(false);

                            if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("110")) {
                                contentTitle = "podcast_track";
                            } else if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("109")) {
                                contentTitle = "podcast_album";
                            }

                            dataManager.addFavourite(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                            // getActivity() was checked for null at the start of this click, so it
                            // is non-null here.
                            AnalyticsUtils.AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(), contentTitle, String.valueOf(mediaItem.getId()));

                            /**
                             * Track App Rater Event
                             */
                            new AppRater(context).checkRating(true);

                            /**
                             * Track event
                             */
                            Map<String, String> dataAttributes = new HashMap<>();
                            // TitleContentID is the title and id joined by an underscore, e.g.
                            // "Hits_123".
                            dataAttributes.put(SourcePage.TitleContentID.toString(), mediaItem.getTitle() + "_" + mediaItem.getId());
                            dataAttributes.put(SourcePage.Type.toString(), mediaItem.getMediaType().toString());
                            dataAttributes.put(SourcePage.Source.toString(), subSection);
                            AnalyticsTracker.trackEvent(AnalyticsEvent2.FavoriteButton.toString(), dataAttributes);

                            /**
                             * Track screen event
                             */
                            dataAttributes.clear();
                            dataAttributes.put(SourcePage.SourceSection.toString(), sourceSection);
                            dataAttributes.put(ActionKey.ActionTaken.toString(), ActionKey.Favorite.toString());

                            AnalyticsTracker.trackEvent(screenName, dataAttributes);
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null songDetails returns before any view is touched.
     */
    private void populateSongDetails(MediaTrackDetails songDetails) {
        if (songDetails == null)
            return;

        try {
            //hide first seperator
            rootView2.findViewById(R.id.view_media_details_album_details_seperator1).setVisibility(View.GONE);
            setupPlayButtons(mediaItem.getTitle());

            //Change the layout for podcast details
            if (mediaItem.getMediaContentType() != null && (mediaItem.getMediaContentType().equalsIgnoreCase("110") || mediaItem.getMediaContentType().equalsIgnoreCase("109"))) {
                RelativeLayout podcastDetailsLayout = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_podcast_details);
                RelativeLayout songDetailsLayout = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_song_details);


                LanguageTextView ltPodcastName = (LanguageTextView) rootView2.findViewById(R.id.lt_podcast_name);
                LanguageTextView ltPodcastNameValue = (LanguageTextView) rootView2.findViewById(R.id.lt_podcast_name_value);
                LanguageTextView ltEpisodeName = (LanguageTextView) rootView2.findViewById(R.id.lt_episode_name);
                LanguageTextView ltEpisodeNameValue = (LanguageTextView) rootView2.findViewById(R.id.lt_episode_name_value);
                LanguageTextView ltLanguage = (LanguageTextView) rootView2.findViewById(R.id.lt_language);
                LanguageTextView ltLanguageValue = (LanguageTextView) rootView2.findViewById(R.id.lt_language_value);
                LanguageTextView ltCategory = (LanguageTextView) rootView2.findViewById(R.id.lt_category);
                LanguageTextView ltCategoryValue = (LanguageTextView) rootView2.findViewById(R.id.lt_category_value);
                LanguageTextView ltDate = (LanguageTextView) rootView2.findViewById(R.id.lt_date);
                LanguageTextView ltDateValue = (LanguageTextView) rootView2.findViewById(R.id.lt_date_value);

                podcastDetailsLayout.setVisibility(View.VISIBLE);
                songDetailsLayout.setVisibility(View.GONE);

                ltPodcastNameValue.setText(songDetails.getAlbumName());
                ltEpisodeNameValue.setText(songDetails.getTitle());
                ltLanguageValue.setText(songDetails.getLanguage());
                ltCategoryValue.setText("-");
                ltDateValue.setText(AppUtils2.formatDate(songDetails.getReleaseDate()));


            } else {
                LanguageTextView songNameTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_album_name);
                LanguageTextView yearTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_year);
                LanguageTextView songLanguageView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_language);
                LanguageTextView tv_media_details_song_details_music_by = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_music_by);
                LanguageTextView tv_media_details_song_details_singer_name = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_singer_name);
                LanguageTextView tv_media_details_song_details_lyricist_name = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_lyricist_name);

                LanguageTextView tv_media_details_song_details_music = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_music);
                LanguageTextView tv_media_details_song_details_singer = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_singer);
                LanguageTextView tv_media_details_song_details_lyricist = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_lyricist);
                LanguageTextView labelTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_label);


                //make the year visible for song
                rootView2.findViewById(R.id.text_view_media_details_song_details_year_seperator).setVisibility(View.VISIBLE);

                songNameTextView.setText(songDetails.getAlbumName());
                yearTextView.setText(songDetails.getReleaseYear());
                songLanguageView.setText(songDetails.getLanguage());

                //set the Label
                String labelTrcak = songDetails.getLabel();
                // The label line is set only for a non-null label. An empty label still shows the
                // translated prefix followed by ": ".
                if (labelTrcak != null) {
                    labelTextView.setText(AppUtils2.getTranslatedText(context, getString(R.string.media_details_song_details_label)) + ": " + labelTrcak);
                }

                String music_by = songDetails.getMusicDirector();
                // TextUtils.isEmpty treats null and "" alike. Either one hides both the value and
                // its heading.
                if (!TextUtils.isEmpty(music_by)) {
                    tv_media_details_song_details_music_by.setText(music_by);
                } else {
                    tv_media_details_song_details_music_by.setVisibility(View.GONE); // set hidden if no data
                    tv_media_details_song_details_music.setVisibility(View.GONE); // set hidden if no data
                }

                String singerValue = songDetails.getSingers();
                if (!TextUtils.isEmpty(singerValue)) {
                    tv_media_details_song_details_singer_name.setText(singerValue);
                } else {
                    tv_media_details_song_details_singer_name.setVisibility(View.GONE); // set hidden Singer value
                    tv_media_details_song_details_singer.setVisibility(View.GONE); // set hidden if no data
                }

                String lyricistValue = songDetails.getLyricist();
                if (!TextUtils.isEmpty(lyricistValue)) {
                    tv_media_details_song_details_lyricist_name.setText(lyricistValue);
                } else {
                    tv_media_details_song_details_lyricist_name.setVisibility(View.GONE); // set hidden Lyricist value
                    tv_media_details_song_details_lyricist.setVisibility(View.GONE); // set hidden Lyricist
                }
            }

            actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerLayout.performClick();
                }
            });

            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //Prevent from nullpointer when the view will return null activity.
                    if (getActivity() == null)
                        return;

                    // Only registered users may use this, so show a login popup
                    if (!AppUtils2.isUserLoggedIn()) {
                        AppUtils2.showLoginDialog(getActivity());
                        return;
                    }

                    // Unlike the listener in showMediaDetails, this one disables the rows after
                    // either branch and sends no analytics events.
                    if (view.isSelected()) {

                        favouriteIcon.setImageResource(R.string.ic_favourite_white);
                        favIconTop.setImageResource(R.string.ic_favourite_white);

                        if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("110")) {
                            contentTitle = "podcast_track";
                        } else if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("109")) {
                            contentTitle = "podcast_album";
                        }

                        dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                    } else {
                        favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                        favIconTop.setImageResource(R.string.ic_favourite_outline_feel);

                        if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("110")) {
                            contentTitle = "podcast_track";
                        } else if (mediaItem.getMediaContentType() != null && mediaItem.getMediaContentType().equalsIgnoreCase("109")) {
                            contentTitle = "podcast_album";
                        }

                        dataManager.addFavourite(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                        AnalyticsUtils.AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(), contentTitle, String.valueOf(mediaItem.getId()));

                        /**
                         * Track App Rater Event
                         */
                        new AppRater(context).checkRating(true);
                    }
                    headerLayout.setEnabled(false);
                    actionsLayout.setEnabled(false);
                }
            });

            // Runs after the fields are filled. showMediaDetails calls it before populating items.
            onDetailsRefresh(rootView2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the cache receiver for playlists only. The receiver == null check keeps a second
     * call from registering another instance.
     */
    private void registerCacheReceiver() {
        try {
            if (receiverRegistered)
                return;

            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                if (getActivity() != null && receiver == null) {
                    receiver = new CacheReceiver();

                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.ixtania.myplay.activity.intent.action.playlist_cached");
                    intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
                    // A receiver registered on an activity has to be unregistered from that same
                    // activity, or Android reports it as leaked.
                    getActivity().registerReceiver(receiver, intentFilter);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    private void onItemsChanged(List<MediaItem> mediaItems) {
    }

    /**
     * Records one source name each time this runs. Albums and playlists from a known section get
     * that section's name. An unknown or empty section falls back to album_detail or
     * playlist_detail. Every type other than album or playlist records song_detail.
     */
    private void trackScreenView() {
        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
            if (!TextUtils.isEmpty(sourceSection)) {
                if (sourceSection.equals(PageSource.spotlight.toString())) {
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        SourceManager.addSource("spotlight");
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        SourceManager.addSource("spotlight");
                    } else {
                        SourceManager.addSource("spotlight");
                    }

                } else if (sourceSection.equals(PageSource.recommended_album.toString())) {
                    SourceManager.addSource("recommended_albums");
                } else if (sourceSection.equals(PageSource.recommended_playlist.toString())) {
                    SourceManager.addSource("recommended_playlists");
                } else if (sourceSection.equals(PageSource.recommended_song.toString())) {
                    SourceManager.addSource("recommended_songs");
                } else if (sourceSection.equals(PageSource.similaralbum.toString())) {
                    SourceManager.addSource("similar_album");
                } else if (sourceSection.equals(PageSource.similarplaylist.toString())) {
                    SourceManager.addSource("similar_playlist");
                } else if (sourceSection.equals(PageSource.recently_played.toString())) {
                    // Recently played sources are split by type so albums and playlists are
                    // reported separately.
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        SourceManager.addSource("Recently_played_album");
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        SourceManager.addSource("Recently_played_playlist");
                    } else {
                        SourceManager.addSource("recently_played");
                    }
                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                    SourceManager.addSource("album_detail");
                } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    SourceManager.addSource("playlist_detail");
                }

            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                SourceManager.addSource("album_detail");
            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                SourceManager.addSource("playlist_detail");
            } else if (mediaItem.getMediaType() == MediaType.PODCAST || mediaItem.getMediaType() == MediaType.PODCAST_ALBUM) {
                SourceManager.addSource("podcast_detail");
            }
        } else {
            SourceManager.addSource("song_detail");
        }
    }


    @Override
    public void onPlaybackError(PlayerService.PlayerError errorType) {

    }


    /**
     * Queues every track of the set once the player is ready, checking again every 1000 ms. There
     * is no retry limit: the loop ends only when the player is ready or the check throws.
     */
    public void playAllTracks(final MediaSetDetails mediaSetDetails1) {
        try {
            // A Handler built with no arguments binds to the calling thread's Looper, so this
            // method must run on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            // Retries every second until the player is ready to take the tracks
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (((MainActivity) getActivity()).playerFragment.isPlayerReady()) {

                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                mediaItem.setPlaylistDetails(mediaSetDetails.getPlaylistDetails());
                            }

                            List<Track> list = mediaSetDetails1.getTracks(sourceId);

                            // Each track gets its playlist source attached before the list reaches
                            // the queue, so queued tracks carry the same source as the page.
                            for (Track track : list) {
                                attachPlaylistSource(track);
                            }


                            ((MainActivity) getActivity()).playerFragment.addToQueue(list, null, sourceSection);

                            // Only playlists and albums are cached after queuing; other types are
                            // queued only.
                            if (mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.ALBUM) {
                                cacheMediaDetails();
                            }
                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 1000);

            // These arguments are removed right after scheduling, so a later read of the fragment
            // arguments no longer finds the add-to-queue request.
            getFragmentArguments().remove("add_to_queue");
            getFragmentArguments().remove("extra");
            // Header example: "<year> | Pop | 12 songs". A null year or genre prints as "null".
            String headerInfo = mediaSetDetails1.getReleaseYear() + " | " + mediaSetDetails1.getGenre() //= release  Year | Category
                    + " | " + mediaSetDetails1.getNumberOfTracks() + " songs";

            // Playlists drop the year, e.g. "Pop | 12 songs".
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                headerInfo = mediaSetDetails1.getGenre() + " | "
                        + mediaSetDetails1.getNumberOfTracks() + " songs";
            }
            setHeaderInfo(mediaSetDetails1.getTitle(), headerInfo);
            setActivityTitle("detailpage");

        } catch (Exception e) {
            AppLogger.logDebug("MediaDetailsFragment", e.toString());
        }
    }


    /**
     * Builds a TRACK MediaItem from the row's track for the long-press menu, and starts caching
     * the track before the menu opens.
     */
    public void showTrackLongPressMenu(Track track) {
        track.getImages();
        MediaItem mediaItems = new MediaItem(track.getId(), track.getTitle(),
                track.getAlbumName(), track.getArtistName(), track.getImageUrl(), track.getBigImageUrl(), MediaType.TRACK.toString(), 0, 0, track.getLanguage(), track.getGenre(), track.getImages());
        mediaItems.setMediaContentType(track.getMediaContentType());
        String screenSource = "";
        // For playlists the playlist name is set on both the menu item and the track, so the
        // player reports the playlist as the source.
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            screenSource = "Playlist Detail";
            //set player source as playlist
            mediaItems.setPlaylistName(mediaSetDetails.getTitle());
            track.setPlaylistName(mediaSetDetails.getTitle());

        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
            screenSource = "Album Detail";
        } else {
            screenSource = "Song Detail";
        }

        mediaItems.screensource = screenSource;
        // The set title is read only when the item has no source of its own. The sub-source falls
        // back to "".
        track.setSource(!TextUtils.isEmpty(mediaItem.getSource()) ? mediaItem.getSource() : (mediaSetDetails.getTitle()));
        track.setSubSource(!TextUtils.isEmpty(mediaItem.getSubSource()) ? mediaItem.getSubSource() : "");
        mediaItems.tag = mediaItem;
        attachPlaylistSource(track);
        track.setSearchQuery(searchQuery);
        track.sourcesection = screenSource;
        // Albums with loaded details cache through the album path with a one-element list.
        // Everything else, including an album whose details are still null, caches the single
        // track.
        if (mediaSetDetails != null && mediaItem.getMediaType() == MediaType.ALBUM) {
            try {
                track.setAlbumId(mediaItem.getAlbumId());
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                // The set is given the item's media type before caching, so the cache receives the
                // album type with it.
                mediaSetDetails.setMediaType(mediaItem.getMediaType());
                AudioCacheManager.cacheAlbumTracks(getActivity(), tracks, mediaSetDetails);

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else {
            AudioCacheManager.cacheTrack(getActivity(), mediaItems, track);
        }


        AppUtils2.showLongPressMenu(getActivity(), LongPressMenuSource.LongPressMenuSong.toString(), mediaItems);

    }

    public void setCallback(FragmentCallbacks callbacks) {
        parentFragment = callbacks;
    }

    // Removes the track from the current playlist
    public void deleteTrackFromPlaylist(Track track) {
        // Does nothing when no playlist is loaded. pendingTrack holds the track this DELETE
        // request is about.
        if (playlistManager != null) {
            pendingTrack = track;
            dataManager.fetchTrackSuggestions(this,
                    playlistManager.getId(), playlistManager.getName(), String.valueOf(track.getId()), PlaylistAction.DELETE);
        }
    }

    @Override
    public void onTrackStarted(Track track) {

        // Redraws every row. Before the adapter exists, a started track changes nothing.
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }

    }

}
