/*
 * Fills a row of either podcast cards or square artist tiles, chosen once by the mediaType string
 * given to the constructor. onCreateViewHolder and onBindViewHolder make the same comparison, so
 * each holder is cast to the type it was built as. Binding sets the text and starts an image load.
 * The artist path picks a density-matched URL, crops the bitmap to a centred square and tags the
 * view with the URL to drop stale results. The podcast path hands the URL to the ImageLoader with
 * an album placeholder. Taps on a card or its title go to the MediaItemClickListener set through
 * setClickListener.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.ui.listeners.MediaItemClickListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAllFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.Utils;

import java.util.List;

public class HomeMediaAdapter extends RecyclerView.Adapter {

    private List<MediaItem> mediaItems;
    private Activity activity;
    private MediaItemClickListener clickListener;
    /**
     * Compared with MediaType.PODCAST.toString(); any other value, including an unknown one,
     * selects the artist layout.
     */
    private String mediaType;
    private ImageLoader imageLoader;
    private String imageDirectory;
    private DataManager settingsManager;

    public HomeMediaAdapter(Activity activity, List<MediaItem> mediaItems, String mediaType) {
        this.mediaItems = mediaItems;
        this.activity = activity;
        this.mediaType = mediaType;
        imageLoader = ImageLoader.getInstance(activity);
        settingsManager = DataManager.getInstance(activity);
        // Passed as the last argument of each podcast loadImage call.
        imageDirectory = ImageLoader.DEFAULT_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on the adapter-wide mediaType, so viewType is not consulted and
        // all rows share one holder class.
        if (mediaType.equals(MediaType.PODCAST.toString()))
            return new PodcastViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_similar_podcast, parent, false));
        else
            return new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_category_artist_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This check is the same as in onCreateViewHolder, so the cast below matches the holder
        // that was created.
        MediaItem item = mediaItems.get(position);
        if (mediaType.equals(MediaType.PODCAST.toString())) {
            PodcastViewHolder podcastViewHolder = (PodcastViewHolder) holder;
            podcastViewHolder.titleView.setText(item.getTitle());
            podcastViewHolder.subTitleView.setText(item.getSubtitle());
            bindPodcastImage(podcastViewHolder, item);

            podcastViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setClickListener must have been called before a card is tapped, since the
                    // listener is used without a null check.
                    clickListener.onMediaItemClick(item);
                }
            });
            podcastViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards title taps to the card so both run the same handler.
                    podcastViewHolder.cardView.performClick();
                }
            });
        } else {
            MediaType mediaType2 = MediaType.ARTIST_OLD;
            // Marks each artist item as ARTIST_OLD on every bind, before the click handler passes
            // it to the listener.
            item.setMediaType(mediaType2);
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
            artistViewHolder.titleView.setText(item.getTitle());
            bindArtistImage(artistViewHolder, item);

            artistViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMediaItemClick(item);
                }
            });

            artistViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    artistViewHolder.cardView.performClick();
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    public void setClickListener(MediaItemClickListener e) {
        this.clickListener = e;
    }

    private class PodcastViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView titleView, subTitleView;
        ImageView posterView;
        View cardView;

        public PodcastViewHolder(View itemView) {
            super(itemView);
            titleView = (LanguageTextView) itemView.findViewById(R.id.text_title);
            subTitleView = (LanguageTextView) itemView.findViewById(R.id.text_sub_title);
            posterView = (ImageView) itemView.findViewById(R.id.iv_poster);
            ImageView imageViewSelector = (ImageView) itemView.findViewById(R.id.iv_selector);
            ImageView imageViewPlayStatus = (ImageView) itemView.findViewById(R.id.iv_voice_icon);
            cardView = itemView.findViewById(R.id.card_view);

            CustomCacheStateProgressBar customCacheStateProgressBar =(
                    CustomCacheStateProgressBar) itemView.findViewById(R.id.player_queue_progress_cache_state);
            CustomAllFavoriteView customAllFavoriteView = (CustomAllFavoriteView) itemView.findViewById(R.id.customFavoriteView);
        }
    }

    private class ArtistViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView titleView;
        ImageView posterView;
        View cardView;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            titleView = (LanguageTextView) itemView.findViewById(R.id.text_title);
            posterView = (ImageView) itemView.findViewById(R.id.iv_poster);
            cardView = itemView.findViewById(R.id.card_view);
            // The tile is derived from the screen width less content padding. With a 1080 px
            // screen and 32 px padding, 1048 / 3.5 = 299.4, truncated to 299. Two margins are then
            // subtracted, so with an 8 px margin the tile is 283 px square and the title is as
            // wide.
            int padding = (int) activity.getResources().getDimension(R.dimen.content_padding);

            int scrWidth = -padding + Utils.getScreenWidth(activity);

            // Square tile sized so that 3.5 items fit across the screen
            double width3_5th = scrWidth / 3.5;
            int widthDynamic = (int) width3_5th;
            int width = (int) (activity.getResources().getDimension(R.dimen.margin_4dp));
            widthDynamic = widthDynamic - width * 2;

            RelativeLayout rlParent = itemView.findViewById(R.id.rlParent);
            rlParent.getLayoutParams().height = widthDynamic;
            rlParent.getLayoutParams().width = widthDynamic;
            titleView.getLayoutParams().width = widthDynamic;

        }
    }

    /**
     * Looks up the image through AdUnitResolver for the device density bucket and uses the first
     * URL, falling back to item.getImageUrl(). If both are empty it shows the default artist
     * drawable with no load. Clearing the tag there also makes any pending callback for this view
     * ignore its result.
     */
    public void bindArtistImage(ArtistViewHolder artistViewHolder, MediaItem item) {
        String[] images = AdUnitResolver.getImageUrls(item.getImages(), 0, settingsManager.getDensityBucket());
        String imageUrl = "";
        if (images != null && images.length > 0) {
            imageUrl = images[0];
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = item.getImageUrl();
        }

        if (imageUrl == null || imageUrl.length() <= 0) {
            artistViewHolder.posterView.setTag(R.id.iv_poster, null);
            ImageLoader.getInstance(activity).displayImage(null, null, artistViewHolder.posterView,
                    R.drawable.ic_artist_default);
            return;
        }


        // Remember which URL this view is waiting for, and clear the last item's image while it loads.
        final String requestedUrl = imageUrl;
        // Keyed by R.id.iv_poster so the tag does not touch the view's plain tag. A callback
        // applies its result only if the tag still equals its own URL.
        artistViewHolder.posterView.setTag(R.id.iv_poster, requestedUrl);
        // Clears the previous item's bitmap so a recycled tile does not show the wrong artist
        // while loading.
        artistViewHolder.posterView.setImageBitmap(null);

        ImageLoader.getInstance(activity)
                .loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (!requestedUrl.equals(artistViewHolder.posterView.getTag(R.id.iv_poster))) {
                            return;
                        }
                        try {
                            // Crop to a centered square
                            if (bitmap.getWidth() < bitmap.getHeight()) {
                                // A 400×600 bitmap becomes a 400×400 square starting at y = (600 −
                                // 400) / 2 = 100. A 600×400 one starts at x = 100. Square bitmaps
                                // are left as they are.
                                bitmap = Bitmap.createBitmap(bitmap, 0,
                                        (bitmap.getHeight() - bitmap.getWidth()) / 2,
                                        bitmap.getWidth(), bitmap.getWidth());
                            } else if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2,
                                        0, bitmap.getHeight(), bitmap.getHeight());
                            }
                            // Removes a default background that an earlier failed load on this
                            // view may have set.
                            artistViewHolder.posterView.setBackgroundResource(0);
                            artistViewHolder.posterView.setImageBitmap(Utils.processBitmap(bitmap, activity));
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (!requestedUrl.equals(artistViewHolder.posterView.getTag(R.id.iv_poster))) {
                            return;
                        }
                        // On failure the default is set as the background with no bitmap, which
                        // the success path's setBackgroundResource(0) later undoes.
                        artistViewHolder.posterView.setImageBitmap(null);
                        artistViewHolder.posterView.setBackgroundResource(R.drawable.ic_artist_default);
                    }
                });


    }

    /**
     * Clears the poster first, then loads the URL with the album placeholder, or shows only the
     * placeholder when the URL is empty.
     */
    public void bindPodcastImage(PodcastViewHolder podcastViewHolder, MediaItem item) {
        try {
            String imageUrl = item.getImageUrl();
            podcastViewHolder.posterView.setImageBitmap(null);
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                }, imageUrl, podcastViewHolder.posterView, R.drawable.background_home_tile_album_default, imageDirectory);
            } else {
                imageLoader.loadImage(null, null, podcastViewHolder.posterView, R.drawable.background_home_tile_album_default, imageDirectory);
            }
        } catch (Error error) {
            // The catch takes Error, not Exception, so failures such as OutOfMemoryError while
            // starting the load still end with the placeholder shown.
            AppLogger.logDebug(HomeMediaAdapter.class + ":701", error.toString());
            imageLoader.loadImage(null, null, podcastViewHolder.posterView, R.drawable.background_home_tile_album_default, imageDirectory);
        }


    }
}
