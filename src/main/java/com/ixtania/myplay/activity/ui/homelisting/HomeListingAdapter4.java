/*
 * Binds one home-screen row, a HomeListingData, into a RecyclerView. It picks one tile layout for
 * the whole row from the row's list type and wires each tap to analytics and then to navigation or
 * playback. Each bind method first calls getListingContent, which takes the item from the main
 * list, or from the alternate list when the main one is empty. It also stamps the item with parent
 * id, siblings, media type and source section. Album, song and podcast tiles can also show a
 * favourite view and an offline-cache indicator, whose tap starts playback through the static
 * HomeActivity.instance. The holder constructors read setCacheEnabled, setFavoritesEnabled and
 * setTextColor, so those setters should run before the list first lays out.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.services.FavoriteArtistService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomAllFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder by hand. The casts hold
 * because onCreateViewHolder and onBindViewHolder both switch on the same view-type numbers from
 * getItemViewType.
 */
public class HomeListingAdapter4 extends RecyclerView.Adapter {

    /**
     * Used for inflating layouts, reading resources, cache-state lookups and showing dialogs. The
     * image-loading and cache paths in the bind methods check it for null before use.
     */
    private Activity activity;
    /**
     * The row being shown. Its main or alternate item list supplies the tiles, and its list type
     * picks the layout and cache lookup for every position. setListData replaces it.
     */
    private HomeListingData listData;
    /**
     * Stays null until setItemListener is called. Artist, radio, song and mood taps do nothing
     * without it, and album and podcast card taps also require it before opening the item.
     */
    private ContentListener itemListener;
    private ImageLoader imageLoader;
    /**
     * Tag handed to every ImageLoader call; it is set once to ImageLoader.DEFAULT_TAG and never
     * changed here.
     */
    private String imageKey;
    /**
     * When true, album, song and podcast tiles show the cache indicator, and playback source
     * sections get download or recommendation tags. The holder constructors also read it to size
     * the indicator.
     */
    private boolean cacheEnabled = false;
    /**
     * Zero means keep the layout's own title colour; any other value is applied to titles in the
     * holder constructors, except for podcast and mood holders.
     */
    private int textColor= 0;
    /**
     * Controls whether the favourite view is shown and filled. In song tiles, enabling it also
     * hides the play button and cache indicator when the holder is built.
     */
    private boolean favoritesEnabled= false;
    /**
     * Read only by PodcastViewHolder, to force a black title when dark mode is off.
     */
    private UserPreferences settings;

    /**
     * Does not call notifyDataSetChanged. The counts and items are read from listData lazily, when
     * RecyclerView asks for them.
     */
    public HomeListingAdapter4(Activity activity, HomeListingData listData) {
        this.activity = activity;
        this.listData = listData;
        imageLoader = ImageLoader.getInstance(activity);
        imageKey = ImageLoader.DEFAULT_TAG;
        settings = UserPreferences.getInstance(this.activity);
    }

    /**
     * Also read by the holder constructors to set visibility. Holders built before a change keep
     * their old visibility until they are recreated.
     */
    public void setFavoritesEnabled(boolean favoritesEnabled) {
        this.favoritesEnabled = favoritesEnabled;
    }
    /**
     * Also read by the holder constructors to size the cache indicator, so it should be set before
     * holders are created.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Returns the item at position from the main list when that list is non-empty, otherwise from
     * the alternate list, otherwise null. The returned item is modified in place: parent id,
     * sibling list, media type and source section are written on every bind. Example: in a
     * recommendation row, an item of type "playlist" gets recommended_playlist and
     * "recommended_playlists". The same item in a row that is not a recommendation gets music and
     * "music_home".
     */
    private HomeListingContent getListingContent(int position) {

        HomeListingContent content = null;

        // Defaults used when no recommendation branch below matches; the type stays "music" in
        // that case.
        String type= TabType.music.toString();
        String srcSection= "music_home";

        if (listData.getItems() != null && listData.getItems().size() > 0) {
            content = listData.getItems().get(position);
            content.setParentId(this.listData.getId());
            content.setSiblings(this.listData.getItems());

            // Only the type "21" branch leaves this value in place, because every other branch
            // overwrites it. So a recommended song ends with type recommended_song and section
            // "recommended_songs".
            srcSection= "recommended_songs";

            // All four branches also require isRecommendation(). Without it, or with a null or
            // unlisted type, the else branch resets the section to "music_home" and the media type
            // stays music.
            if (content.getType() != null && content.getType().equals("1") && this.listData.isRecommendation()) {
                type = TabType.recommended_album.toString();
                srcSection= "recommended_albums";
            } else if (content.getType() != null && content.getType().equals("playlist") && this.listData.isRecommendation()) {
                type = TabType.recommended_playlist.toString();
                srcSection= "recommended_playlists";
            } else if (content.getType() != null && content.getType().equals("artist_detail") && this.listData.isRecommendation()) {
                type = TabType.recommended_artist_radio.toString();
                srcSection= "recommended_artists";
            } else if (content.getType() != null && content.getType().equals("21") && this.listData.isRecommendation()) {
                type = TabType.recommended_song.toString();
            }else {
                srcSection= "music_home";
            }
            content.setMediaType(type);
            content.setSourceSection(srcSection);
        } else if (listData.getAltItems() != null && listData.getAltItems().size() > 0) {
            content = listData.getAltItems().get(position);
            content.setParentId(this.listData.getId());
            content.setSiblings(this.listData.getAltItems());

            srcSection= "recommended_songs";

            if (content.getType() != null && content.getType().equals("1") && this.listData.isRecommendation()) {
                type = TabType.recommended_album.toString();
                srcSection= "recommended_albums";
            } else if (content.getType() != null && content.getType().equals("playlist") && this.listData.isRecommendation()) {
                type = TabType.recommended_playlist.toString();
                srcSection= "recommended_playlists";
            } else if (content.getType() != null && content.getType().equals("artist_detail") && this.listData.isRecommendation()) {
                type = TabType.recommended_artist_radio.toString();
                srcSection= "recommended_artists";
            } else if (content.getType() != null && content.getType().equals("21") && this.listData.isRecommendation()) {
                type = TabType.recommended_song.toString();
            }else {
                srcSection= "music_home";
            }
            content.setMediaType(type);
            content.setSourceSection(srcSection);
        }
        // Null when both lists are empty or null; every bind method then leaves the tile unbound.
        return content;
    }

