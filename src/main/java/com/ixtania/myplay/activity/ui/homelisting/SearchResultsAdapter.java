/*
 * Shows a list of media items (tracks, podcasts, albums, playlists, videos, video playlists,
 * artists) in a RecyclerView, with banner-ad placeholder rows mixed in and one extra footer row
 * after the last item. populateItems copies the caller's list into items, adding ad placeholder
 * items when the ad and network checks pass. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all treat position items.size() as the footer. The footer shows either the
 * first HomeListingData as a horizontal list or the artists list, depending on the mediaType set
 * through setMediaType. Taps on rows and "more" buttons come back to this adapter's onClick, which
 * reads the item and position stored as view tags during binding and forwards them to the
 * MediaItemListener. Ad views are kept in layoutCache by position, so a banner is not reloaded
 * each time its row is bound.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.EndOfListListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.VideoPlaylistOptionsDialog;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Any item whose title starts with this prefix is treated as an ad placeholder by
     * getItemViewType. onBindViewHolder then matches the full title against prefix + 1, 2 or 3 to
     * choose the placement.
     */
    public static String adUnitPrefix = "ad_unit_id_";
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder. The footer types
     * 6 and 7 are used as literal numbers in both methods, so they must not collide with these
     * fields.
     */
    int viewTypeAd = 1;
    int viewTypeItem = 2;
    int viewTypeVideo = 3;
    int viewTypeVideoPlaylist = 4;
    int viewTypeArtist = 5;
    private FragmentActivity activity;
    private DataManager preferences;
    private MediaItemListener mediaItemListener;
    private ContentListener contentListener;
    private MediaType mediaType;
    private String imageKey;
    /**
     * Holds the caller's items plus any inserted ad placeholders, so indexes here are adapter
     * positions. The one exception is the footer, which has no entry and sits at position
     * items.size().
     */
    private List<MediaItem> items = new ArrayList<>();
    private DfpAdManager adManager;
    private String sourceName = "";
    /**
     * Maps an adapter position to the RelativeLayout that holds a banner loaded for that position.
     * It is set to null by clearLayoutCache and rebuilt lazily in onBindViewHolder.
     */
    private HashMap<Integer, RelativeLayout> layoutCache = null;
    /**
     * Read by populateItems, so it must be set before the first populateItems call.
     */
    private boolean adsEnabled = true;
    private EndOfListListener endOfListListener;
    /**
     * Only element 0 is displayed, in the footer, and only element 0 is changed by
     * resetContentState.
     */
    private List<HomeListingData> homeListings = new ArrayList<>();
    /**
     * Shown in the footer only when mediaType is ARTIST_OLD.
     */
    private List<MediaItem> artists = new ArrayList<>();
    private String albumBottomText, videoBottomText;
    private int posterSize;
    /**
     * Default footer heading for the artist list, replaced by the title passed to setArtists.
     */
    private String artistsTitle = "Recommended Artists";
    private ArtistListAdapter.ArtistFollowListener artistListener;
    /**
     * Points to the inner artist adapter from the most recent bind of the artist footer.
     */
    private ArtistListAdapter artistAdapter;

    public SearchResultsAdapter(List<MediaItem> items, FragmentActivity activity, MediaCategoryType mediaCategoryType,
                                MediaContentType mediaContentType, DfpAdManager adManager, boolean showAds, String sourceName, int posterSize) {
        // adsEnabled and activity are both read inside populateItems, so they are assigned before
        // the populateItems call below.
        this.adsEnabled = showAds;
        this.imageKey = ImageLoader.DEFAULT_TAG;
        this.activity = activity;
        this.populateItems(items);
        this.preferences = DataManager.getInstance(activity);
        this.adManager = DfpAdManager.getInstance(this.activity);
        layoutCache = new HashMap<>();
        this.sourceName = sourceName;
        // Both bottom texts are looked up and translated once here, then appended to counts in
        // bindMediaItem. For example, a playlist with 12 tracks shows "12 " followed by
        // albumBottomText.
        String albumBottomText = activity.getResources().getString(R.string.search_results_layout_bottom_text_album_playlist);
        albumBottomText = AppUtils2.getTranslatedText(activity, albumBottomText);
        this.albumBottomText = albumBottomText;
        String videoBottomText = activity.getResources().getString(R.string.search_results_layout_bottom_text_video_playlist);
        videoBottomText = AppUtils2.getTranslatedText(activity, videoBottomText);
        this.videoBottomText = videoBottomText;
        this.posterSize = posterSize;
    }

    /**
     * Calls onEndReached when the bound position is the last adapter position. With items present,
     * that last position is the footer: 5 items give a count of 6, so binding position 5 fires the
     * callback. Every rebind of the footer fires it again, including the one triggered by
     * setArtists or setHomeListings.
     */
    private void checkLastItemShown(int position) {
        if (endOfListListener == null) return;

        int count = getItemCount();
        if (count > 0) {
            int lastIndex = count - 1;
            if (position == lastIndex) {
                endOfListListener.onEndReached();
            }
        }
    }

    /**
     * Uses the first URL that AdUnitResolver returns for image index 4 and the device density
     * bucket. If that is missing or empty, it falls back to the item's own image URL, which may
     * itself be empty or null.
     */
    private String resolveImageUrl(MediaItem item) {
        String[] urls = AdUnitResolver.getImageUrls(item.getImages(), 4, this.preferences.getDensityBucket());
        String imageUrl = urls != null && urls.length > 0 ? urls[0] : "";
        if (TextUtils.isEmpty(imageUrl)) imageUrl = item.getImageUrl();
        return imageUrl;
    }

    /**
     * Returns items.size(), which is the footer's adapter position, or 0 for a null or empty list.
     * The type argument does not affect the result.
     */
    private int getSafeItemCount(int type) {
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Binds an artist tile. The item and position are stored as tags on the selector image so the
     * click listener reads the values of the current bind, not those of an earlier bind of this
     * recycled holder.
     */
    private void bindArtistItem(final ArtistHolder holder, final int position) {
        final MediaItem item = items.get(position);
        if (item != null) {
            holder.titleText.setText(item.getTitle());

            try {
                String imageUrl = resolveImageUrl(item);

                // Clears the image so a recycled holder does not show the previous artist while
                // the new image loads.
                holder.posterImage.setImageBitmap(null);
                holder.selectorImage.setTag(R.id.view_tag_object, item);
                holder.selectorImage.setTag(R.id.view_tag_position, position);

                // Uses the default artist drawable when there is no activity or no URL to load.
                if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance(activity).loadImage(activity, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    }, imageUrl, holder.posterImage, R.drawable.ic_artist_default, imageKey);
                } else {
                    holder.posterImage.setImageResource(R.drawable.ic_artist_default);
                }

            } catch (Error e) {
                // Only Error is caught here, so an Exception thrown while resolving the URL or
                // setting tags leaves this method.
                AppLogger.logDebug(SearchResultsAdapter.class + ":701", e.toString());
            }

            holder.selectorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item and position back from the tapped view's tags. Position + 1
                    // is sent to analytics, so the first row is reported as 1.
                    MediaItem tagItem = (MediaItem) view.getTag(R.id.view_tag_object);
                    int position = (int) view.getTag(R.id.view_tag_position);
                    String sourceName = SourceManager.getLastSource();
                    CommonAnalytics.trackArtworkTapped(sourceName, AppUtils2.getMediaTypeName(tagItem), AppUtils2.getContentTitle(tagItem), position + 1);

                    if (mediaItemListener != null) {
                        mediaItemListener.onMediaItemOptionShowDetailsSelected(tagItem, position);
                    }
                }
            });
        }
    }

    /**
     * Replaces items with a copy of from. Ad placeholders are added only when all of these hold:
     * offline play is allowed, ads are shown for new users, adsEnabled is true, the device is
     * online, and the list is non-empty with a first item that is not ARTIST_OLD. A null list
     * leaves items unchanged.
     */
    private void populateItems(List<MediaItem> from) {
        if (from != null) {
            if (AppLogger.canPlayOffline(activity) && AppLogger.shouldShowAdsForNewUsers(activity) && adsEnabled) {
                boolean isOnline = AppUtils2.isOnline();
                if (isOnline) {
                    // Lists that start with an ARTIST_OLD item never get ads.
                    if (from.size() > 0 && from.get(0).getMediaType() != MediaType.ARTIST_OLD) {
                        items.clear();
                        items.addAll(from);
                        // Insert an ad placeholder every seven positions.
                        for (int i = 0; i <= items.size(); i += 7) {
                            // The loop bound is checked again after each insertion, so it grows
                            // with the list. With 10 items: an ad goes in at 0 (size 11), then at
                            // 7 (size 12), and i = 14 ends the loop. The result is an ad at 0,
                            // items at 1–6, an ad at 7 and items at 8–11. With exactly 6 items,
                            // the ad at 7 is appended at the end.
                            if (i == 0) {
                                // The first slot gets suffix 1, the slot at 7 gets suffix 2, and
                                // every later slot gets suffix 3. onBindViewHolder maps these
                                // suffixes to Spot1, Spot2 and Spot3.
                                MediaItem mediaItem = new MediaItem(0, "" + adUnitPrefix + "1", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                                items.add(i, mediaItem);
                            } else if (i <= 7) {
                                MediaItem mediaItem = new MediaItem(0, "" + adUnitPrefix + "2", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                                items.add(i, mediaItem);
                            } else {
                                MediaItem mediaItem = new MediaItem(0, "" + adUnitPrefix + "3", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                                items.add(i, mediaItem);
                            }
                        }
                    } else {
                        items.clear();
                        items.addAll(from);
                    }
                } else {
                    items.clear();
                    items.addAll(from);
                }
            } else {
                items.clear();
                items.addAll(from);
            }
        }
    }

    /**
     * Adds one footer row when there are items. An empty list shows no rows at all, even if
     * artists or home listings have been set.
     */
    @Override
    public int getItemCount() {
        if (items.size() > 0) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position items.size() is the footer. It is type 7 (the artist list) when the adapter's
        // mediaType is ARTIST_OLD, otherwise type 6 (the home listing). Other positions are an ad
        // if the title has the prefix, otherwise typed by the item's media type, with type 2 (the
        // default media row) for everything else.
        if (items.size() > 0) {
            if (position == items.size()) {
                if (mediaType == MediaType.ARTIST_OLD) {
                    return 7;
                } else {
                    return 6;
                }
            } else {
                MediaItem item = items.get(position);
                if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().startsWith(adUnitPrefix)) {
                    return viewTypeAd;
                } else {
                    if (item.getMediaType() == MediaType.VIDEO) {
                        return viewTypeVideo;
                    } else if (item.getMediaType() == MediaType.VIDEO_PLAYLIST) {
                        return viewTypeVideoPlaylist;
                    } else if (item.getMediaType() == MediaType.ARTIST_OLD || item.getMediaType() == MediaType.ARTIST) {
                        return viewTypeArtist;
                    } else {
                        return viewTypeItem;
                    }
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Sets the progress to 0 on the first content entry of the first home listing whose id matches
     * the item. It does not notify, so the footer shows the change only when it is next bound.
     */
    public void resetContentState(MediaItem mediaItem) {
        if (mediaItem != null && this.homeListings != null && this.homeListings.size() > 0) {
            HomeListingData listingData = this.homeListings.get(0);
            if (listingData != null) {
                List<HomeListingContent> contentList = listingData.getContents();
                if (contentList != null) {
                    for (int i = 0; i < contentList.size(); i++) {
                        HomeListingContent homeListingContent = contentList.get(i);
                        if (mediaItem.getId() == homeListingContent.getId()) {
                            homeListingContent.setProgress(0);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holders are recycled, so this method first resets the listener, visibility and tag state,
     * then fills the row according to the media type. Each media type is wrapped in its own try,
     * so a failure is reported and leaves the defaults set above in place.
     */
    public void bindMediaItem(final int position, RecyclerView.ViewHolder holder) {
        // Handle custom row views by type.
        final MediaHolder mediaHolder = (MediaHolder) holder;

        //Refresh states of UI holder.
        mediaHolder.adImage.setTag(R.string.key_placement, null);
        // This adapter is the click listener. onClick tells the views apart by id and reads the
        // item and position tags set below.
        mediaHolder.resultLayout.setOnClickListener(this);
        mediaHolder.playButton.setOnClickListener(this);

        //Apply defaults.
        mediaHolder.playButton.setVisibility(View.GONE);
        mediaHolder.adImage.setVisibility(View.GONE);
        mediaHolder.adLayout.setVisibility(View.GONE);
        mediaHolder.rightButtons.setVisibility(View.VISIBLE);
        mediaHolder.contentLayout.setVisibility(View.VISIBLE);
        mediaHolder.mediaImage.setVisibility(View.VISIBLE);

        MediaItem item = items.get(position);
        mediaHolder.resultLayout.setTag(R.id.view_tag_object, item);
        mediaHolder.resultLayout.setTag(R.id.view_tag_position, position);
        // For artist rows the more button is hidden and its listener removed, so there is no
        // options menu for them.
        if (item.getMediaType() == MediaType.ARTIST_OLD || item.getMediaType() == MediaType.ARTIST) {
            try {
                mediaHolder.moreButton.setOnClickListener(null);
                mediaHolder.subTextLayout.setVisibility(View.GONE);
                mediaHolder.moreButton.setVisibility(View.GONE);
                mediaHolder.topText.setText(item.getTitle());
                mediaHolder.mediaTypeText.setVisibility(View.GONE);

                mediaHolder.cacheProgress.setVisibility(View.GONE);
                loadArtistImage(mediaHolder, item);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST) {
            try {
                mediaHolder.moreButton.setOnClickListener(this);
                mediaHolder.moreButton.setVisibility(View.VISIBLE);
                mediaHolder.moreButton.setTag(R.id.view_tag_object, item);
                mediaHolder.moreButton.setTag(R.id.view_tag_position, position);
                // Builds "album | singer". With album "X" and singer "Y" the text is "X | Y"; with
                // an empty album it is " | Y".
                String topTextValue, typeAndNameText = "";

                // Set the top text value.
                topTextValue = item.getTitle();
                mediaHolder.topText.setText(topTextValue);

                mediaHolder.cacheProgress.setVisibility(View.GONE);


                if (!TextUtils.isEmpty(item.getAlbumName())) {
                    typeAndNameText += item.getAlbumName();
                }
                if (!TextUtils.isEmpty(item.getSingerName())) {
                    typeAndNameText += " | " + item.getSingerName();
                }

                mediaHolder.mediaTypeText.setText(typeAndNameText);
                mediaHolder.englishText.setText(typeAndNameText);

                //Load the image.
                loadItemImage(mediaHolder, item);

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (item.getMediaType() == MediaType.ALBUM) {
            //Show album view.

            try {
                String topTextValue, typeAndNameText = "";

                // Set the top text value.
                topTextValue = item.getAlbumName();
                // Albums show the album name, falling back to the item title when the name is
                // empty.
                if (TextUtils.isEmpty(topTextValue)) {
                    topTextValue = item.getTitle();
                }

                mediaHolder.topText.setText(topTextValue);

                //Add more button.
                mediaHolder.moreButton.setOnClickListener(this);
                mediaHolder.moreButton.setVisibility(View.VISIBLE);
                mediaHolder.moreButton.setTag(R.id.view_tag_object, item);
                mediaHolder.moreButton.setTag(R.id.view_tag_position, position);

                mediaHolder.cacheProgress.setVisibility(View.GONE);
                // A year taken from the release date comes first, otherwise the releaseYear field
                // is used. The inner try means a date that cannot be parsed still lets the
                // language be added below.
                if (item.getReleaseInfo() != null && !TextUtils.isEmpty(item.getReleaseInfo().getReleaseDate())) {
                    try {
                        String songCount = "";
                        songCount += AppUtils2.getYearFromDate(item.getReleaseInfo().getReleaseDate());
                        typeAndNameText = songCount;
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }

                } else {
                    if (!TextUtils.isEmpty(item.getReleaseYear())) {
                        typeAndNameText = item.getReleaseYear();
                    }
                }

                // The separator is added only when a year is already present, giving "2019 |
                // Hindi" or just "Hindi".
                if (!TextUtils.isEmpty(item.getLanguage())) {
                    if (!TextUtils.isEmpty(typeAndNameText)) {
                        typeAndNameText += " | ";
                    }
                    typeAndNameText += item.getLanguage();
                }

                mediaHolder.mediaTypeText.setText(typeAndNameText);
                mediaHolder.englishText.setText(typeAndNameText);

                //Load the image.
                loadItemImage(mediaHolder, item);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (item.getMediaType() == MediaType.PLAYLIST) {
            try {
                //Add more button.
                mediaHolder.moreButton.setOnClickListener(this);
                mediaHolder.moreButton.setVisibility(View.VISIBLE);
                mediaHolder.moreButton.setTag(R.id.view_tag_object, item);
                mediaHolder.moreButton.setTag(R.id.view_tag_position, position);

                // Shows the music track count followed by the translated album bottom text.
                mediaHolder.mediaTypeText.setText((item.getMusicTrackCount() + " " + albumBottomText));
                mediaHolder.englishText.setText((item.getMusicTrackCount() + " " + albumBottomText));

                //Load the image.
                loadItemImage(mediaHolder, item);

                // Set the top text value.
                String topTextValue = item.getTitle();
                mediaHolder.topText.setText(topTextValue);

                mediaHolder.cacheProgress.setVisibility(View.GONE);

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (item.getMediaType() == MediaType.VIDEO) {
            try {
                mediaHolder.cacheProgress.setVisibility(View.GONE);

                mediaHolder.moreButton.setOnClickListener(this);
                mediaHolder.moreButton.setVisibility(View.VISIBLE);
                mediaHolder.moreButton.setTag(R.id.view_tag_object, item);
                mediaHolder.moreButton.setTag(R.id.view_tag_position, position);

                //Load the texts and image.
                mediaHolder.topText.setText(item.getTitle());
                // A null album name shows as empty text.
                mediaHolder.mediaTypeText.setText(item.getAlbumName() == null ? "" : item.getAlbumName());
                mediaHolder.englishText.setText(item.getAlbumName() == null ? "" : item.getAlbumName());
                loadItemImage(mediaHolder, item);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (item.getMediaType() == MediaType.VIDEO_PLAYLIST) {
            try {
                mediaHolder.cacheProgress.setVisibility(View.GONE);

                mediaHolder.moreButton.setOnClickListener(this);
                mediaHolder.moreButton.setVisibility(View.VISIBLE);
                mediaHolder.moreButton.setTag(R.id.view_tag_object, item);
                mediaHolder.moreButton.setTag(R.id.view_tag_position, position);

                //Load the texts and image.
                mediaHolder.topText.setText(item.getTitle());
                // Shows the video track count followed by the translated video bottom text.
                mediaHolder.mediaTypeText.setText(item.getVideoTrackCount() + " " + videoBottomText);
                mediaHolder.englishText.setText(item.getVideoTrackCount() + " " + videoBottomText);
                loadItemImage(mediaHolder, item);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        // The same text goes into both views above; this preference decides which of the two is
        // visible.
        if (preferences.getPreferences().isShowEnglishText()) {
            mediaHolder.englishText.setVisibility(View.VISIBLE);
            mediaHolder.mediaTypeText.setVisibility(View.GONE);
        } else {
            mediaHolder.englishText.setVisibility(View.GONE);
            mediaHolder.mediaTypeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppLogger.logInfo("MainSearchResult", "Search Adapter Start");
        // Chooses the binding by holder class, which onCreateViewHolder picked from
        // getItemViewType.
        if (holder instanceof AdHolder) {
            //Is advertisement item.
            MediaItem item = items.get(position);
            AdHolder adHolder = (AdHolder) holder;

            RelativeLayout adView = null;

            adHolder.adContainer.setVisibility(View.VISIBLE);
            // Rebuilds the map if clearLayoutCache has dropped it.
            if (layoutCache == null) {
                layoutCache = new HashMap<Integer, RelativeLayout>();
            }

            // Reusing the cached layout keeps the banner that was already loaded for this position
            // instead of requesting a new one. Because populateItems always puts ads at 0, 7, 14
            // and so on, the same keys reappear after replaceItems.
            if (layoutCache.containsKey(position)) {
                adView = layoutCache.get(position);
            }

            if (adView == null) {
                adView = new RelativeLayout(activity);

                //load the ad according to ad unit id.
                if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + 1)) {
                    adManager.loadBanner(activity, adView, AdPlacement.My_Playlist_Spot1);
                } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + 2)) {
                    adManager.loadBanner(activity, adView, AdPlacement.My_Playlist_Spot2);
                } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + 3)) {
                    adManager.loadBanner(activity, adView, AdPlacement.My_Playlist_Spot3);
                }
                layoutCache.put(position, adView);
            }

            // A View can have only one parent, and Android throws if it is added while still
            // attached. A cached banner last shown in another holder is therefore detached before
            // being added here.
            if (adView.getParent() != null) {
                ((RelativeLayout) adView.getParent()).removeView(adView);
            }
            adHolder.adContainer.removeAllViews();
            adHolder.adContainer.addView(adView);
        } else if (holder instanceof ArtistHolder) {
            bindArtistItem(((ArtistHolder) holder), position);
        } else if (holder instanceof HomeListingHolder) {
            //Bind new views.
            HomeListingHolder containerHolder = (HomeListingHolder) holder;
            // Only the first home listing is shown; with none, the whole container is hidden.
            if (!AppUtils2.isEmpty(homeListings)) {
                HomeListingData listingData = homeListings.get(0);
                containerHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                containerHolder.setTitle(listingData.getTitle());

                RecyclerView recyclerView = (RecyclerView) containerHolder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView moreText = (TextView) containerHolder.itemView.findViewById(R.id.text_more);

                // Both branches hide the "more" text. The second branch only adds a log of the
                // content size.
                if (listingData.isMoreDisabled()) {
                    moreText.setVisibility(View.GONE);
                } else {
                    List<HomeListingContent> content = listingData.getContents();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + listingData.getTitle() + " :: Content Size:" + content.size());
                    moreText.setVisibility(View.GONE);
                }
                // A new horizontal layout manager is set on every bind of the footer.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                //Bind items.
                if (mediaType == MediaType.VIDEO) {
                    if (containerHolder.contentAdapter != null && containerHolder.contentAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter6 contentAdapter = (HomeListingAdapter6) containerHolder.contentAdapter;
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        contentAdapter.setShowFavorites(true);
                        contentAdapter.setHideOptions(true);
                        contentAdapter.setListener(contentListener);
                        contentAdapter.setListingData(listingData);
                    } else {
                        //Make a new adapter.
                        HomeListingAdapter6 adapter = new HomeListingAdapter6(activity, listingData);
                        adapter.setShowDownload(false);
                        adapter.setHideOptions(true);
                        adapter.setShowFavorites(true);
                        adapter.setListener(contentListener);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    if (containerHolder.contentAdapter != null && containerHolder.contentAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter4 contentAdapter = (HomeListingAdapter4) containerHolder.contentAdapter;
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        contentAdapter.setFavoritesEnabled(true);
                        contentAdapter.setItemListener(contentListener);
                        contentAdapter.setListData(listingData);
                    } else {
                        //Make a new adapter.
                        HomeListingAdapter4 adapter = new HomeListingAdapter4(activity, listingData);
                        adapter.setCacheEnabled(false);
                        adapter.setFavoritesEnabled(true);
                        adapter.setItemListener(contentListener);
                        recyclerView.setAdapter(adapter);
                    }
                }
                // Attaches scroll tracking under the listing's title.
                ListingHelper.attachScrollTracker(activity, recyclerView, listingData.getTitle());
            } else {
                containerHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            }
        } else if (holder instanceof ArtistListingHolder) {
            // The artist footer is shown only when setArtists has supplied at least one artist.
            if (!AppUtils2.isEmpty(artists)) {
                ArtistListingHolder containerHolder = (ArtistListingHolder) holder;
                containerHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                containerHolder.setTitle(artistsTitle);

                RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView moreText = (TextView) holder.itemView.findViewById(R.id.text_more);
                AppLogger.logInfo("HomeListingAdapter", "Name: Artists :: Content Size:" + artists.size());
                moreText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

                if (containerHolder.contentAdapter != null && containerHolder.contentAdapter instanceof ArtistListAdapter) {
                    artistAdapter = (ArtistListAdapter) containerHolder.contentAdapter;
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + position);
                    artistAdapter.setFollowListener(artistListener);
                    artistAdapter.setItems(artists);
                } else {
                    // The artistAdapter field is replaced, so it always refers to the inner
                    // adapter from the latest bind.
                    artistAdapter = new ArtistListAdapter(activity, artists);
                    artistAdapter.setSelectable(true);
                    artistAdapter.setFollowListener(artistListener);
                    recyclerView.setAdapter(artistAdapter);
                }
                ListingHelper.attachScrollTracker(activity, recyclerView, "Artists");
            } else {
                holder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            }
        } else {
            bindMediaItem(position, holder);
        }
        // Runs for every holder type, so the end-of-list callback fires when the footer row is
        // bound.
        checkLastItemShown(position);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the tapped view. The listeners for these views are set in
        // bindMediaItem.
        switch (v.getId()) {
            case R.id.player_queue_line_button_more: {
                MediaItem currentMediaItem = (MediaItem) v.getTag(R.id.view_tag_object);
                final int tagPosition = (int) v.getTag(R.id.view_tag_position);
                // isTrack is passed to the options dialog for any non-video-playlist item.
                boolean isTrack = currentMediaItem.getMediaType() == MediaType.TRACK;
                if (currentMediaItem.getMediaType() == MediaType.VIDEO_PLAYLIST) {
                    // Video playlists get a separate dialog, which is given a HomeListingContent
                    // holding only the id, an empty title and type "video_pl".
                    HomeListingContent content = new HomeListingContent();
                    content.setId(currentMediaItem.getId());
                    content.setTitle("");
                    content.setType("video_pl");
                    final VideoPlaylistOptionsDialog theCustomNoFeaturedOptionsDialog = new VideoPlaylistOptionsDialog(activity, 1, currentMediaItem, content, tagPosition, mediaItemListener, activity, PageSource.video_playlist_more.toString(), false, true);
                    theCustomNoFeaturedOptionsDialog.setDownloadEnabled(false);
                    theCustomNoFeaturedOptionsDialog.setShareEnabled(true);
                    theCustomNoFeaturedOptionsDialog.setFavoriteEnabled(true);
                    theCustomNoFeaturedOptionsDialog.show(v);
                    // The button stays disabled while its dialog is showing and is re-enabled on
                    // dismiss, so repeated taps cannot open a second dialog.
                    v.setEnabled(false);
                    theCustomNoFeaturedOptionsDialog.setOnDismissListener(new VideoPlaylistOptionsDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            v.setEnabled(true);
                        }
                    });
                } else {
                    final OfflinePlaylistDialog optionsDialog = new OfflinePlaylistDialog(activity, 1, currentMediaItem, tagPosition, mediaItemListener, activity, sourceName, true, true, true, isTrack, false);
                    optionsDialog.show(v);
                    v.setEnabled(false);
                    optionsDialog.setOnDismissListener(new OfflinePlaylistDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            v.setEnabled(true);
                        }
                    });
                }
                break;
            }
            case R.id.media_details_progress_cache_state: {
                // Saving offline needs a network, so when offline only a toast is shown.
                if (!AppUtils2.isOnline()) {
                    //Show no internet connection toast.
                    AppUtils2.showNoInternetToast(activity);
                    return;
                }

                // Reads the untagged view tag, unlike the other branches, which use keyed tags.
                MediaItem item = (MediaItem) v.getTag();
                if (mediaItemListener != null) {
                    mediaItemListener.onMediaItemOptionSaveOfflineSelected(item, 0);
                }
                break;
            }
            case R.id.linearlayout_playlist_result_line: {
                MediaItem item = (MediaItem) v.getTag(R.id.view_tag_object);
                int position = (int) v.getTag(R.id.view_tag_position);
                //Send analytics event.
                String sourceName = SourceManager.getLastSource();

                // Analytics is sent before the listener check, so the tap is recorded even when no
                // listener is set.
                CommonAnalytics.trackArtworkTapped(sourceName, AppUtils2.getMediaTypeName(item), AppUtils2.getContentTitle(item), position + 1);
                if (mediaItemListener != null) {
                    if (item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST) {
                        // Tracks and podcasts with category id "109" are opened through the
                        // running HomeActivity instead of being played; other tracks and podcasts
                        // play immediately.
                        if (item.getCategoryId() != null && item.getCategoryId().equalsIgnoreCase("109")) {
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openMediaItem(item, false);
                            }
                        } else {
                            mediaItemListener.onMediaItemOptionPlayNowSelected(item, position);
                        }
                    } else {
                        // Every other media type opens its details screen.
                        mediaItemListener.onMediaItemOptionShowDetailsSelected(item, position);
                    }
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Check if current view type belongs to ad view.
        RecyclerView.ViewHolder viewHolder = null;

        // Layouts are inflated with a null root, so layout parameters from the XML root are not
        // applied. The two footer types set MATCH_PARENT width and WRAP_CONTENT height explicitly
        // below.
        if (viewType == viewTypeAd) {
            View view;
            view = LayoutInflater.from(activity).inflate(R.layout.include_common_ads, null);
            viewHolder = new AdHolder(view);
        } else if (viewType == viewTypeVideo) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myfavorite_video_line, null);
            viewHolder = new MediaHolder(view);
        } else if (viewType == viewTypeVideoPlaylist) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myfavorite_video_pl_line, null);
            viewHolder = new MediaHolder(view);
        } else if (viewType == viewTypeArtist) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_listing_artist, null);
            viewHolder = new ArtistHolder(view);
        } else if (viewType == 6) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_favorite, null);
            viewHolder = new HomeListingHolder(v1);
            v1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        } else if (viewType == 7) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_favorite, null);
            viewHolder = new ArtistListingHolder(v1);
            v1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        } else {
            // Types 2 and 0 both fall through to the default media row layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myfavorite_line, null);
            viewHolder = new MediaHolder(view);
        }

        return viewHolder;
    }

    /**
     * Drops every cached banner layout. The next ad bind creates an empty map and loads new
     * banners.
     */
    public void clearLayoutCache() {
        layoutCache = null;
    }

    public void setArtistListener(ArtistListAdapter.ArtistFollowListener artistListener) {
        this.artistListener = artistListener;
    }

    /**
     * Uses the same URL lookup as resolveImageUrl, then shows the bitmap as a circle. If there is
     * no URL, the loader is given no URL and the default artist drawable.
     */
    public void loadArtistImage(final MediaHolder mediaHolder, MediaItem mediaItem) {
        String imageUrl = "";
        String[] urls = AdUnitResolver.getImageUrls(mediaItem.getImages(), 4, this.preferences.getDensityBucket());
        if (urls != null && urls.length > 0) {
            imageUrl = urls[0];
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = mediaItem.getImageUrl();
        }

        if (imageUrl != null && imageUrl.length() > 0) {
            mediaHolder.mediaImage.setImageBitmap(null);
            // Clears any default background left by an earlier failed load on this recycled view.
            mediaHolder.mediaImage.setBackgroundResource(0);

            ImageLoader.getInstance(activity).loadBitmap(imageUrl, new ImageLoader.ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        // Crop to a centered square before rounding.
                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
                        } else if (bitmap.getWidth() > bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
                        }
                        mediaHolder.mediaImage.setBackgroundResource(0);
                        mediaHolder.mediaImage.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, activity));

                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable bitmap) {
                    // On failure the image is cleared and the default artist drawable is set as
                    // the background.
                    mediaHolder.mediaImage.setImageBitmap(null);
                    mediaHolder.mediaImage.setBackgroundResource(R.drawable.ic_artist_default);
                }
            });

        } else {
            ImageLoader.getInstance(activity).displayImage(null, null, mediaHolder.mediaImage, R.drawable.ic_artist_default);
        }
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Rebuilds items, adding ads again under the same conditions, and refreshes every row. A null
     * list keeps the current items but still refreshes.
     */
    public void replaceItems(List<MediaItem> items) {
        this.populateItems(items);
        this.notifyDataSetChanged();
    }

    /**
     * Decides whether the footer is the artist list (ARTIST_OLD) and, in the home listing, which
     * inner adapter is used for VIDEO. It does not notify, so it should be set before the footer
     * is bound.
     */
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Video and video playlist items use image index 1 and the tile default drawable; all other
     * types use index 0 and the album default. Videos are displayed through displayVideoImage,
     * everything else through displayImage.
     */
    public void loadItemImage(MediaHolder mediaHolder, MediaItem mediaItem) {

        MediaType type = mediaItem.getMediaType();
        String imageUrl = "";
        int defaultImageId = R.drawable.background_home_tile_album_default;
        int placeHolderImageIndex = 0;

        if (type == MediaType.VIDEO || type == MediaType.VIDEO_PLAYLIST) {
            defaultImageId = R.drawable.background_home_tile_default;
            placeHolderImageIndex = 1;
        }

        try {
            String[] urls = AdUnitResolver.getImageUrls(mediaItem.getImages(), placeHolderImageIndex, this.preferences.getDensityBucket());
            // Playlists prefer their playlist artwork. Then comes the first resolved URL, and last
            // the item's own image URL.
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                imageUrl = mediaItem.getPlaylistArtwork();
            }

            if (TextUtils.isEmpty(imageUrl) && urls != null && urls.length > 0)
                imageUrl = urls[0];
            if (TextUtils.isEmpty(imageUrl)) imageUrl = mediaItem.getImageUrl();

            if (imageUrl != null && imageUrl.length() > 0) {
                mediaHolder.mediaImage.setImageBitmap(null);
                mediaHolder.mediaImage.setBackgroundResource(0);
                if (type == MediaType.VIDEO || type == MediaType.VIDEO_PLAYLIST) {
                    ImageLoader.getInstance(activity).displayVideoImage(imageUrl, mediaHolder.mediaImage, defaultImageId);
                } else {
                    ImageLoader.getInstance(activity).displayImage(null, imageUrl, mediaHolder.mediaImage, defaultImageId);
                }
            } else {
                // With no URL, the loader is given only the default image.
                ImageLoader.getInstance(activity).displayImage(null, null, mediaHolder.mediaImage, defaultImageId);
            }
        } catch (Exception e) {
            // When an Exception occurs, the default image is shown. An Error is ignored with no
            // change to the view.
            AppLogger.reportException(e);
            //Set defaults.
            ImageLoader.getInstance(activity).displayImage(null, null, mediaHolder.mediaImage, defaultImageId);
        } catch (Error er) {
        }
    }

    public void setEndOfListListener(EndOfListListener callback) {
        this.endOfListListener = callback;
    }

    public void setMediaItemListener(MediaItemListener listener) {
        this.mediaItemListener = listener;
    }

    /**
     * Copies the list, so later changes to the caller's list are not shown here. It then rebinds
     * only the footer, which sits at position items.size(): with 20 items, row 20 is refreshed.
     */
    public void setArtists(List<MediaItem> items, String title) {
        this.artists = new ArrayList<>(items);
        artistsTitle = title;
        int index = getSafeItemCount(7);
        if (index != -1) {
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setHomeListings(List<HomeListingData> homeListings) {
        // A null list is ignored. Otherwise the list is copied and only the footer row is rebound.
        if (homeListings != null) {
            try {
                this.homeListings = new ArrayList<>(homeListings);
                int index = getSafeItemCount(6);
                if (index != -1) {
                    notifyItemChanged(index);
                } else {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Holder for the type 7 footer. contentAdapter is read when binding to decide whether to reuse
     * an inner adapter.
     */
    private class ArtistListingHolder extends RecyclerView.ViewHolder {

        public RecyclerView.Adapter contentAdapter;

        public ArtistListingHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

    /**
     * Holder for the type 6 footer, which uses the same layout as the artist footer.
     */
    private class HomeListingHolder extends RecyclerView.ViewHolder {

        public RecyclerView.Adapter contentAdapter;

        public HomeListingHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

    /**
     * Holds the container into which onBindViewHolder places the cached or new banner layout.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_common_ad);
        }
    }

    /**
     * Artist tile holder. It sizes the tile square to posterSize pixels and centers the title.
     * posterSize is already set because holders are created only after the constructor has run.
     */
    private class ArtistHolder extends RecyclerView.ViewHolder {
        LanguageTextView titleText;
        ImageView posterImage;
        ImageView selectorImage;

        public ArtistHolder(View itemView) {
            super(itemView);
            titleText = (LanguageTextView) itemView.findViewById(R.id.text_title);
            posterImage = (ImageView) itemView.findViewById(R.id.iv_poster);
            selectorImage = (ImageView) itemView.findViewById(R.id.iv_selector);

            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            relativeLayout.getLayoutParams().height = posterSize;
            relativeLayout.getLayoutParams().width = posterSize;
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleText.setLayoutParams(relativeParams);

        }
    }

    /**
     * Shared by the default, video and video playlist row layouts, so each of those layouts is
     * looked up by the same ids.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {
        public CustomCacheStateProgressBar cacheProgress;
        RelativeLayout resultLayout;
        GlymphTextView moreButton;
        RelativeLayout adLayout;
        ImageButton playButton;
        TextView topText;
        TextView englishText;
        LanguageTextView mediaTypeText;
        ImageView adImage;
        ImageView mediaImage;
        LinearLayout contentLayout;
        LinearLayout rightButtons;
        View subTextLayout;

        public MediaHolder(View view) {
            super(view);
            resultLayout = (RelativeLayout) view.findViewById(R.id.linearlayout_playlist_result_line);
            moreButton = (GlymphTextView) view.findViewById(R.id.player_queue_line_button_more);

            adLayout = (RelativeLayout) view.findViewById(R.id.rl_playlist_ad);
            playButton = (ImageButton) view.findViewById(R.id.playlist_result_line_button_play);
            topText = (TextView) view.findViewById(R.id.playlist_result_line_top_text);
            englishText = (TextView) view.findViewById(R.id.playlist_result_text_media_type_and_name_english);
            mediaTypeText = (LanguageTextView) view.findViewById(R.id.playlist_result_text_media_type_and_name);
            adImage = (ImageView) view.findViewById(R.id.iv_media_playlist_result_advertisement);
            mediaImage = (ImageView) view.findViewById(R.id.playlist_result_media_image);

            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            rightButtons = (LinearLayout) view.findViewById(R.id.ll_right_buttons);

            cacheProgress = (CustomCacheStateProgressBar) view.findViewById(R.id.media_details_progress_cache_state);
            subTextLayout= view.findViewById(R.id.llSubText);

            // The holder is stored as the root view's untagged tag. The click tags are keyed and
            // set on child views, so the two do not clash.
            view.setTag(this);
        }
    }

}
