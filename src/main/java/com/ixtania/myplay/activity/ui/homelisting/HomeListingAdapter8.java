/*
 * Lists video items in a RecyclerView. Every row uses one of two layouts, chosen by the listing
 * type string given at construction: a bucket row or a full-width playlist row. Binding stamps
 * each item with a fixed source page and content type, loads its poster and forwards row taps to a
 * ContentListener. It also opens an options popup whose button stays disabled until the popup is
 * dismissed. Bucket rows look up the item's offline cache state on BackgroundExecutor and apply it
 * on the main thread through the adapter's Handler, skipping holders that were rebound meanwhile.
 * Binding the last row asks the owning fragment for more rows, which arrive through addItems, and
 * clearData drops the adapter's references.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.ListingFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BucketOptionsPopup;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.VideoPlaylistOptionsDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeListingAdapter8 extends RecyclerView.Adapter {
    private Activity activity;
    private ContentListener clickListener;
    private List<HomeListingContent> items = new ArrayList<>();
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * adapter; the adapter must be constructed on the main thread for cache results to be applied
     * there.
     */
    private Handler handler=new Handler();
    private ImageLoader imageLoader;
    private String defaultImageKey;
    private ListingFragment fragment;
    /**
     * Decides the view type of every row alike; see getItemViewType.
     */
    private String listingType;

    public HomeListingAdapter8(ListingFragment fragment, Activity activity, String listingType, List<HomeListingContent> items) {
        this.activity = activity;
        this.fragment = fragment;
        this.listingType = listingType;
        // Copied, so later changes to the caller's list do not affect the rows.
        this.items = new ArrayList<>(items);
        this.imageLoader = ImageLoader.getInstance(activity);
        defaultImageKey = ImageLoader.DEFAULT_TAG;
    }

    /**
     * Returns null only when items is null; an out-of-range position throws from List.get.
     */
    private HomeListingContent getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Rows use the content's poster URL unchanged.
     */
    private String getImageUrl(HomeListingContent content) {
        String posterUrl = content.getPosterUrl();
        return posterUrl;
    }

    private void bindVideoPlaylist(final VideoPlaylistViewHolder holder, final int position) {
        HomeListingContent content = getItem(position);
        // The source page and content type are written onto the shared content object on every
        // bind, so the click handlers bound below see these values.
        content.setSourcePage(PageSource.video_playlist_more.toString());
        content.setContentType("video_playlist");
        if (content != null) {
            holder.title.setText(content.getTitle());
            String langSubTitle = content.getSubtitle();
            if (!TextUtils.isEmpty(langSubTitle)) {
                // A subtitle such as "Hindi" is shown as "Hindi Videos". When it is empty the
                // text is cleared, because the holder may be recycled.
                holder.subtitle.setText(langSubTitle + " Videos");
            } else {
                holder.subtitle.setText("");
            }

            try {
                String displayUrl = getImageUrl(content);
                // Cleared first so a recycled row does not keep the previous item's image while
                // loading; the default tile drawable is shown when there is no activity or URL.
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(displayUrl)) {
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    }, displayUrl, holder.poster, R.drawable.background_home_tile_video_default, defaultImageKey);
                } else {
                    holder.poster.setImageResource(R.drawable.background_home_tile_video_default);
                }
            } catch (Error e) {
                AppLogger.logDebug(HomeListingAdapter8.class + ":701", e.toString());
            }

            holder.selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener receives the content object itself, already stamped with
                        // this row's source page.
                        clickListener.onContentClicked(content);
                    }
                }
            });

            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MediaItem item = AppUtils2.convertToMediaItem(content);

                    // Both listener arguments cast the activity, so it must be a HomeActivity;
                    // save is enabled on the popup before it is shown.
                    final VideoPlaylistOptionsDialog popup = new VideoPlaylistOptionsDialog(activity, 1, item, content, position, (HomeActivity) activity, (HomeActivity) activity, PageSource.video_playlist_more.toString(), false, false);
                    popup.setSaveEnabled(true);
                    popup.show(view);
                        // Disabled while the popup is open so a second tap cannot open another
                        // one; only the dismiss listener turns it back on.
                        holder.optionsButton.setEnabled(false);
                    popup.setDismissListener(new VideoPlaylistOptionsDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            holder.optionsButton.setEnabled(true);
                        }
                    });

                }
            });


        }

    }

    private void bindVideoBucket(final VideoViewHolder holder, final int position) {
        HomeListingContent content = getItem(position);
        content.setSourcePage(PageSource.video_bucket_more.toString());
        content.setContentType("video_more");
        if (content != null) {
            holder.title.setText(content.getTitle());
            // Bucket rows fill the second line from the description, not the subtitle.
            String langSubTitle = content.getDescription();
            if (!TextUtils.isEmpty(langSubTitle)) {
                holder.subtitle.setText(langSubTitle);
                holder.subtitle.setVisibility(View.VISIBLE);
            } else {
                // Hidden here and shown again above when a description exists, since a recycled
                // holder may have hidden it for an earlier row.
                holder.subtitle.setVisibility(View.GONE);
            }

            try {
                String displayUrl = getImageUrl(content);
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(displayUrl)) {
                    // Unlike playlist rows, bucket rows load through loadImageOrDefault.
                    imageLoader.loadImageOrDefault(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    }, displayUrl, holder.poster, R.drawable.background_home_tile_video_default, defaultImageKey);
                } else {
                    // With no activity or URL, the loader gets a null callback, URL and key, and
                    // only the default drawable.
                    imageLoader.loadImageOrDefault(null, null, holder.poster, R.drawable.background_home_tile_video_default, null);
                }
            } catch (Error e) {
                AppLogger.logDebug(HomeListingAdapter8.class + ":701", e.toString());
            }

            holder.selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onContentClicked(content);
                    }
                }
            });

            // Cache state is looked up off the main thread, then applied on it
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (activity != null) {
                            // The conversion and the cache lookup run on the background thread,
                            // keyed by the item's id as a string.
                            final MediaItem item = AppUtils2.convertToMediaItem(content);
                            final AudioCacheHolder.CacheState cacheState = AudioCacheManager2.getCacheState(activity.getApplicationContext(), "" + item.getId());
                            // The holder may have been rebound to another position by the time
                            // this runs, so a result for another position is dropped.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.getAdapterPosition() != position) {
                                        return;
                                    }
                                    // Each of these settings is applied on every bind, because a
                                    // recycled holder may still carry another item's bar state.
                                    holder.progressBar.setNotCachedStateVisibility(true);
                                    holder.progressBar.setisDefualtImageGray(true);
                                    holder.progressBar.setData(item.getId(), item.getName(), 0L, false, MediaType.TRACK);
                                    holder.progressBar.showProgressOnly(true);
                                    holder.progressBar.setCacheState(cacheState);
                                    holder.progressBar.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (HomeActivity.activeInstance != null) {
                                                // Save-offline goes through the active HomeActivity
                                                // instance; the tap does nothing when there is none.
                                                HomeActivity.activeInstance.onMediaItemOptionSaveOfflineSelected(item, -1);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e1) {
                        // A failure in the lookup is reported and not rethrown, so the bar keeps
                        // whatever state the previous bind left.
                        AppLogger.reportException(e1);
                    }
                }
            });

            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MediaItem item = AppUtils2.convertToMediaItem(content);


                    // Same pattern as the playlist popup, using BucketOptionsPopup and the bucket
                    // source page; the activity must be a HomeActivity.
                    final BucketOptionsPopup popup = new BucketOptionsPopup(activity, 1, item, position, (HomeActivity) activity, (HomeActivity) activity, PageSource.video_bucket_more.toString(), false);
                    popup.show(view);
                    holder.optionsButton.setEnabled(false);
                    popup.setDismissListener(new BucketOptionsPopup.BucketDismissListener() {
                        @Override
                        public void onDismiss() {
                            holder.optionsButton.setEnabled(true);
                        }
                    });

                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Listing type "22" and any unrecognised type give bucket rows (1); only "video_pl" gives
        // playlist rows (2). The result never depends on position. listingType must be non-null
        // here, and clearData sets it to null.
        if (listingType.equals("22")) {
            return 1;
        } else if(listingType.equals("video_pl")) {
            return 2;
        }
        return 1;
    }

    /**
     * Drops the activity, image loader, default key and listing type, and empties the list with a
     * redraw.
     */
    public void clearData() {
        activity = null;
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
        imageLoader = null;
        defaultImageKey = null;
        listingType = null;
    }

    public void setClickListener(ContentListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addItems(List<HomeListingContent> items) {
        // Copies the new items, appends them and redraws the whole list; items is never null,
        // since it is set at declaration and in the constructor.
        this.items.addAll(new ArrayList<HomeListingContent>(items));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is the same for every position, so each cast matches the holder created in
        // onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindVideoBucket((VideoViewHolder) holder, position);
                break;
            case 2:
                bindVideoPlaylist((VideoPlaylistViewHolder) holder, position);
                break;
        }

        final int itemCount = getItemCount();
        // With 30 rows, binding position 29 calls loadMore; an empty list never triggers it, and
        // each rebind of the last row calls it again.
        if (itemCount > 0 && position == itemCount - 1) {
            if (fragment != null) {
                fragment.loadMore();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // Inflated against the parent without attaching; RecyclerView adds the view
                // itself.
                holder = new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_video, parent, false));
                break;
            case 2:
                holder = new VideoPlaylistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_video_playlist, parent, false));
                break;
            // Any other type also gets a bucket row.
            default:
                holder = new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_listing_video, parent, false));
                break;
        }

        return holder;
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        LanguageTextView title;
        LanguageTextView subtitle;
        ImageView poster;
        GlymphTextView optionsButton;
        ImageView selector;
        public CustomCacheStateProgressBar progressBar;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = (LanguageTextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            optionsButton = (GlymphTextView) itemView.findViewById(R.id.iv_options);
            selector = (ImageView) itemView.findViewById(R.id.iv_selector);
            RelativeLayout rlParent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            subtitle = (LanguageTextView) itemView.findViewById(R.id.text_sub_title);
            // Configured on each bind from the background cache lookup, not here.
            progressBar = (CustomCacheStateProgressBar) itemView.findViewById(R.id.player_queue_progress_cache_state);
        }

    }

    private class VideoPlaylistViewHolder extends RecyclerView.ViewHolder {
        LanguageTextView title;
        LanguageTextView subtitle;
        ImageView poster;
        GlymphTextView optionsButton;
        ImageView selector;
        RelativeLayout parentLayout;

        public VideoPlaylistViewHolder(View itemView) {
            super(itemView);
            title = (LanguageTextView) itemView.findViewById(R.id.text_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            optionsButton = (GlymphTextView) itemView.findViewById(R.id.iv_options);
            selector = (ImageView) itemView.findViewById(R.id.iv_selector);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            subtitle = (LanguageTextView) itemView.findViewById(R.id.text_sub_title);
            try {
                // Uses the outer adapter's activity, so the activity must still be set when
                // holders are created.
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                int windowWidth = -1;
                // Display.getSize exists only from API level 13, so older devices read the width
                // directly.
                if (Build.VERSION.SDK_INT < 13) {
                    windowWidth = display.getWidth();
                } else {
                    Point size = new Point();
                    display.getSize(size);
                    windowWidth = size.x;
                }
                // Full-width tile with a roughly 16:9 height
                int windowHeight = (int) (windowWidth / 1.7778);
                AppLogger.logNotice("MediaTiledapter screenWidth:" + windowWidth + ":" + windowHeight);
                // Set on the inflated layout params, so every playlist tile spans the full screen
                // width at the derived height.
                parentLayout.getLayoutParams().height = windowHeight;
                parentLayout.getLayoutParams().width = windowWidth;
            } catch (Error e) {
                // Only Error is caught; the failure is logged and the tile keeps its inflated
                // size.
                AppUtils2.logLayoutError();
            }

        }
    }

}