    /**
     * A non-empty main list decides the count. Otherwise the alternate list does, matching
     * getListingContent.
     */
    @Override
    public int getItemCount() {
        // Example: 5 main items and 3 alternates gives 5; an empty main list with 3 alternates
        // gives 3; both null gives 0.
        if (listData.getItems() != null && listData.getItems().size() > 0) {
            return listData.getItems().size();
        } else if (listData.getAltItems() != null) {
            return listData.getAltItems().size();
        } else {
            return 0;
        }
    }

    /**
     * The result depends only on the row's list type, not on position, so every tile in a row
     * shares one layout. Mapping: "live_radio" gives 3, "artist" gives 4, "moodsBucketList" gives
     * 5, "21" or "userMydownload" gives 6, the podcast types give 7, "podcastCategoriesBucket"
     * gives 8, and any other value gives 1 (album). The list type must be non-null, since equals
     * is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        int res = 0;
        if (listData.getListType().equals("live_radio")) {
            res = 3;
        } else if (listData.getListType().equals("artist")) {
            res = 4;
        } else if (listData.getListType().equals("moodsBucketList")) {
            res = 5;
        } else if (listData.getListType().equals("21") || listData.getListType().equals("userMydownload")) {
            res = 6;
        }else if (listData.getListType().equals("110") || listData.getListType().equals("109")
                || listData.getListType().equals("podcast_detail")
                || listData.getListType().equals("podcast_album_detail")
                || listData.getListType().equals("podcast_track_detail")) {
            res = 7;
        }else if (listData.getListType().equals("podcastCategoriesBucket")) {
            res = 8;
        } else {
            res = 1;
        }
        return res;
    }

    /**
     * Each view type inflates its own layout into the matching holder class, attached to nothing
     * (false) so RecyclerView can add it. Any unexpected type falls back to the album layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_album, viewGroup, false));
                break;
            case 3:
                holder = new RadioViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_category_radio, viewGroup, false));
                break;
            case 4:
                holder = new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_category_artist_radio, viewGroup, false));
                break;
            case 5:
                holder = new MoodViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_mood, viewGroup, false));
                break;
            case 6:
                holder = new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_song, viewGroup, false));
                break;
            case 7:
                holder = new PodcastViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_podcast, viewGroup, false));
                break;
            case 8:
                holder = new PodcastCategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_podcast_category, viewGroup, false));
                break;
            default:
                holder = new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_album, viewGroup, false));

        }
        return holder;
    }

    /**
     * Switches on getItemViewType again, not on the holder's stored type. That matches because
     * both come from the same list type, and setListData notifies RecyclerView whenever the row
     * changes. A type outside the listed cases leaves the holder unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 1:
                bindAlbum((AlbumViewHolder) viewHolder, i);
                break;
            case 3:
                bindRadio((RadioViewHolder) viewHolder, i);
                break;
            case 4:
                bindArtist((ArtistViewHolder) viewHolder, i);
                break;
            case 5:
                bindMood((MoodViewHolder) viewHolder, i);
                break;
            case 6:
                bindSong((SongViewHolder) viewHolder, i);
                break;
            case 7:
                bindPodcast((PodcastViewHolder) viewHolder, i);
                break;
            case 8:
                bindPodcastCategory((PodcastCategoryViewHolder) viewHolder, i);
                break;


        }
    }

    /**
     * Fills an album-style tile with title and artwork and wires card and title taps. It then
     * optionally sets up the favourite view and, when cacheEnabled is true, the cache indicator,
     * whose tap can start playback.
     */
    private void bindAlbum(final AlbumViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());

            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                // Clearing first stops a recycled holder from briefly showing the previous tile's
                // artwork while the new image loads.
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    imageLoader.load(new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                        }

                    }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                } else {
                    // With no activity or an empty URL, a load with a null URL shows the default
                    // album drawable.
                    imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // Analytics media type from the item type: "110" gives Episode, "109"
                        // gives Podcast, and anything else, including null, gives Album. The
                        // position is reported 1-based, so the first tile reports 1.
                        String mediaType = content.getType() != null && content.getType().equalsIgnoreCase("110") ? "Episode" : content.getType() != null && content.getType().equalsIgnoreCase("109") ? "Podcast" : "Album";
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), mediaType, position + 1);
                        // Navigation goes through the static HomeActivity.instance. If it is null,
                        // the tap still records analytics but opens nothing.
                        if (HomeActivity.instance != null)
                            HomeActivity.instance.openItem(content, listData.getItems(), position);
                    }
                }
            });

            // Title taps are forwarded to the card, so both share one handler and one analytics
            // event.
            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","44");
                }
            });
            // The favourite media type is PLAYLIST only when the row's list type is "playlist";
            // otherwise it is ALBUM.
            if (favoritesEnabled && holder.favorite != null) {
                MediaType mediaType = MediaType.ALBUM;
                if (listData.getListType().equals("playlist")) {
                    mediaType = MediaType.PLAYLIST;
                }
                holder.favorite.setData(content, null, mediaType, position);
            }
            // The cache-state source depends on the row: "1" or "109" uses the album state,
            // "playlist" uses the playlist state, and everything else asks CacheManager for a
            // single item by id.
            if (cacheEnabled) {
                try {
                    if (activity != null) {
                        AudioCacheHolder.CacheState val;
                        if (listData.getListType().equals("1") || listData.getListType().equals("109")) {
                            val = AudioCacheManager2.getAlbumCacheState(activity, "" + content.getId());
                        } else if (listData.getListType().equals("playlist")) {
                            val = AudioCacheManager2.getPlaylistCacheState(activity, "" + content.getId());
                        } else {
                            val = CacheManager.getCacheState("" + content.getId());
                        }
                        // NOT_CACHED shows the download-circle drawable; every other state uses
                        // plain white.
                        if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                            holder.cacheProgress.setDefaultWhiteColor(R.drawable.background_download_circle,true);
                        } else {
                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,true);
                        }
                        holder.cacheProgress.setNotCachedStateVisibility(true);
                        holder.cacheProgress.setisDefualtImageGray(false);
                        // The indicator is keyed by the content id, with zero progress values and
                        // MediaType.TRACK.
                        holder.cacheProgress.setData(content.getId(), 0, 0, false, MediaType.TRACK);
                        holder.cacheProgress.showProgressOnly(true);
                        try {
                            holder.cacheProgress.setCacheState(val);
                            // The listener reads the cache state again on each tap, because
                            // downloads can change it after the tile was bound.
                            holder.cacheProgress.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    AppLogger.logMessage("sam dl","1");
                                    AudioCacheHolder.CacheState val;
                                    if (listData.getListType().equals("1")) {
                                        val = AudioCacheManager2.getAlbumCacheState(activity, "" + content.getId());
                                    } else if (listData.getListType().equals("playlist")) {
                                        val = AudioCacheManager2.getPlaylistCacheState(activity, "" + content.getId());
                                    } else {
                                        val = CacheManager.getCacheState("" + content.getId());
                                    }
                                    // Both HomeActivity.instance and its player service must be
                                    // present; otherwise the tap does nothing.
                                    if (HomeActivity.instance != null && HomeActivity.instance.playerService != null) {
                                        // For a cached item, playback starts only for playlists
                                        // that still have uncached tracks. Example: trackCount 20
                                        // with 15 cached tracks plays, while 20 of 20 cached does
                                        // nothing.
                                        if (val == AudioCacheHolder.CacheState.CACHED) {
                                            if (listData.getListType().equals("playlist") &&
                                                    (content.getTrackCount() > (AudioCacheManager2.getCachedTrackCount(activity, "" + content.getId())))) {
                                                MediaItem item = AppUtils2.toMediaItem(content);
                                                if (item != null) {
                                                    if(cacheEnabled) {
                                                        // The last source retags the item: "download_albums"
                                                        // becomes "download_recommended_album" and
                                                        // "download_playlists" becomes
                                                        // "download_recommended_playlist". Any other source
                                                        // keeps the item's own section.
                                                        String typ = SourceManager.getLastSource();
                                                        if(!TextUtils.isEmpty(typ) && typ.equals("download_albums")){
                                                            item.setSourceSection("download_recommended_album");
                                                        }else if(!TextUtils.isEmpty(typ) && typ.equals("download_playlists")){
                                                            item.setSourceSection("download_recommended_playlist");
                                                        }
                                                    }
                                                    HomeActivity.instance.playItem(item);
                                                }
                                            }

                                        } else if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                                            // The indicator switches to its white, non-default
                                            // look before playback of the uncached item is
                                            // requested.
                                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,false);
                                            MediaItem item = AppUtils2.toMediaItem(content);
                                            if (item != null) {
                                                if(cacheEnabled) {
                                                    String typ = SourceManager.getLastSource();
                                                    if(!TextUtils.isEmpty(typ) && typ.equals("download_albums")){
                                                        item.setSourceSection("download_recommended_album");
                                                    }else if(!TextUtils.isEmpty(typ) && typ.equals("download_playlists")){
                                                        item.setSourceSection("download_recommended_playlist");
                                                    }
                                                }
                                                HomeActivity.instance.playItem(item);
                                            }
                                        }
                                    }
                                }
                            });
                        }catch (Exception error){
                            // A failure while setting the state or the listener is only printed.
                            // The indicator is still made visible below.
                            error.printStackTrace();
                        }
                        // Shown only after full configuration; the outer catch reports any earlier
                        // failure, and the indicator then keeps its previous visibility.
                        holder.cacheProgress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else {
                // With caching off, the indicator is hidden, so a recycled holder never keeps a
                // stale one.
                holder.cacheProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills an artist tile: title, artwork, follow button and card and title taps. The artwork is
     * set first with the album placeholder, then the second try block sets it again, choosing the
     * loader and placeholder by list type.
     */
    private void bindArtist(final ArtistViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());
            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    imageLoader.load(new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                        }

                    }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                } else {
                    imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            // The follow view is keyed by content id with MediaType.ARTIST_OLD.
            holder.favorite.setData(content.getId(), MediaType.ARTIST_OLD);
            holder.favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow state is refreshed from FavoriteArtistService on every tap. An
                    // artist already followed returns right away, so this button only follows and
                    // never unfollows.
                    boolean isFoloowed = FavoriteArtistService.isFavoriteArtist(content.getId() + "");
                    content.setFollowState(isFoloowed ? 1 : 0);
                    if (content.getFollowState() == 1) {
                        return;
                    }
                    // The state is 0 here, so it becomes 1. The followed icon is shown at once,
                    // before HomeActivity is asked to change the follow.
                    content.setFollowState(content.getFollowState() == 0 ? 1 : 0);
                    if (content.getFollowState() == 1) {
                        holder.favorite.setImageResource(R.drawable.ic_artist_followed);
                    } else {
                        holder.favorite.setImageResource(R.drawable.ic_artist_add_follow);
                    }

                    // toggleFollow receives the converted item and the tile position. Nothing
                    // happens when HomeActivity.instance is null, though the icon has already
                    // changed.
                    MediaItem item = AppUtils2.toMediaItem(content);
                    if (HomeActivity.instance != null)
                        HomeActivity.instance.toggleFollow(item, position);
                }
            });

            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);

                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    // Artist rows use displayImage with the artist placeholder; other rows use
                    // load with the album placeholder.
                    if (listData.getListType().equals("artist")) {
                        imageLoader.displayImage(activity, new ImageLoader.ImageLoadCallback() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }

                        }, urlImage, holder.poster, R.drawable.ic_artist_default, imageKey);
                    } else {
                        imageLoader.load(new ImageLoader.ImageLoadCallback() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }

                        }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                    }
                } else {
                    // With no URL the placeholder is set directly, matching the drawable the
                    // loader would use for the same list type.
                    if (listData.getListType().equals("artist")) {
                        holder.poster.setImageResource(R.drawable.ic_artist_default);
                    } else {
                        holder.poster.setImageResource(R.drawable.background_home_tile_album_default);
                    }
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Requires itemListener; the tap is tracked as "Artist" and then handed to the
                    // listener.
                    if (itemListener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Artist", position + 1);
                        itemListener.onItemClick(content);
                    }
                }
            });

            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","55");
                }
            });
        }
    }

    /**
     * Fills a radio tile with title and artwork and a tap handler. Like bindArtist, it picks the
     * image loader and placeholder by list type.
     */
    private void bindRadio(final RadioViewHolder holder, final int position) {

        String urlImage = "";

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());

            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);

                // Needs a live activity and a non-empty URL; otherwise the placeholder is set
                // directly below.
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    if (listData.getListType().equals("artist")) {
                        imageLoader.displayImage(activity, new ImageLoader.ImageLoadCallback() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }

                        }, urlImage, holder.poster, R.drawable.ic_artist_default, imageKey);
                    } else {
                        imageLoader.load(new ImageLoader.ImageLoadCallback() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }

                        }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                    }
                } else {
                    if (listData.getListType().equals("artist")) {
                        holder.poster.setImageResource(R.drawable.ic_artist_default);
                    } else {
                        holder.poster.setImageResource(R.drawable.background_home_tile_album_default);
                    }
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Requires itemListener; the tap is tracked as "Radio", then forwarded.
                    if (itemListener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Radio", position + 1);
                        itemListener.onItemClick(content);
                    }
                }
            });

            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","66");
                }
            });
        }
    }

    /**
     * Fills a song tile: title, artwork, taps and an optional favourite view. When cacheEnabled is
     * true, it also sets up a cache indicator and play button that either play the song or hand it
     * to AudioCacheManager.
     */
    private void bindSong(final SongViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());

            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    imageLoader.load(new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                        }

                    }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                } else {
                    imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            // Requires itemListener; the card tap opens the item through the listener instead of
            // playing it.
            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Album", position + 1);
                        itemListener.onItemClick(content);
                    }
                }
            });

            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","11");
                }
            });

            // Song favourites use MediaType.TRACK and the tile position.
            if(favoritesEnabled && holder.favorite!=null) {
                holder.favorite.setData(content,null, MediaType.TRACK,position);
            }

            // Cache UI is set up only when caching is on and the layout has a play button. The
            // button is then hidden and the indicator takes its place.
            if (cacheEnabled&&holder.playButton!=null) {
                try {
                    if (activity != null) {
                        // Songs always use the single-item CacheManager lookup, whatever the row's
                        // list type.
                        AudioCacheHolder.CacheState val = CacheManager.getCacheState("" + content.getId());
                        holder.cacheProgress.setWhiteIconOnly(true);
                        if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                            holder.cacheProgress.setDefaultWhiteColor(R.drawable.background_download_circle,true);
                        } else {
                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,true);
                        }
                        holder.cacheProgress.setNotCachedStateVisibility(true);
                        holder.cacheProgress.setisDefualtImageGray(false);
                        holder.cacheProgress.setData(content.getId(), 0, 0, false, MediaType.TRACK);
                        holder.cacheProgress.showProgressOnly(true);
                        try {
                            holder.cacheProgress.setCacheState(val);
                            holder.cacheProgress.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    AppLogger.logMessage("sam dl","3");
                                    // On an indicator tap, CACHED does nothing. NOT_CACHED turns
                                    // the indicator white and plays the song through playSong.
                                    AudioCacheHolder.CacheState val = CacheManager.getCacheState("" + content.getId());
                                    if (HomeActivity.instance != null && HomeActivity.instance.playerService != null) {
                                        if (val == AudioCacheHolder.CacheState.CACHED) {

                                        } else if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,false);
                                            playSong(content, position);
                                        }
                                    }
                                }
                            });
                        }catch (Exception error){
                            error.printStackTrace();
                        }
                        holder.playButton.setVisibility(View.GONE);
                        holder.cacheProgress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                // The play button branches on the current state: a cached song goes to
                // AudioCacheManager.cacheSong with the player service, and an uncached song goes
                // to playSong. Both need HomeActivity and its player service.
                holder.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AudioCacheHolder.CacheState val = CacheManager.getCacheState("" + content.getId());

                        if (HomeActivity.instance != null && HomeActivity.instance.playerService != null) {
                            if (val == AudioCacheHolder.CacheState.CACHED) {
                                AudioCacheManager.cacheSong(activity, content.getId(), HomeActivity.instance.playerService);
                            } else if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                                playSong(content, position);
                            }
                        }
                    }
                });


            } else {
                // Without caching, the play button comes back unless favourites are on, since the
                // constructor hid it in that case. The indicator is always hidden here.
                if(!favoritesEnabled) {
                    holder.playButton.setVisibility(View.VISIBLE);
                }
                holder.cacheProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the content to a MediaItem and then to a Track. Local tracks get an explanatory
     * dialog instead of playback; other tracks are played as a copy through AudioCacheManager.
     * toMediaItem must return non-null for this content, since its getters are called directly.
     */
    public void playSong(HomeListingContent content, int position) {
        MediaItem item = AppUtils2.toMediaItem(content);
        Track t = new Track(item.getId(), item.getTitle(), item.getAlbumId(), item.getAlbumTitle(), item.getArtist(), item.getImage(), item.getDuration(), item.getSubtitle(), item.getCategory());
        if (t.isLocal()) {
            try {
                // Skips the dialog when the activity is finishing, so no window is shown on an
                // activity being torn down. Any failure is reported, not thrown.
                if (!activity.isFinishing()) {
                    CustomAlertDialog dlg = new CustomAlertDialog(activity);
                    String str = activity.getResources().getString(R.string.local_song_message);
                    // Each string is both shown through AppUtils2.showMessage and used in the
                    // dialog: the first as its message, the second as its negative-button label.
                    AppUtils2.showMessage(activity, str);
                    dlg.setMessage(str);
                    str = activity.getResources().getString(R.string.ok);
                    AppUtils2.showMessage(activity, str);
                    dlg.setNegativeButton(str, null);
                    dlg.show();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else {
            // Playback uses a copy of the track, and the play source and queue section below are
            // set on that copy.
            Track copy = t.copy();
            // Only with caching on: a last source of "download_songs" tags both copy and item
            // "download_recommended_song", and any other source tags them
            // "recommendation_my_music". With caching off, neither is retagged.
            if(cacheEnabled) {
                String typ = SourceManager.getLastSource();
                if(!TextUtils.isEmpty(typ) && typ.equals("download_songs")){
                    copy.setPlaySource("download_recommended_song");
                    item.setSourceSection("download_recommended_song");
                }else {
                    copy.setPlaySource("recommendation_my_music");
                    item.setSourceSection("recommendation_my_music");
                }
            }
            // Set on every remote play, after the play source, so the copy always carries the
            // queue section.
            copy.sourcesection = TabType.queue.toString();
            AudioCacheManager.playTrack(activity, item, copy);
        }
    }

    /**
     * Fills a mood tile with artwork only, since it has no title. Taps go through the selector
     * overlay. The tap listener is set inside the same try as the image load, so an Error thrown
     * while loading leaves the tile without a tap handler.
     */
    private void bindMood(final MoodViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {

            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    imageLoader.load(new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                        }

                    }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                } else {
                    imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                }
                holder.selector.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Requires itemListener; mood taps are tracked as "Radio".
                        if (itemListener != null) {
                            CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Radio", position + 1);
                            itemListener.onItemClick(content);
                        }
                    }
                });
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

        }
    }

    /**
     * Fills a podcast-category tile with a title on a coloured card, instead of artwork, and opens
     * the category on tap.
     */
    private void bindPodcastCategory(final PodcastCategoryViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());

            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                // The colour string comes from the content. Color.parseColor throws
                // IllegalArgumentException for an unknown colour, and other runtime failures are
                // caught as well, so the card keeps its layout colour and binding goes on.
                holder.card.setCardBackgroundColor(Color.parseColor(content.getColor()));
            } catch (RuntimeException | Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the other tiles, this tap does not require itemListener; it opens
                    // through HomeActivity.instance with the row's main item list.
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Podcast_Category", position + 1);
                    if (HomeActivity.instance != null)
                        HomeActivity.instance.openItem(content, listData.getItems(), position);
                }
            });

            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","22");
                }
            });
        }
    }

    /**
     * Fills a podcast tile: artwork with an error fallback, taps, favourite type by item type and,
     * with caching on, a cache indicator. The indicator's lookup and tap rules mirror bindAlbum.
     */
    private void bindPodcast(final PodcastViewHolder holder, final int position) {

        final HomeListingContent content = getListingContent(position);
        if (content != null) {
            holder.title.setText(content.getTitle());

            String urlImage = "";
            try {
                urlImage = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(urlImage)) {
                    imageLoader.load(new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // When the image fails to load, a second load with a null URL puts the
                            // default album drawable in place.
                            imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);

                        }

                    }, urlImage, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                } else {
                    imageLoader.load(null, null, holder.poster, R.drawable.background_home_tile_album_default, imageKey);
                }
            } catch (Error error) {
                AppLogger.logDebug(HomeListingAdapter4.class + ":701", error.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Requires itemListener and HomeActivity.instance; the tap is tracked as
                    // "Podcast" and then opened.
                    if (itemListener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Podcast", position + 1);
                        if (HomeActivity.instance != null)
                            HomeActivity.instance.openItem(content, listData.getItems(), position);
                    }
                }
            });

            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.card.performClick();
                    AppLogger.logMessage("sam dl","33");
                }
            });

            if(favoritesEnabled && holder.favorite!=null) {
                // Item type "109" gives PODCAST_ALBUM, and "110" or any other type gives PODCAST.
                // A "playlist" row then overrides both with PLAYLIST.
                MediaType mediaType = MediaType.PODCAST;
                if (content.getType() != null && content.getType().equalsIgnoreCase("110")) {
                    mediaType = MediaType.PODCAST;
                } else if (content.getType() != null && content.getType().equalsIgnoreCase("109")) {
                    mediaType = MediaType.PODCAST_ALBUM;
                }

                if (listData.getListType().equals("playlist")) {
                    mediaType = MediaType.PLAYLIST;
                }
                holder.favorite.setData(content, null, mediaType, position);
            }

            if (cacheEnabled) {
                try {
                    if (activity != null) {
                        AudioCacheHolder.CacheState val;
                        // Only a "podcast_album_detail" row uses the album cache state and a
                        // "playlist" row the playlist state. Episodes and other rows ask
                        // CacheManager by item id.
                        if (listData.getListType().equals("podcast_album_detail")) {
                            val = AudioCacheManager2.getAlbumCacheState(activity, "" + content.getId());
                        } else if (listData.getListType().equals("playlist")) {
                            val = AudioCacheManager2.getPlaylistCacheState(activity, "" + content.getId());
                        } else {
                            val = CacheManager.getCacheState("" + content.getId());
                        }
                        if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                            holder.cacheProgress.setDefaultWhiteColor(R.drawable.background_download_circle,true);
                        } else {
                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,true);
                        }
                        holder.cacheProgress.setNotCachedStateVisibility(true);
                        holder.cacheProgress.setisDefualtImageGray(false);
                        holder.cacheProgress.setData(content.getId(), 0, 0, false, MediaType.TRACK);
                        holder.cacheProgress.showProgressOnly(true);
                        try {
                            holder.cacheProgress.setCacheState(val);
                            holder.cacheProgress.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // The cache state is read again on each tap, with the same
                                    // lookup as at bind time.
                                    AppLogger.logMessage("sam dl","2");
                                    AudioCacheHolder.CacheState val;
                                    if (listData.getListType().equals("podcast_album_detail")) {
                                        val = AudioCacheManager2.getAlbumCacheState(activity, "" + content.getId());
                                    } else if (listData.getListType().equals("playlist")) {
                                        val = AudioCacheManager2.getPlaylistCacheState(activity, "" + content.getId());
                                    } else {
                                        val = CacheManager.getCacheState("" + content.getId());
                                    }
                                    if (HomeActivity.instance != null && HomeActivity.instance.playerService != null) {
                                        if (val == AudioCacheHolder.CacheState.CACHED) {
                                            // Cached items play only when a playlist has more
                                            // tracks than are cached. Example: 12 tracks with 12
                                            // cached does nothing, while 12 with 9 cached plays.
                                            if (listData.getListType().equals("playlist") &&
                                                    (content.getTrackCount() > (AudioCacheManager2.getCachedTrackCount(activity, "" + content.getId())))) {
                                                MediaItem item = AppUtils2.toMediaItem(content);
                                                if (item != null) {
                                                    if(cacheEnabled) {
                                                        String typ = SourceManager.getLastSource();
                                                        if(!TextUtils.isEmpty(typ) && typ.equals("download_albums")){
                                                            item.setSourceSection("download_recommended_album");
                                                        }else if(!TextUtils.isEmpty(typ) && typ.equals("download_playlists")){
                                                            item.setSourceSection("download_recommended_playlist");
                                                        }
                                                    }
                                                    HomeActivity.instance.playItem(item);
                                                }
                                            }

                                        } else if (val == AudioCacheHolder.CacheState.NOT_CACHED) {
                                            // An uncached item turns the indicator white, then
                                            // plays, with the same download source retagging as
                                            // album tiles.
                                            holder.cacheProgress.setDefaultWhiteColor(Color.WHITE,false);
                                            MediaItem item = AppUtils2.toMediaItem(content);
                                            if (item != null) {
                                                if(cacheEnabled) {
                                                    String typ = SourceManager.getLastSource();
                                                    if(!TextUtils.isEmpty(typ) && typ.equals("download_albums")){
                                                        item.setSourceSection("download_recommended_album");
                                                    }else if(!TextUtils.isEmpty(typ) && typ.equals("download_playlists")){
                                                        item.setSourceSection("download_recommended_playlist");
                                                    }
                                                }
                                                HomeActivity.instance.playItem(item);
                                            }
                                        }
                                    }
                                }
                            });
                        }catch (Exception error){
                            error.printStackTrace();
                        }
                        // Made visible only after setup succeeds; with caching off, the else
                        // branch hides it.
                        holder.cacheProgress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else {
                holder.cacheProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the row and redraws every tile, with no diffing. Holders are rebound, and each bind
     * runs getListingContent again on the new data.
     */
    public void setListData(HomeListingData listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Needed by most tap handlers; set it before the user can tap tiles.
     */
    public void setItemListener(ContentListener itemListener) {
        this.itemListener = itemListener;
    }
    /**
     * Read only in holder constructors, so it affects holders created after the call.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * A non-static inner class, so it reads the adapter's textColor, cacheEnabled,
     * favoritesEnabled and activity as they are when the holder is built.
     */
    private class AlbumViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        public ImageView poster;
        CustomAllFavoriteView favorite;
        public CustomCacheStateProgressBar cacheProgress;
        View card;

        public AlbumViewHolder(View view) {
            super(view);
            // The layout must provide every view looked up here; the bind methods use title,
            // poster, card and cacheProgress without null checks.
            title = view.findViewById(R.id.text_title);
            poster = view.findViewById(R.id.iv_poster);
            ImageView selector = view.findViewById(R.id.iv_selector);
            card = view.findViewById(R.id.card_view);
            cacheProgress = view.findViewById(R.id.player_queue_progress_cache_state);

            if(textColor!= 0) {
                title.setTextColor(textColor);
            }
            if (cacheEnabled) {
                // The indicator is sized from a dimension resource only when caching is on; the
                // cast truncates the pixel value.
                cacheProgress.setSize((int) (activity.getResources().getDimension(R.dimen.my_play_offline_button_size)));
            }
            favorite = view.findViewById(R.id.customFavoriteView);
            favorite.setMediaFavouriteIcons();
            // Visibility is fixed here from favoritesEnabled; bindAlbum only fills the view's
            // data.
            if(favorite!=null) {
                if(favoritesEnabled) {
                    favorite.setVisibility(View.VISIBLE);
                } else {
                    favorite.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The lightest holder: title, artwork and card, with the optional text colour applied once at
     * creation.
     */
    private class RadioViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        public ImageView poster;
        View card;

        public RadioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            poster = view.findViewById(R.id.iv_poster);
            card = view.findViewById(R.id.card_view);

            if(textColor!= 0) {
                title.setTextColor(textColor);
            }
        }
    }

    /**
     * Holds a song tile's views. When favourites are on, the favourite view replaces both the play
     * button and the cache indicator.
     */
    private class SongViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        public ImageView poster;
        View card;
        public View playButton;
        public CustomCacheStateProgressBar cacheProgress;
        public CustomAllFavoriteView favorite;

        public SongViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            poster = view.findViewById(R.id.iv_poster);
            ImageView selector = view.findViewById(R.id.iv_selector);
            // bindSong needs the play button to show cache UI and uses it without a null check in
            // its else branch.
            playButton = view.findViewById(R.id.iv_play);
            card = view.findViewById(R.id.card_view);
            cacheProgress = view.findViewById(R.id.player_queue_progress_cache_state);
            // Sized only when caching is on, like the album indicator.
            if (cacheEnabled) {
                cacheProgress.setSize((int) (activity.getResources().getDimension(R.dimen.my_play_offline_button_size)));
            }
            if(textColor!= 0) {
                title.setTextColor(textColor);
            }

            favorite = view.findViewById(R.id.customFavoriteView);
            favorite.setMediaFavouriteIcons();
            if(favorite!=null) {
                if(favoritesEnabled) {
                    favorite.setVisibility(View.VISIBLE);
                    // Both views are hidden here; bindSong's cache branch or non-favourite branch
                    // can show them again.
                    playButton.setVisibility(View.GONE);
                    cacheProgress.setVisibility(View.GONE);
                }else{
                    favorite.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Holds an artist tile, whose square size is computed from the screen width instead of coming
     * from the layout.
     */
    private class ArtistViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        public ImageView poster;

        View card;
        CustomFavoriteView favorite;

        public ArtistViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            poster = view.findViewById(R.id.iv_poster);
            // The follow control uses a different id and class from the favourite views of other
            // tiles.
            favorite = view.findViewById(R.id.iv_follow_state);
            card = view.findViewById(R.id.card_view);

            // Square tile sized so that about 3.5 tiles fit across the screen, minus side margins
            int size = (int) ((AppUtils2.getScreenWidth(activity)
                    - (int) activity.getResources().getDimension(R.dimen.content_padding)) / 3.5);
            // Example: screen width 1080 and content padding 32 gives 1048 / 3.5 = 299.4,
            // truncated to 299. With a 4dp margin of 8 px on each side, 299 - 16 = 283 px.
            size -= ((int) activity.getResources().getDimension(R.dimen.margin_4dp) * 2);

            RelativeLayout parent = view.findViewById(R.id.rlParent);
            // Parent width and height and title width all use size, so the tile stays square and
            // the title lines up with it.
            parent.getLayoutParams().height = size;
            parent.getLayoutParams().width = size;
            title.getLayoutParams().width = size;
            if(textColor!= 0) {
                title.setTextColor(textColor);
            }
            // Artists always show the follow control, regardless of favoritesEnabled.
            favorite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A mood tile has no title; the selector overlay above the poster receives taps.
     */
    private class MoodViewHolder extends RecyclerView.ViewHolder {

        public ImageView poster;
        ImageView selector;

        public MoodViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_poster);
            selector = view.findViewById(R.id.iv_selector);
        }
    }

    /**
     * The card is typed as CardView so bindPodcastCategory can set its background colour per
     * category.
     */
    private class PodcastCategoryViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        CardView card;

        public PodcastCategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            card = view.findViewById(R.id.card_view);

            if(textColor!= 0) {
                title.setTextColor(textColor);
            }
        }
    }

    /**
     * Holds a podcast tile, with a podcast badge that is always visible.
     */
    private class PodcastViewHolder extends RecyclerView.ViewHolder {

        public LanguageTextView title;
        public ImageView poster;
        View card;
        public CustomCacheStateProgressBar cacheProgress;
        CustomAllFavoriteView favorite;

        ImageView podcastIcon;
        public PodcastViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            poster = view.findViewById(R.id.iv_poster);
            ImageView selector = view.findViewById(R.id.iv_selector);
            card = view.findViewById(R.id.card_view);
            podcastIcon = view.findViewById(R.id.iv_podcast);
            podcastIcon.setVisibility(View.VISIBLE);

            cacheProgress = view.findViewById(R.id.player_queue_progress_cache_state);
            // In light mode the title turns black from resources, and textColor is not applied in
            // this holder.
            if (!settings.isDarkMode()) {
                title.setTextColor(view.getResources().getColor(R.color.colorBlack));
            }
            // The cache indicator is sized only when caching is on, like in the album and song
            // holders.
            if (cacheEnabled) {
                cacheProgress.setSize((int) (activity.getResources().getDimension(R.dimen.my_play_offline_button_size)));
            }
            favorite = view.findViewById(R.id.customFavoriteView);
            favorite.setMediaFavouriteIcons();
            // Visibility is fixed here from favoritesEnabled; bindPodcast only fills the view's
            // data and media type.
            if(favorite!=null) {
                if(favoritesEnabled) {
                    favorite.setVisibility(View.VISIBLE);
                }else{
                    favorite.setVisibility(View.GONE);
                }
            }

        }
    }
}
