/*
 * Feeds a RecyclerView of home-listing tiles, using one tile layout for the whole list based on
 * the listingType string given at construction: artist or radio, mood, podcast category, podcast,
 * or album by default. getItemViewType maps listingType to a number, onCreateViewHolder inflates
 * the matching holder and squares it to tileSize, and onBindViewHolder sends each row to a bind
 * method. That method tags the item with a page source, loads its image and wires its tap
 * handlers. Taps are routed to the ContentListener set through setListener, to the SearchCategory
 * fragment, or to HomeActivity.instance, and most tile taps do nothing while no listener is set.
 * Items live in a private list that addItems grows and release clears.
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
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.services.FavoriteArtistService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.SearchCategory;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ImageLoader.ImageLoadCallback;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.List;

public class HomeListingAdapter7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The adapter's own list; the constructor replaces this empty initial value with a copy, and
     * getItems hands out this same instance.
     */
    private List<HomeListingContent> items = new ArrayList<HomeListingContent>();

    private ImageLoader imageLoader;

    private ContentListener listener;

    /**
     * Decides the view type of every row and whether artist-specific images and follow buttons are
     * used; release sets it to null.
     */
    private String listingType;
    /**
     * Tag passed with every URL-based image load; it starts as ImageLoader.defaultTag and is
     * nulled by release.
     */
    private String imageKey;
    /**
     * Pixel width and height given to each tile's root view when a holder is created, so later
     * changes would affect only holders created afterwards.
     */
    private int tileSize;
    /**
     * Receives onContentUpdated calls, and its bucketTitle is read for tap analytics.
     */
    private SearchCategory fragment;


    public HomeListingAdapter7(SearchCategory fragment, Activity activity, String listingType, List<HomeListingContent> items, int tileSize) {
        this.activity = activity;
        this.fragment = fragment;
        this.listingType = listingType;
        // The incoming list is copied so that later changes to the caller's list cannot shift
        // positions here; a null list throws at this line.
        this.items = new ArrayList<>(items);
        this.imageLoader = ImageLoader.getInstance(this.activity);
        this.imageKey = ImageLoader.defaultTag;
        this.tileSize = tileSize;
    }

    /**
     * Guards only against a null list; a position outside the list still throws
     * IndexOutOfBoundsException.
     */
    private HomeListingContent getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    private String getImageUrl(HomeListingContent content) {
        return content.getImageUrl();
    }

    /**
     * Fills a generic album-style tile: title, podcast badge, artwork, play icon and a tap handler
     * whose routing depends on the item's type code.
     */
    private void bindAlbum(AlbumViewHolder holder, int position) {

        final HomeListingContent content = getItem(position);
        // The source fields are overwritten on every bind, so anything that later reads them sees
        // the item as coming from the music-more page section.
        content.setSource(PageSource.musicmore.toString());
        content.setSourceSection("music_more");
        if (content != null) {

            holder.title.setText(content.getTitle());

            // The badge shows for type codes "110" and "109", compared without regard to case, and
            // is hidden otherwise so a recycled holder does not keep a stale badge.
            if (content.getType() != null && (content.getType().equalsIgnoreCase("110") || content.getType().equalsIgnoreCase("109"))) {
                holder.podcast.setVisibility(View.VISIBLE);
            } else {
                holder.podcast.setVisibility(View.GONE);
            }

            try {
                String imageUrl = getImageUrl(content);
                // Clearing the bitmap first stops a recycled holder from showing the previous
                // tile's artwork while the new image loads.
                holder.poster.setImageBitmap(null);

                if ((activity != null) && (!TextUtils.isEmpty(imageUrl))) {
                    // The callback does nothing on success or error; the loader is left to apply
                    // the placeholder itself.
                    ImageLoadCallback callback = new ImageLoadCallback() {

                        public void onSuccess() {
                        }

                        public void onError() {
                        }

                    };
                    this.imageLoader.loadImage(callback, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, this.imageKey);
                } else {
                    // With no activity or no URL the loader is still called, but with no URL or
                    // tag, so that only the default album drawable is supplied.
                    this.imageLoader.loadImage(null, null, holder.poster, R.drawable.background_home_tile_album_default, null);
                }
            } catch (Error e) {
                // Only Error subclasses such as OutOfMemoryError are caught here; the tile then
                // stays without artwork and binding goes on.
                AppLogger.logDebug(HomeListingAdapter7.class + ":701", e.toString());

            }

            // The play overlay is shown only for type "21"; this is an exact, case-sensitive
            // match, unlike the badge check above.
            if (content.getType().equals("21"))
                holder.play.setVisibility(View.VISIBLE);
            else
                holder.play.setVisibility(View.GONE);

            /**
             * Listen to when the tile is clicked.
             */
            holder.selector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // The reported position is one-based, so the first tile, at position 0, is
                        // tracked as 1.
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), fragment.bucketTitle, AppUtils2.getAnalyticsLabel(content), position + 1);

                        // For type "21" a queue of at most ten items starting at the tapped tile
                        // is attached to it. With 25 items, tapping position 3 copies positions 3
                        // to 12, while tapping position 20 fails the size check (25 < 30) and
                        // copies positions 20 to 24.
                        if (content.getType().equals("21")) {

                            // True when at least ten items remain from the tapped position onward,
                            // which is the only case with a full ten-item window.
                            if (items.size() >= position + 10) {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < position + 10; i++) {
                                    newListing.add(items.get(i));
                                }
                                // The queue is stored on the tapped item itself, so the receiver
                                // gets the item and its following items in one object.
                                content.setContentList(newListing);
                                listener.onContentSelected(content);
                            } else {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < items.size(); i++) {
                                    newListing.add(items.get(i));
                                }
                                content.setContentList(newListing);
                                // A shorter queue goes to the fragment when one exists and falls
                                // back to the listener otherwise.
                                if (fragment != null) {
                                    fragment.onContentUpdated(content);
                                } else {
                                    listener.onContentSelected(content);
                                }
                            }

                        } else if (content.getType().equals("110") && items.size() >= 1) {

                            // Type "110" gets a copy of the entire list rather than a window, and
                            // HomeActivity also receives the list and the tapped position.
                            List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                            for (int i = 0; i < items.size(); i++) {
                                newListing.add(items.get(i));
                            }
                            content.setContentList(newListing);
                            HomeActivity.instance.onContentClicked(content, items, position);

                        } else {
                            // Any other type is handed to HomeActivity only if its static instance
                            // is currently set.
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.onContentClicked(content, items, position);
                            }
                        }
                    }
                }

            });
        }

    }

    /**
     * Mood tiles show artwork only and pass taps straight to the listener, without analytics or
     * queue building.
     */
    private void bindMood(MoodViewHolder holder, int position) {

        final HomeListingContent content = getItem(position);
        content.setSource(PageSource.musicmore.toString());
        content.setSourceSection("music_more");
        if (content != null) {

            try {
                String imageUrl = content.getImageUrl();
                holder.poster.setImageBitmap(null);

                if ((activity != null) && (!TextUtils.isEmpty(imageUrl))) {
                    ImageLoadCallback callback = new ImageLoadCallback() {

                        public void onSuccess() {
                        }

                        public void onError() {
                        }

                    };
                    this.imageLoader.loadImage(callback, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, this.imageKey);
                } else {
                    this.imageLoader.loadImage(null, null, holder.poster, R.drawable.background_home_tile_album_default, null);
                }

                /**
                 * Listen to when the tile is clicked.
                 */
                holder.selector.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onContentSelected(content);
                        }

                    }

                });

            } catch (Error e) {
                AppLogger.logDebug(HomeListingAdapter7.class + ":701", e.toString());

            }

        }

    }

    /**
     * Podcast-category tiles have no image: each shows a title on a card tinted with the item's
     * own colour, and the card itself takes the tap.
     */
    private void bindPodcastCategory(PodcastCategoryViewHolder holder, int position) {

        final HomeListingContent content = getItem(position);
        content.setSource(PageSource.musicmore.toString());
        content.setSourceSection("music_more");
        if (content != null) {

            holder.title.setText(content.getTitle());

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which is not caught here.
            holder.cardView.setCardBackgroundColor(Color.parseColor(content.getBackgroundColor()));

            /**
             * Listen to when the tile is clicked.
             */
            holder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), fragment.bucketTitle, AppUtils2.getAnalyticsLabel(content), position + 1);

                        if (content.getType().equals("21")) {

                            if (items.size() >= position + 10) {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < position + 10; i++) {
                                    newListing.add(items.get(i));
                                }
                                content.setContentList(newListing);
                                listener.onContentSelected(content);
                            } else {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < items.size(); i++) {
                                    newListing.add(items.get(i));
                                }
                                content.setContentList(newListing);
                                if (fragment != null) {
                                    fragment.onContentUpdated(content);
                                } else {
                                    listener.onContentSelected(content);
                                }
                            }

                        } else if (content.getType().equals("podcastCategoriesBucket") && items.size() >= 1) {

                            List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                            for (int i = 0; i < items.size(); i++) {
                                newListing.add(items.get(i));
                            }
                            content.setContentList(newListing);
                            HomeActivity.instance.onContentClicked(content, items, position);

                        } else {
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.onContentClicked(content, items, position);
                            }
                        }
                    }
                }

            });

        }

    }

    /**
     * Podcast tiles always show the podcast badge and route every tap to HomeActivity, attaching a
     * queue first only for type "110".
     */
    private void bindPodcast(PodcastViewHolder holder, int position) {

        final HomeListingContent content = getItem(position);
        content.setSource(PageSource.musicmore.toString());
        content.setSourceSection("music_more");
        if (content != null) {

            holder.title.setText(content.getTitle());
            holder.podcast.setVisibility(View.VISIBLE);

            try {
                String imageUrl = getImageUrl(content);
                holder.poster.setImageBitmap(null);

                if ((activity != null) && (!TextUtils.isEmpty(imageUrl))) {
                    ImageLoadCallback callback = new ImageLoadCallback() {

                        public void onSuccess() {
                        }

                        public void onError() {
                        }

                    };
                    this.imageLoader.loadImage(callback, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, this.imageKey);
                } else {
                    this.imageLoader.loadImage(null, null, holder.poster, R.drawable.background_home_tile_album_default, null);
                }
            } catch (Error e) {
                AppLogger.logDebug(HomeListingAdapter7.class + ":701", e.toString());

            }

            if (content.getType().equals("21"))
                holder.play.setVisibility(View.VISIBLE);
            else
                holder.play.setVisibility(View.GONE);
            /**
             * Listen to when the tile is clicked.
             */
            holder.selector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), fragment.bucketTitle, AppUtils2.getAnalyticsLabel(content), position + 1);

                        // A type "110" item gets the same window of at most ten items as album
                        // tiles. With 8 items and a tap at position 5, positions 5 to 7 are
                        // copied.
                        if (content.getType().equals("110")) {

                            if (items.size() >= position + 10) {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < position + 10; i++) {
                                    newListing.add(items.get(i));
                                }
                                content.setContentList(newListing);
                            } else {
                                List<HomeListingContent> newListing = new ArrayList<HomeListingContent>();
                                for (int i = position; i < items.size(); i++) {
                                    newListing.add(items.get(i));
                                }
                                content.setContentList(newListing);
                            }

                        }

                        // This call runs for every podcast tap, whether or not a queue was
                        // attached above.
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.onContentClicked(content, items, position);
                        }
                    }

                }

            });

        }
    }

    /**
     * Binds artist and radio tiles; artist listings use a separate image call with the artist
     * placeholder and get a working follow button.
     */
    private void bindArtist(RadioViewHolder holder, int position) {

        final HomeListingContent content = getItem(position);
        content.setSource(PageSource.musicmore.toString());
        content.setSourceSection("music_more");
        if (content != null) {

            holder.title.setText(content.getTitle());

            try {
                String imageUrl = getImageUrl(content);
                holder.poster.setImageBitmap(null);

                if ((activity != null) && (!TextUtils.isEmpty(imageUrl))) {

                    // Artist and artist-detail listings load through displayImage with the
                    // activity and the artist placeholder; other listings such as live radio use
                    // the album placeholder.
                    if (listingType.equals("artist") || listingType.equals("artist_detail")) {
                        this.imageLoader.displayImage(activity, new ImageLoadCallback() {

                            public void onSuccess() {
                            }

                            public void onError() {
                            }

                        }, imageUrl, holder.poster, R.drawable.ic_artist_default, this.imageKey);
                    } else {
                        ImageLoadCallback callback = new ImageLoadCallback() {

                            public void onSuccess() {
                            }

                            public void onError() {
                            }

                        };
                        this.imageLoader.loadImage(callback, imageUrl, holder.poster, R.drawable.background_home_tile_album_default, this.imageKey);
                    }

                } else {
                    // Without a URL the placeholder is set straight on the view, not routed
                    // through the loader as in the other bind methods.
                    if (listingType.equals("artist") || listingType.equals("artist_detail")) {
                        holder.poster.setImageResource(R.drawable.ic_artist_default);
                    } else {
                        holder.poster.setImageResource(R.drawable.background_home_tile_album_default);
                    }
                }


            } catch (Error e) {
                AppLogger.logDebug(HomeListingAdapter7.class + ":701", e.toString());

            }

            /**
             * Listen to when the tile is clicked.
             */
            holder.selector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onContentSelected(content);
                    }

                }

            });

            // The follow view is keyed by the item's id with MediaType.ARTIST_OLD.
            holder.followView.setData(content.getId(), MediaType.ARTIST_OLD);
            holder.followView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    /**
                     * Refresh the follow state from the followed artists.
                     */
                    boolean isFollowed = FavoriteArtistService.isFollowed("" + content.getId());
                    // The follow state is read again from FavoriteArtistService on each tap,
                    // rather than taken from the value stored when the item was loaded.
                    content.setFollowState((isFollowed) ? 1 : 0);

                    // An artist who is already followed is left unchanged by this tap.
                    if (content.getFollowState() == 1) {
                        return; // unfollow is not handled here.

                    } else {
                        /**
                         * Toggle the follow state.
                         */
                        content.setFollowState(content.getFollowState() == 0 ? 1 : 0);

                        // Since the state was 0 before the toggle, it is now 1 and the followed
                        // icon appears at once, before HomeActivity handles the follow request.
                        if (content.getFollowState() == 1) {
                            holder.followView.setImageResource(R.drawable.ic_artist_followed);
                        } else {
                            holder.followView.setImageResource(R.drawable.ic_artist_add_follow);
                        }

                        /**
                         * Pass the artist on to be followed.
                         */
                        MediaItem mediaItem = AppUtils2.toMediaItem(content);
                        // The artist is converted to a MediaItem and sent with its row position,
                        // but only while HomeActivity.instance is set.
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.followArtist(mediaItem, position);
                        }

                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Counts the adapter's private list, which is 0 after release.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores the position, so every row in one adapter has the same type: 3 for radio and
        // artists, 4 for moods, 5 for podcast categories, 6 for podcasts, and 1 otherwise.
        if (listingType.equals("live_radio") || listingType.equals("artist") || listingType.equals("artist_detail"))
            return 3;
        else if (listingType.equals("moodsBucketList"))
            return 4;
        else if (listingType.equals("podcastCategoriesBucket"))
            return 5;
        else if (listingType.equals("109") || listingType.equals("110") || listingType.equals("podcast_detail"))
            return 6;
        else
            return 1;

    }

    /**
     * Returns the live internal list, not a copy; changing it alters what the adapter shows
     * without any change notification.
     */
    public List<HomeListingContent> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The same mapping chose the holder in onCreateViewHolder, which keeps each cast below in
        // line with the holder class actually created.
        switch (getItemViewType(position)) {
            case 6:
                bindPodcast((PodcastViewHolder) holder, position);
                break;
            case 5:
                bindPodcastCategory((PodcastCategoryViewHolder) holder, position);
                break;
            case 4:
                bindMood((MoodViewHolder) holder, position);
                break;
            case 3:
                bindArtist((RadioViewHolder) holder, position);
                break;
            case 1:
                bindAlbum((AlbumViewHolder) holder, position);
                break;

        }

        // Each time the last row is bound, the fragment is called with null. With 12 items this
        // happens when position 11 binds, and again whenever that row is rebound.
        if (getItemCount() > 0) {
            if (position == getItemCount() - 1) {
                if (fragment != null) {
                    fragment.onContentUpdated(null);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 6:
                // Podcast and album tiles inflate the same layout but are wrapped in different
                // holder classes, which decide how they are bound.
                holder = new PodcastViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_album, viewGroup, false));
                break;
            case 5:
                holder = new PodcastCategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_podcast_category, viewGroup, false));
                break;
            case 4:
                holder = new MoodViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_mood, viewGroup, false));
                break;
            case 3:
                holder = new RadioViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_radio, viewGroup, false));
                break;
            case 1:
            // Unrecognised types fall through to the album holder.
            default:
                holder = new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_album, viewGroup, false));
                break;
        }

        return holder;
    }

    /**
     * Drops the activity, items, loader and listing type; the list is cleared and the view
     * notified before the other fields are nulled.
     */
    public void release() {
        activity = null;
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
        imageLoader = null;
        imageKey = null;
        listingType = null;

    }

    /**
     * Click handlers read this field when the tap happens, so a listener set after binding still
     * receives taps on rows that are already shown.
     */
    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    public void addItems(List<HomeListingContent> listOfContent) {

        // Artist listings with new content that AppUtils2.isEmpty reports as non-empty get a range
        // insert starting at the old size. With 20 items, adding 10 notifies positions 20 to 29.
        // Every other case triggers a full refresh.
        if (listingType.equals("artist") && !AppUtils2.isEmpty(listOfContent)) {

            int position = items.size();
            // Appending at the end keeps the positions already captured by bound click handlers
            // valid.
            items.addAll(new ArrayList<>(listOfContent));
            notifyItemRangeInserted(position, listOfContent.size());
        } else {

            items.addAll(new ArrayList<HomeListingContent>(listOfContent));
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the album tile views; the rlParent root is made a tileSize square when the holder is
     * created.
     */
    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        ImageView poster, play, selector;
        ImageView podcast;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            poster = itemView.findViewById(R.id.iv_poster);
            podcast = itemView.findViewById(R.id.iv_podcast);
            selector = itemView.findViewById(R.id.iv_selector);
            play = itemView.findViewById(R.id.iv_play);

            RelativeLayout view1 = itemView.findViewById(R.id.rlParent);

            view1.getLayoutParams().height = tileSize;
            view1.getLayoutParams().width = tileSize;

        }
    }

    /**
     * Matches the album holder field for field, since both use the same layout; only the bind
     * method differs.
     */
    private class PodcastViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        ImageView poster, play, selector;
        ImageView podcast;

        public PodcastViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            poster = itemView.findViewById(R.id.iv_poster);
            selector = itemView.findViewById(R.id.iv_selector);
            podcast = itemView.findViewById(R.id.iv_podcast);
            play = itemView.findViewById(R.id.iv_play);

            RelativeLayout view1 = itemView.findViewById(R.id.rlParent);

            view1.getLayoutParams().height = tileSize;
            view1.getLayoutParams().width = tileSize;

        }
    }

    /**
     * Holds artist and radio tiles, centring the title and deciding once at creation whether the
     * follow button is visible.
     */
    private class RadioViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        ImageView poster, selector;
        CustomFavoriteView followView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            poster = itemView.findViewById(R.id.iv_poster);
            selector = itemView.findViewById(R.id.iv_selector);
            followView = itemView.findViewById(R.id.iv_follow_state);

            RelativeLayout view1 = itemView.findViewById(R.id.rlParent);

            view1.getLayoutParams().height = tileSize;
            view1.getLayoutParams().width = tileSize;

            // The cast assumes the title's parent is a RelativeLayout in item_more_listing_radio;
            // any other parent would throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            title.setLayoutParams(params);

            // Decided once per holder because listingType does not change for a given adapter.
            if (listingType.equals("artist") || listingType.equals("artist_detail"))
                followView.setVisibility(View.VISIBLE);
            else
                followView.setVisibility(View.GONE);

        }
    }

    /**
     * Mood tiles keep the layout's own size; tileSize is not applied to them.
     */
    private class MoodViewHolder extends RecyclerView.ViewHolder {
        ImageView poster, selector;

        public MoodViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_poster);
            selector = itemView.findViewById(R.id.iv_selector);
        }
    }

    /**
     * In this layout the rlParent id refers to a CardView, which is sized to tileSize and receives
     * the tap handler in bindPodcastCategory.
     */
    private class PodcastCategoryViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        CardView cardView;

        public PodcastCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            cardView = itemView.findViewById(R.id.rlParent);

            cardView.getLayoutParams().height = tileSize;
            cardView.getLayoutParams().width = tileSize;

        }
    }

}
