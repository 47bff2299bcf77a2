/*
 * Turns one home-screen bucket into RecyclerView rows, drawing each entry either as a single video
 * tile or as a video playlist card with up to three preview tiles. The bucket's content type picks
 * one view type for every row. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the holder to loadVideoView or loadVideoPlaylistView. Both loaders read
 * the entry through getContent, which stamps it with the bucket name and analytics source, then
 * fill in text, load posters through PicassoUtil and wire taps to the click listener and options
 * popups. The click listener and home-section flag are set after construction, and reloadData
 * swaps in a new bucket and redraws.
 */
package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.FlurryConstants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.QuickActionVideo;
import com.ixtania.myplay.activity.util.QuickActionVideoPlaylist;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.List;

public class HomeVideoListBucketAdapter extends RecyclerView.Adapter {


    /**
     * Serves as the Picasso context and the inflater context, and is cast to HomeActivity whenever
     * an options popup opens, so tapping an options button needs this to be a HomeActivity.
     */
    private Activity activity;
    /**
     * Field containing the data of the Home listing.
     */
    private HomeListingData mHomeListingData;

    /**
     * View type id for single-video rows. getItemViewType returns it, and both onCreateViewHolder
     * and onBindViewHolder switch on it.
     */
    private final int TYPE_VIDEO = 1;

    /**
     * View type id for playlist rows, used the same way as TYPE_VIDEO.
     */
    private final int TYPE_VIDEO_PLAYLIST = 3;

    /**
     * Stays null until setBucketItemClickListener is called. While it is null, every tile tap does
     * nothing, and no tap analytics are sent either.
     */
    private BucketItemClickListener bucketItemClickListener;

    /**
     * Holds on to loaded images, custom Bitmap Setting Handler.
     */
    private PicassoUtil picasso;
    /**
     * Passed with every poster load so those requests share one Picasso tag.
     */
    private String tag;

    /**
     * Read only when a VideoViewHolder is constructed, so it must be set before rows are created
     * to affect them.
     */
    private boolean isHomeSection = false;

    /**
     * Constructor.
     *
     * @param activity      reference for the container activity.
     * @param mHomeListingData Field containing the data of the Home listing.
     */
    public HomeVideoListBucketAdapter(final Activity activity, final HomeListingData mHomeListingData) {
        this.activity = activity;
        this.mHomeListingData = mHomeListingData;
        // One loader is created per adapter and reused for every poster and for cancelling stale
        // requests in clearTile.
        picasso = PicassoUtil.with(activity);
        tag = PicassoUtil.PICASSO_TAG;

    }

    /**
     * Returns the entry at position and mutates it in place, setting its bucket name and source.
     * The content list wins over the data list, matching getItemCount, so a position counted there
     * always indexes the same list.
     */
    private HomeListingContent getContent(int position) {
        // Default source when the bucket is not recommended or the type id matches none of the
        // three cases.
        String source = FlurryConstants.IxtaniaSource.video_bucket.toString();
        if (mHomeListingData.getContent() != null) {
            HomeListingContent content = mHomeListingData.getContent().get(position);
            content.setBucket_name(mHomeListingData.getBucketName());
            // Example: in a recommended bucket, type id "1" gives recommended_album, "playlist"
            // gives recommended_playlist and "artist_detail" gives recommended_artist_radio. In a
            // bucket that is not recommended, all three keep video_bucket.
            if (content.getTypeid().equals("1") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_album.toString();
            } else if (content.getTypeid().equals("playlist") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_playlist.toString();
            } else if (content.getTypeid().equals("artist_detail") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_artist_radio.toString();
            }
            content.setSource(source);
            // The Firebase source is fixed to "video_home" here whatever the type id.
            content.setFirbasessource("video_home");
            return content;
        } else if (mHomeListingData.getData() != null) {
            HomeListingContent content1 = mHomeListingData.getData().get(position);
            content1.setBucket_name(mHomeListingData.getBucketName());
            if (content1.getTypeid().equals("1") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_album.toString();
            } else if (content1.getTypeid().equals("playlist") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_playlist.toString();
            } else if (content1.getTypeid().equals("artist_detail") && mHomeListingData.isRecommended()) {
                source = FlurryConstants.IxtaniaSource.recommended_artist_radio.toString();
            }
            content1.setSource(source);
            content1.setFirbasessource("video_home");
            return content1;
        }
        // Returned when both lists are null. Both loaders then bind nothing, which cannot happen
        // in practice because getItemCount reports zero rows in that case.
        return null;
    }

