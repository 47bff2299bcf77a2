/*
 * Shows recently played entries as cards in a RecyclerView, picking one of four card kinds from
 * each entry's media type: album, playlist, radio (live stations and artists) and podcast.
 * getItemViewType turns the media type into a view type number, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the entry to the bind method for that
 * kind, so the three must agree. Each bind method sets the title, clears and reloads the artwork
 * through the shared ImageLoader, and installs a click handler. That handler logs analytics and
 * routes the tap to the media listener, the playlist listener or the hosting HomeActivity. Both
 * listeners must be set through their setters before the cards that use them are tapped.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContinueListeningListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.CornerTransformation;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.xender_encryption.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ContinueListeningAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate every layout and as a gate for image loads. Radio taps cast it to
     * HomeActivity, so the adapter must be built with that activity whenever radio or artist cards
     * can appear.
     */
    private Activity activity;
    /**
     * Backs the list directly, with no copy made here; it must be non-null, and each entry's media
     * type decides its card kind.
     */
    private List<ContinueListeningItem> items;
    private ImageLoader imageLoader;
    /**
     * Cache tag passed to every image load this adapter makes; it is only ever set to
     * ImageLoader.DEFAULT_TAG.
     */
    private String cacheFolder;
    /**
     * Receives album taps and PLAYLIST taps. It is called with no null check, so it must be set
     * before such a card is tapped.
     */
    private MediaItemListener listener;
    /**
     * Receives MY_PLAYLIST taps once the user is logged in; it is also called without a null
     * check.
     */
    private ContinueListeningListener playlistListener;

    public ContinueListeningAdapter(Activity activity, List<ContinueListeningItem> items) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance(activity);
        this.cacheFolder = ImageLoader.DEFAULT_TAG;
    }

    /**
     * Loads one corner tile of the playlist grid, passing the corner it fills to the loader. The
     * view is cleared only when a load starts, so with a null activity or an empty URL the tile
     * keeps whatever it showed before. Both Exception and Error are caught and logged, so a
     * failing tile does not abort the rest of the bind.
     */
    private void loadTileImage(String imageUrl, ImageView imageView, CornerTransformation.TileCorner tile) {
        try {
            if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                imageView.setImageBitmap(null);
                imageLoader.loadCornerImage(null, imageUrl, imageView, -1,
                        cacheFolder, tile);
            }
        } catch (Exception e) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", e.toString());
        } catch (Error e1) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", e1.toString());
        }
    }

    /**
     * Binds an album card. Only Error is caught around the image load, so a RuntimeException from
     * the resolver or the loader reaches the caller.
     */
    private void bindAlbumHolder(AlbumViewHolder holder, final ContinueListeningItem entry, final int position) {
        holder.title.setText(entry.getTitle());
        try {
            // Starts empty so that entries with no images fall through to the default artwork
            // branch below.
            String imageUrl = "";
            if (entry.getImages() != null) {
                imageUrl = AdUnitResolver.getImageUrl(entry.getImages());
            }
            // Cleared before loading so that a recycled holder does not keep the previous entry's
            // artwork while the new one loads.
            holder.poster.setImageBitmap(null);
            if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                this.imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                }, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, cacheFolder);
            } else {
                // No URL: the loader gets only the default album drawable, with no callback.
                imageLoader.loadImage(null, null, holder.poster, R.drawable.background_home_tile_album_default, cacheFolder);
            }
        } catch (Error e1) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", e1.toString());
        }

        // The handler is replaced on every bind and captures this entry and position, so a tap
        // reports the entry bound last to this holder.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("3131313131", "in");
                AnalyticsTracker.trackEvent(AnalyticsCategory.RecentlyPlayed.toString(),
                        AnalyticsAction.TappedToOpen.toString(),
                        LabelType.Album.toString(), 0L);

                // Builds a minimal MediaItem from the entry: the title fills both title slots, the
                // type is ALBUM and the tab is recently_played, with the other fields left null or
                // zero.
                MediaItem item = new MediaItem(entry.getId(),entry.getTitle(),entry.getTitle(),null,
                        null, null, MediaType.ALBUM.toString()
                        , 0, 0, entry.getMetadata(), 0L, TabType.recently_played.toString());
                item.setSource("recently_played");
                // The artwork rank is 1-based: the card at position 0 is reported as 1.
                CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),"Recently Played","Album",position+1);

                listener.onMediaItemOptionShowDetailsSelected(item, position);
            }
        });

    }

    /**
     * Binds a playlist card in one of three ways. A single cover URL goes into the poster and
     * hides the tile grid. Failing that, an entry with images gets the default thumbnail in the
     * poster and a visible tile grid. With neither, the grid is hidden and only the default
     * thumbnail is loaded.
     */
    private void bindPlaylistHolder(PlaylistViewHolder holder, final ContinueListeningItem entry, final int position) {
        holder.title.setText(entry.getTitle());
        try {
            String url = entry.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                holder.imagesLayout.setVisibility(View.GONE);
                holder.poster.setImageBitmap(null);

                // The URL was already checked above, so the else branch runs only when activity is
                // null.
                if (activity != null && !TextUtils.isEmpty(url)) {
                    this.imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    }, url, holder.poster, R.drawable.background_media_details_playlist_inside_thumb, cacheFolder);
                } else {
                    imageLoader.loadImage(null, null, holder.poster, R.drawable.background_media_details_playlist_inside_thumb, cacheFolder);
                }


            } else if (entry.getImages() != null) {
                // No single cover: show up to four track images as a tiled grid
                String tiles[] = AdUnitResolver.getTileImageUrls(entry.getImages(), 0, DataManager.getCachedDensity());
                // The poster is reset to the default thumbnail here too, so it does not keep an
                // older cover while the grid is visible.
                imageLoader.loadImage(null, null, holder.poster, R.drawable.background_media_details_playlist_inside_thumb, cacheFolder);
                holder.imagesLayout.setVisibility(View.VISIBLE);
                // Each tile is filled only when the array reaches its index, in the order
                // top-left, top-right, bottom-left, bottom-right. With three URLs, tiles 1 to 3
                // load and tile 4 is cleared; a null array clears all four.
                if (tiles != null && tiles.length > 0) {
                    loadTileImage(tiles[0], holder.tile1, CornerTransformation.TileCorner.TOP_LEFT);
                } else {
                    holder.tile1.setImageBitmap(null);
                }
                if (tiles != null && tiles.length > 1) {
                    loadTileImage(tiles[1], holder.tile2, CornerTransformation.TileCorner.TOP_RIGHT);
                } else {
                    holder.tile2.setImageBitmap(null);
                }
                if (tiles != null && tiles.length > 2) {
                    loadTileImage(tiles[2], holder.tile3, CornerTransformation.TileCorner.BOTTOM_LEFT);
                } else {
                    holder.tile3.setImageBitmap(null);
                }
                if (tiles != null && tiles.length > 3) {
                    loadTileImage(tiles[3], holder.tile4, CornerTransformation.TileCorner.BOTTOM_RIGHT);
                } else {
                    holder.tile4.setImageBitmap(null);
                }
            } else {
                // Hidden here as in the cover branch, so a recycled holder that showed a grid does
                // not keep it.
                holder.imagesLayout.setVisibility(View.GONE);
                imageLoader.loadImage(null, null, holder.poster, R.drawable.background_media_details_playlist_inside_thumb, cacheFolder);
            }

        } catch (Error err) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", err.toString());
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged for every playlist tap before the login check, so the event is recorded
                // even when the tap then goes to the login screen.
                AnalyticsTracker.trackEvent(AnalyticsCategory.MusicPage.toString(),
                		AnalyticsAction.BucketTapped.toString(),
                		TabType.recently_played.toString(), 0L);

                // Personal playlists open through the playlist listener with the entry's
                // ContentTag; other playlists open as a MediaItem through the media listener.
                if (entry.getMediaType()== MediaType.MY_PLAYLIST) {
                    // A logged-out user is sent to login and the tap goes no further: there is no
                    // artwork event and no listener call.
                    if(!AppUtils2.isLoggedIn()){
                        AppUtils2.showLoginScreen(activity);
                        return;
                    }

                    ContentTag contentTag = entry.getPlaylist();
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),"Recently Played"
                            ,"Playlist",position+1);

                    playlistListener.onPlaylistSelected(contentTag, position);
                } else {
                    MediaItem item = new MediaItem(entry.getId(),entry.getTitle(),entry.getTitle(),null,
                            null, null, MediaType.PLAYLIST.toString()
                            , 0, 0, entry.getMetadata(), 0L, TabType.recently_played.toString());
                    // Unlike the album path, the playlist's cover URL is copied onto the item.
                    item.setImageUrl(entry.getImageUrl());

                    item.setSource("recently_played");
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),
                            "Recently Played","Playlist",position+1);

                    listener.onMediaItemOptionShowDetailsSelected(item, position);
                }

            }
        });

    }

    /**
     * The poster URL comes from the PodcastDetails payload, and it is read whenever getData()
     * is non null. A getData() of another type throws ClassCastException, which the catch for
     * Error does not cover.
     */
    private void bindPodcastHolder(PodcastViewHolder holder, final ContinueListeningItem entry, final int position) {
        holder.title.setText(entry.getTitle());
        try {
            // Stays empty when there is no payload, which leads to the default album artwork
            // below.
            String imageUrl = "";
            if (entry.getData() != null) {
                imageUrl = ((PodcastDetails) entry.getData()).getPodcast().getImageUrl();
            }
            holder.poster.setImageBitmap(null);
            if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                this.imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                }, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, cacheFolder);
            } else {
                imageLoader.loadImage(null, null, holder.poster, R.drawable.background_home_tile_album_default, cacheFolder);
            }
        } catch (Error e1) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", e1.toString());
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsCategory.RecentlyPlayed.toString(),
                        AnalyticsAction.TappedToOpen.toString(),
                        LabelType.Album.toString(), 0L);

                MediaItem item = new MediaItem(entry.getId(),entry.getTitle(),entry.getTitle(),null,
                        null, null, MediaType.PODCAST.toString()
                        , 0, 0, entry.getMetadata(), 0L, TabType.recently_played.toString());
                item.setSource("recently_played");
                CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),
                        "Recently Played","Album",position+1);

                // The podcast page is opened on the static HomeActivity.instance with the
                // PodcastDetails payload and an empty contents list. When no instance is set, the
                // tap has no effect beyond the analytics calls.
                if (HomeActivity.instance != null) {

                    ArrayList<HomeListingContent> contents = new ArrayList<>();
                    HomeActivity.instance.openPodcastDetails((PodcastDetails) entry.getData(), contents, position);
                }
            }
        });

    }

    /**
     * Binds a live-station or artist card. ARTIST_OLD entries take their image from the artist
     * image resolver; all other entries use the generic one.
     */
    private void bindRadioHolder(RadioViewHolder holder, final ContinueListeningItem entry, final int position) {
        holder.title.setText(entry.getTitle());
        try {
            String imageUrl = null;
            if (entry.getImages() != null) {
                if (entry.getMediaType() == MediaType.ARTIST_OLD) {
                    imageUrl = AdUnitResolver.getArtistImageUrl(entry.getImages());
                } else {
                    imageUrl = AdUnitResolver.getImageUrl(entry.getImages());
                }
            }
            holder.poster.setImageBitmap(null);
            // Album tile by default; both artist types fall back to the square artist placeholder
            // instead.
            int defaultImageId = R.drawable.background_home_tile_album_default;
            if (entry.getMediaType() == MediaType.ARTIST || entry.getMediaType() == MediaType.ARTIST_OLD) {
                defaultImageId = R.drawable.ic_default_artist_square;
            }
            if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                }, imageUrl, holder.poster, defaultImageId, cacheFolder);
            } else {
                imageLoader.loadImage(null, null, holder.poster, defaultImageId, cacheFolder);
            }
        } catch (Error e1) {
            AppLogger.logDebug(ContinueListeningAdapter.class + ":701", e1.toString());
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsCategory.RecentlyPlayed.toString(),
                        AnalyticsAction.TappedToOpen.toString(),
                        LabelType.Radio.toString(), 0L);

                // Live stations are the default. Both artist types switch to artist radio and
                // report the Artist label, so an ARTIST entry starts TOP_ARTISTS_RADIO and is
                // logged as Artist.
                MediaCategoryType categoryType = MediaCategoryType.LIVE_STATIONS;

                String label = "Radio";

                if(entry.getMediaType()==MediaType.ARTIST || entry.getMediaType()==MediaType.ARTIST_OLD){
                    categoryType=MediaCategoryType.TOP_ARTISTS_RADIO;
                    label="Artist";
                }

                // Unlike the other card kinds, the item's type is the entry's own media type
                // rather than a fixed one.
                MediaItem item = new MediaItem(entry.getId(),entry.getTitle(),entry.getTitle(),null,
                        null, null, entry.getMediaType().toString()
                        , 0, 0, entry.getMetadata(), 0L, TabType.recently_played.toString());
                item.setSource("recently_played");

                CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),
                        "Recently Played",label,position+1);


                ((HomeActivity) activity).startRadio(item, categoryType);
            }
        });
    }

    /**
     * Logs the size on every call and needs a non-null list.
     */
    @Override
    public int getItemCount() {
        AppLogger.logNotice("ContinueListeningAdapter Count :::::::::::::::::::::::: " + items.size());
        return items.size();
    }

    /**
     * Maps media type to view type: 4 for podcast, 2 for either playlist type, 3 for live or
     * either artist type, and 1 for everything else. A null media type throws
     * NullPointerException, as any switch on a null enum does. These numbers must match
     * onCreateViewHolder and the branches in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getMediaType()) {
            case PODCAST:
                return 4;
            case MY_PLAYLIST:
                return 2;
            case PLAYLIST:
                return 2;
            case LIVE:
                return 3;
            case ARTIST:
                return 3;
            case ARTIST_OLD:
                return 3;
            default:
                return 1;
        }
    }

    public void setListener(MediaItemListener listener) {
        this.listener = listener;
    }

    public void setPlaylistListener(ContinueListeningListener playlistListener) {
        this.playlistListener = playlistListener;
    }

    /**
     * Podcast cards reuse the album layout with their own holder type, which looks up the same
     * three views. getItemViewType never produces the default case, which falls back to an album
     * card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new AlbumViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_music_continue_listening_album, parent, false));
            case 2:
                return new PlaylistViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_music_continue_listening_playlist, parent, false));
            case 3:
                return new RadioViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_music_continue_listening_radio, parent, false));
            case 4:
                return new PodcastViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_music_continue_listening_album, parent, false));
            default:
                return new AlbumViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_music_continue_listening_album, parent, false));
        }
    }

    /**
     * Every type that getItemViewType maps to the album layout, including album, is bound as an
     * album. The album check is separate from the chain below, which is valid only because those
     * types match none of its branches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContinueListeningItem entry = items.get(position);
        if (getItemViewType(position) == 1) {
            bindAlbumHolder((AlbumViewHolder) holder, entry, position);
        }

        // Each cast relies on getItemViewType having chosen the holder for the same media type. A
        // type added to only one of the three methods makes the cast fail with ClassCastException.
        if(entry.getMediaType() == MediaType.PODCAST) {
            bindPodcastHolder((PodcastViewHolder) holder, entry, position);
        } else if (entry.getMediaType() == MediaType.PLAYLIST || entry.getMediaType() == MediaType.MY_PLAYLIST) {
            bindPlaylistHolder((PlaylistViewHolder) holder, entry, position);
        } else if (entry.getMediaType() == MediaType.LIVE || entry.getMediaType() == MediaType.ARTIST || entry.getMediaType() == MediaType.ARTIST_OLD) {
            bindRadioHolder((RadioViewHolder) holder, entry, position);
        }
    }

    /**
     * Holds the views a podcast card binds, using the same ids as the album holder because both
     * inflate the album layout.
     */
    private class PodcastViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        View card;

        public PodcastViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
        }
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        View card;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Besides the single poster, holds the grid container and its four tile views, which
     * bindPlaylistHolder fills or clears one by one.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        LinearLayout imagesLayout;
        ImageView tile1;
        ImageView tile2;
        ImageView tile3;
        ImageView tile4;
        View card;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.ll_images);
            tile1 = (ImageView) itemView.findViewById(R.id.iv_playlist_tile1);
            tile2 = (ImageView) itemView.findViewById(R.id.iv_playlist_tile2);
            tile3 = (ImageView) itemView.findViewById(R.id.iv_playlist_tile3);
            tile4 = (ImageView) itemView.findViewById(R.id.iv_playlist_tile4);
            card = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Views are looked up once, in the constructor, so every later bind of this holder reuses
     * these references.
     */
    private class RadioViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        View card;

        public RadioViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
        }
    }
}
