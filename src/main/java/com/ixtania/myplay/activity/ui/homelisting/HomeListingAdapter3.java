/*
 * Lays out one home-screen bucket of radio content as cards, with one card kind for the whole
 * bucket chosen by the bucket's type string: era cards for era_radio, artist cards for artist, and
 * mood cards for moodsBucketList and any other type. Every bind goes through getListingContent,
 * which takes the entry from the bucket's items list when present and otherwise from its contents
 * list, and stamps the bucket title and source tab on it. Era and mood taps go to the
 * ContentListener set with setListener, while artist taps start artist radio on the hosting
 * HomeActivity. Each holder sizes its card from the screen width when it is created.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

public class HomeListingAdapter3 extends RecyclerView.Adapter {

    /**
     * Must be non-null: holders read the screen width and dimensions from it, and artist taps cast
     * it to HomeActivity.
     */
    private Activity activity;
    /**
     * The single bucket shown by the adapter. Its type must be non-null because getItemViewType
     * calls equals on it.
     */
    private HomeListingData listingData;
    private ImageLoader imageLoader;
    private String cacheFolder;
    private ContentListener listener;

    public HomeListingAdapter3(Activity activity, HomeListingData listingData) {
        this.activity = activity;
        this.listingData = listingData;
        this.imageLoader = ImageLoader.getInstance(activity);
        this.cacheFolder = ImageLoader.DEFAULT_TAG;
    }

    /**
     * Returns the entry at position with bucket title and source tab stamped onto it, or null when
     * the data has neither contents nor items. Items are checked first here, as in getItemCount,
     * so the count and the lookup come from the same list.
     */
    private HomeListingContent getListingContent(int position) {
        // Default source tab for every bucket except mood buckets.
        String str = TabType.radio.toString();
        if (listingData.getContents() != null && listingData.getItems() == null) {
            HomeListingContent homeListingContent = listingData.getContents().get(position);
            // The title and tab are set on the entry taken from the list, not on a copy.
            homeListingContent.setBucketTitle(listingData.getBucketTitle());
            // Entries of a mood bucket get the mood radio tab; all others get the radio tab.
            if ("moodsBucketList".equals(listingData.getType())) {
                homeListingContent.setSourceTab(TabType.mood_radio.toString());
            } else {
                homeListingContent.setSourceTab(str);
            }
            return homeListingContent;
        } else if (listingData.getItems() != null) {
            HomeListingContent homeListingContent = listingData.getItems().get(position);
            homeListingContent.setBucketTitle(listingData.getBucketTitle());
            if ("moodsBucketList".equals(listingData.getType())) {
                homeListingContent.setSourceTab(TabType.mood_radio.toString());
            } else {
                homeListingContent.setSourceTab(str);
            }
            return homeListingContent;
        } else {
            return null;
        }
    }

    /**
     * Binds an artist card. The artwork loads through displayImage, which, unlike the other binds
     * here, takes the activity; when there is no URL, the artist placeholder is set directly.
     */
    private void bindArtistHolder(ArtistViewHolder holder, final int position) {
        final HomeListingContent content = getListingContent(position);

        if (content != null) {
            holder.title.setText(content.getTitle());
            try {
                String imageUrl = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                    this.imageLoader.displayImage(this.activity, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    }, imageUrl, holder.poster, R.drawable.ic_artist_default, cacheFolder);
                } else {
                    // Set straight on the view rather than through the loader, so no load is
                    // started.
                    holder.poster.setImageResource(R.drawable.ic_artist_default);
                }
            } catch (Error e1) {
                AppLogger.logDebug(HomeListingAdapter3.class + ":701", e1.toString());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the entry to a MediaItem and starts top-artists radio on the
                    // hosting HomeActivity; the cast throws ClassCastException unless the adapter
                    // was built with that activity.
                    MediaItem item = AppUtils2.toMediaItem(content);
                    MediaCategoryType categoryType = MediaCategoryType.TOP_ARTISTS_RADIO;

                    // The rank is 1-based, so the first card reports 1; the analytics name is the
                    // entry's name.
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),content.getName(),"Artist",position+1);

                    ((HomeActivity) activity).showArtistRadio(item, categoryType);

                }
            });

            // Tapping the title runs the card's handler, so both spots do the same thing.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.card.performClick();
                }
            });
        }

    }

    /**
     * Binds an era card, which has no title view; a tap reports the entry to the ContentListener.
     */
    private void bindEraHolder(EraViewHolder holder, final int position) {
        final HomeListingContent content = getListingContent(position);

        if (content != null) {
            try {
                String imageUrl = content.getImageUrl();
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

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap does nothing, not even the analytics event.
                        if (listener != null) {
                            CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Radio", position + 1);
                            listener.onContentClicked(content);
                        }
                    }
                });
            } catch (Error e1) {
                AppLogger.logDebug(HomeListingAdapter3.class + ":701", e1.toString());
            }
        }

    }

    /**
     * Returns 0 when the bucket has neither list, so no bind runs and getListingContent's null
     * case is not reached through binding.
     */
    @Override
    public int getItemCount() {
        if (listingData.getItems() != null) {
            return listingData.getItems().size();
        } else if (listingData.getContents() != null) {
            return listingData.getContents().size();
        }
        return 0;
    }

    /**
     * Every position gets the same type, because the choice depends only on the bucket type:
     * artist gives 2, era_radio gives 1, and moodsBucketList or any other string gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (listingData.getType().equals("artist")) {
            return 2;
        } else if (listingData.getType().equals("moodsBucketList")) {
            return 3;
        } else if (listingData.getType().equals("era_radio")) {
            return 1;
        } else {
            return 3;
        }
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new EraViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_listing_era, parent, false));
            case 2:
                return new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_listing_category_artist_radio, parent, false));
            case 3:
                return new MoodViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_listing_mood, parent, false));
            default:
                return new MoodViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_listing_mood, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No default case is needed, since getItemViewType only returns 1, 2 or 3.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindEraHolder((EraViewHolder) holder, position);
                break;
            case 2:
                bindArtistHolder((ArtistViewHolder) holder, position);
                break;
            case 3:
                bindMoodHolder((MoodViewHolder) holder, position);
                break;
        }
    }

    /**
     * Uses the same loading and tap handling as bindEraHolder; only the holder and its sizing
     * differ.
     */
    private void bindMoodHolder(MoodViewHolder holder, final int position) {
        final HomeListingContent content = getListingContent(position);

        if (content != null) {
            try {
                String imageUrl = content.getImageUrl();
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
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

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getName(), "Radio", position + 1);
                            listener.onContentClicked(content);
                        }
                    }
                });
            } catch (Error e1) {
                AppLogger.logDebug(HomeListingAdapter3.class + ":701", e1.toString());
            }
        }
    }

    private class EraViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        View card;

        public EraViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
            // Resources.getDimension returns pixels, so every size here is in pixels. The square
            // side is the content width divided by 3.2, less a 4dp margin on each side. For
            // example, a 1080 px screen with 32 px padding and an 8 px margin gives (1080 - 32) /
            // 3.2 = 327.5, truncated to 327, then 327 - 16 = 311.
            int parentWidth = (int) ((AppUtils2.getScreenWidth(activity) - (int) activity.getResources()
                    .getDimension(R.dimen.content_padding)) / 3.2);
            parentWidth -= (int) activity.getResources().getDimension(R.dimen.margin_4dp) * 2;

            RelativeLayout parent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            parent.getLayoutParams().height = parentWidth;
            parent.getLayoutParams().width = parentWidth;
        }
    }

    private class MoodViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        View card;

        public MoodViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
            // Width and height both start from the same content width. The height is a third of it
            // and the width is that content width divided by 1.8, each less two margins. With 1048
            // px and an 8 px margin, the height is 349 - 16 = 333 and the width is 582 - 16 = 566,
            // a landscape card.
            int parentWidth = AppUtils2.getScreenWidth(activity)
                    - (int) activity.getResources().getDimension(R.dimen.content_padding);
            int parentHeight = parentWidth / 3;
            parentHeight -= (int) activity.getResources().getDimension(R.dimen.margin_4dp) * 2;

            parentWidth = (int) (parentWidth / 1.8);
            parentWidth -= (int) activity.getResources().getDimension(R.dimen.margin_4dp) * 2;

            RelativeLayout parent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            parent.getLayoutParams().height = parentHeight;
            parent.getLayoutParams().width = parentWidth;
        }
    }

    /**
     * The title is a LanguageTextView, the only text view this adapter binds.
     */
    private class ArtistViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        ImageView poster;
        View card;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            card = itemView.findViewById(R.id.card_view);
            // Uses the same square sizing as the era card but divides by 3.5, so a 1048 px content
            // width with an 8 px margin gives 299 - 16 = 283. The title gets that same width so
            // that it matches the card.
            int parentWidth = (int) ((AppUtils2.getScreenWidth(activity) -  (int) activity.getResources().getDimension(R.dimen.content_padding)) / 3.5);
            parentWidth = parentWidth-(int) activity.getResources().getDimension(R.dimen.margin_4dp) * 2;

            RelativeLayout parent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            parent.getLayoutParams().height = parentWidth;
            parent.getLayoutParams().width = parentWidth;

            title.getLayoutParams().width = parentWidth;
        }
    }

}