    /**
     * Binds a playlist card. The header shows the name and video count, details 0, 1 and 2 fill
     * the main, first and second tiles, and every tile is cleared first so a recycled row keeps
     * nothing from its previous binding.
     */
    private void loadVideoPlaylistView(final PlaylistViewHolder holder, final int position) {
        final HomeListingContent content = getContent(position);
        if (content != null) {
            // Replaces the source and Firebase source that getContent set with playlist values
            // before anything reads them.
            content.setSource(FlurryConstants.IxtaniaSource.video_playlist.toString());
            content.setFirbasessource("video_playlist");
            holder.playlistName.setText(content.getContentTitle());
            // Example: a movie count of 12 shows as "12 Videos".
            holder.movieCount.setText(content.getMovieCount() + " Videos");
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    // Built at tap time so the popup reflects the content as it is then, including
                    // the source set above.
                    MediaItem item = Utils.getMediaItemFromContent(content);
                    QuickActionVideoPlaylist quickAction = new QuickActionVideoPlaylist(activity,
                            1,
                            item, content, position, (HomeActivity) activity, (HomeActivity) activity, FlurryConstants.IxtaniaSource.video_playlist.toString(), false, true);
                    quickAction.showDownloadOption(true);
                    quickAction.show(view);
                    // Disabled while the popup is open so repeated taps cannot stack popups, and
                    // re-enabled only by the dismiss callback.
                    view.setEnabled(false);
                    quickAction.setOnDismissListener(new QuickActionVideoPlaylist.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                }
            });
            // Cleared unconditionally before the details check, so a playlist with no details
            // shows three blank default tiles.
            clearTile(holder.title, holder.subtitle, holder.poster, holder.selector);
            clearTile(holder.firstItemTitle, holder.firstItemSubtitle, holder.firstItemPoster, holder.firstItemSelector);
            clearTile(holder.secondItemTitle, holder.secondItemSubtitle, holder.secondItemPoster, holder.secondItemSelector);
            List<HomeListingContent> details = content.getDetails();
            // With an empty or null list all three tiles stay cleared. Each later tile is bound
            // only if the list reaches its index.
            if (!Utils.isListEmpty(details)) {
                final HomeListingContent homeListingContent = details.get(0);
                try {
                    String poster = homeListingContent.getImage();
                    // Drops the previous bitmap at once so an old poster never flashes while the
                    // new load runs.
                    holder.poster.setImageBitmap(null);
                    // Without a context or image URL, the video default drawable is shown instead
                    // of starting a load.
                    if (activity != null && !TextUtils.isEmpty(poster)) {
                        picasso.load(new PicassoUtil.PicassoCallBack() {

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        }, poster, holder.poster,
                                R.drawable.background_home_tile_video_default, tag);
                    } else
                        holder.poster.setImageResource(R.drawable.background_home_tile_video_default);
                } catch (Error e) {
                    // Errors thrown while setting up the image are logged and swallowed, so the
                    // title, subtitle and click wiring below still run.
                    Logger.e(getClass() + ":701", e.toString());
                }
                holder.title.setText(homeListingContent.getContentTitle());
                holder.subtitle.setText(homeListingContent.getpName());
                holder.selector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bucketItemClickListener != null) {
                            // Only the main tile records artwork taps. The position is reported
                            // 1-based, so the first row sends 1.
                            CommonAnalytics.tappedOnArtwork(SourceManager.getSource(), content.getBucket_name(), "Video Playlist", position + 1);
                            // Arguments after the detail are the tile index (0, 1 or 2 across the
                            // three tiles) and a constant 1.
                            bucketItemClickListener.onVideoPlaylistBucketClick(content, homeListingContent, 0, 1);
                        }
                    }
                });
                holder.title.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping the title reuses the selector's handler, so both paths report
                        // the same click.
                        holder.selector.performClick();
                    }
                });
                // A second detail fills firstItem. With only one detail, firstItem's views stay
                // cleared.
                if (details.size() > 1) {
                    final HomeListingContent homeListingContent1 = details.get(1);
                    try {
                        String poster = homeListingContent1.getImage();
                        holder.firstItemPoster.setImageBitmap(null);
                        if (activity != null && !TextUtils.isEmpty(poster)) {
                            picasso.load(new PicassoUtil.PicassoCallBack() {

                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            }, poster, holder.firstItemPoster,
                                    R.drawable.background_home_tile_video_default, tag);
                        } else
                            holder.firstItemPoster.setImageResource(R.drawable.background_home_tile_video_default);
                    } catch (Error e) {
                        Logger.e(getClass() + ":701", e.toString());
                    }
                    holder.firstItemTitle.setText(homeListingContent1.getContentTitle());
                    holder.firstItemSubtitle.setText(homeListingContent1.getpName());
                    holder.firstItemSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second and third tiles notify the listener without sending tap
                            // analytics.
                            if (bucketItemClickListener != null)
                                bucketItemClickListener.onVideoPlaylistBucketClick(content, homeListingContent1, 1, 1);
                        }
                    });
                    holder.firstItemTitle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            holder.firstItemSelector.performClick();
                        }
                    });
                    // Nested inside the size > 1 branch, so a third detail is only reached once
                    // the second has been bound.
                    if (details.size() > 2) {
                        final HomeListingContent homeListingContent2 = details.get(2);
                        try {
                            String poster = homeListingContent2.getImage();
                            holder.secondItemPoster.setImageBitmap(null);
                            if (activity != null && !TextUtils.isEmpty(poster)) {
                                picasso.load(new PicassoUtil.PicassoCallBack() {

                                    @Override
                                    public void onError() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                }, poster, holder.secondItemPoster,
                                        R.drawable.background_home_tile_video_default, tag);
                            } else
                                holder.secondItemPoster.setImageResource(R.drawable.background_home_tile_video_default);
                        } catch (Error e) {
                            Logger.e(getClass() + ":701", e.toString());
                        }
                        holder.secondItemTitle.setText(homeListingContent2.getContentTitle());
                        holder.secondItemSubtitle.setText(homeListingContent2.getpName());
                        holder.secondItemSelector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bucketItemClickListener != null)
                                    bucketItemClickListener.onVideoPlaylistBucketClick(content, homeListingContent2, 2, 1);
                            }
                        });
                        holder.secondItemTitle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                holder.secondItemSelector.performClick();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Resets one playlist tile to its empty state before the row is bound.
     */
    private void clearTile(LanguageTextView title, LanguageTextView subtitle, ImageView poster, ImageView selector) {
        // Text, both click listeners and the poster are all reset because RecyclerView reuses
        // holders across positions.
        title.setText("");
        title.setOnClickListener(null);
        subtitle.setText("");
        // Cancels any load still pending for this view, so an older row's image cannot arrive
        // after the new one is set.
        picasso.cancelRequest(poster);
        poster.setImageResource(R.drawable.background_home_tile_video_default);
        selector.setOnClickListener(null);
    }

    /**
     * Binds a single video tile: title, optional subtitle, poster, artwork tap and options popup.
     */
    private void loadVideoView(final VideoViewHolder holder, final int position) {
        final HomeListingContent content = getContent(position);
        if (content != null) {
            // Overrides whatever source getContent chose with video_bucket before the content is
            // used.
            content.setSource(FlurryConstants.IxtaniaSource.video_bucket.toString());
            content.setFirbasessource("video_home");
            holder.title.setText(content.getContentTitle());
            // An empty subtitle collapses the view with GONE, so the tile takes no space for a
            // blank line.
            if (!TextUtils.isEmpty(content.getpName())) {
                holder.subtitle.setText(content.getpName());
                holder.subtitle.setVisibility(View.VISIBLE);
            } else
                holder.subtitle.setVisibility(View.GONE);
            try {
                String poster = content.getImage();
                // Same poster steps as the playlist tiles, but with the album default drawable as
                // placeholder and fallback.
                holder.poster.setImageBitmap(null);
                if (activity != null && !TextUtils.isEmpty(poster)) {
                    picasso.load(new PicassoUtil.PicassoCallBack() {

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    }, poster, holder.poster,
                            R.drawable.background_home_tile_album_default, tag);
                } else
                    holder.poster.setImageResource(R.drawable.background_home_tile_album_default);
            } catch (Error e) {
                Logger.e(getClass() + ":701", e.toString());
            }

            holder.selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bucketItemClickListener != null) {
                        CommonAnalytics.tappedOnArtwork(SourceManager.getSource(), content.getBucket_name(), "Video", position + 1);
                        // Receives the whole content item rather than a detail index, unlike the
                        // playlist tiles.
                        bucketItemClickListener.clickedOnBucket(content);
                    }
                }
            });
            holder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    holder.selector.performClick();
                }
            });
            // The options popup disables its button until dismissed, the same way the playlist
            // header's popup does.
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    MediaItem item = Utils.getMediaItemFromContent(content);
                    QuickActionVideo quickAction = new QuickActionVideo(activity,
                            1,
                            item, position, (HomeActivity) activity, (HomeActivity) activity, FlurryConstants.IxtaniaSource.video_bucket.toString(), false, true);
                    quickAction.show(view);
                    view.setEnabled(false);
                    quickAction.setOnDismissListener(new QuickActionVideo.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list getContent reads, content first and data second, and reports zero
        // rows when both are null.
        if (mHomeListingData.getContent() != null) {
            return mHomeListingData.getContent().size();
        } else if (mHomeListingData.getData() != null) {
            return mHomeListingData.getData().size();
        } else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the bucket, not on position, so every row in one adapter has
        // the same layout. "22" and any unknown type give TYPE_VIDEO, and "video_pl" gives
        // TYPE_VIDEO_PLAYLIST.
        if (mHomeListingData.getContentType().equals("22")) {
            return TYPE_VIDEO;
        } else if (mHomeListingData.getContentType().equals("video_pl")) {
            return TYPE_VIDEO_PLAYLIST;
        } else
            return TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The casts hold because onCreateViewHolder built the holder for the same type that
        // getItemViewType returns here.
        switch (getItemViewType(position)) {
            case TYPE_VIDEO: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                loadVideoView(videoViewHolder, position);
                break;
            }
            case TYPE_VIDEO_PLAYLIST: {
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
                loadVideoPlaylistView(playlistViewHolder, position);
                break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_VIDEO: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_home_listing_video, parent, false);
                return new VideoViewHolder(view);
            }
            case TYPE_VIDEO_PLAYLIST: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_home_listing_video_playlist, parent, false);
                return new PlaylistViewHolder(view);
            }
            // Unknown view types fall back to the single-video layout, matching getItemViewType's
            // fallback.
            default: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_home_listing_video, parent, false);
                return new VideoViewHolder(view);
            }
        }

    }

    /**
     * Reloads the adapter's data using new data.
     *
     * @param homeListingData new data for adapter.
     */
    public void reloadData(HomeListingData homeListingData) {
        mHomeListingData = homeListingData;
        // Rebinds every row, because the content type, and so the view type, may differ in the new
        // bucket.
        notifyDataSetChanged();
    }

    /**
     * May be called after binding: the tap handlers read the field when clicked, not when bound.
     */
    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }

    private class PlaylistViewHolder extends RecyclerView.ViewHolder {

        LanguageTextView playlistName;
        LanguageTextView movieCount;
        ImageView optionsButton;

        LanguageTextView title;
        LanguageTextView subtitle;
        ImageView poster;
        ImageView selector;

        View firstItem;
        View secondItem;

        LanguageTextView firstItemTitle;
        LanguageTextView firstItemSubtitle;
        ImageView firstItemPoster;
        ImageView firstItemSelector;

        LanguageTextView secondItemTitle;
        LanguageTextView secondItemSubtitle;
        ImageView secondItemPoster;
        ImageView secondItemSelector;


        public PlaylistViewHolder(View itemView) {
            super(itemView);

            playlistName = (LanguageTextView) itemView.findViewById(R.id.tvPlaylistName);
            movieCount = (LanguageTextView) itemView.findViewById(R.id.tvMovieCount);
            optionsButton = (ImageView) itemView.findViewById(R.id.iv_options);

            title = (LanguageTextView) itemView.findViewById(R.id.text_title);
            subtitle = (LanguageTextView) itemView.findViewById(R.id.text_sub_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            selector = (ImageView) itemView.findViewById(R.id.iv_selector);

            // The two preview containers hold views with the same ids, so each lookup below is
            // scoped to its own container to keep the tiles apart.
            firstItem = itemView.findViewById(R.id.view2);
            secondItem = itemView.findViewById(R.id.view3);

            firstItemTitle = (LanguageTextView) firstItem.findViewById(R.id.text_title1);
            firstItemSubtitle = (LanguageTextView) firstItem.findViewById(R.id.text_sub_title1);
            firstItemPoster = (ImageView) firstItem.findViewById(R.id.iv_poster1);
            firstItemSelector = (ImageView) firstItem.findViewById(R.id.iv_selector1);

            secondItemTitle = (LanguageTextView) secondItem.findViewById(R.id.text_title1);
            secondItemSubtitle = (LanguageTextView) secondItem.findViewById(R.id.text_sub_title1);
            secondItemPoster = (ImageView) secondItem.findViewById(R.id.iv_poster1);
            secondItemSelector = (ImageView) secondItem.findViewById(R.id.iv_selector1);
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        LanguageTextView title;
        LanguageTextView subtitle;
        ImageView poster;
        ImageView optionsButton;
        ImageView selector;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = (LanguageTextView) itemView.findViewById(R.id.text_title);
            subtitle = (LanguageTextView) itemView.findViewById(R.id.text_sub_title);
            poster = (ImageView) itemView.findViewById(R.id.iv_poster);
            optionsButton = (ImageView) itemView.findViewById(R.id.iv_options);
            selector = (ImageView) itemView.findViewById(R.id.iv_selector);

            // The options button is hidden once, at construction. Changing the flag later does not
            // affect holders that already exist.
            if (isHomeSection)
                optionsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only for VideoViewHolders created after this call.
     */
    public void setHomeSection(boolean homeSection) {
        this.isHomeSection = homeSection;
    }
}
