/*
 * Feeds a RecyclerView grid of music tiles from a mixed list of MediaItem and PromoUnit objects.
 * getItemViewType maps each entry to a view type (song, album, playlist, ad, playlist ad or
 * promo). onCreateViewHolder inflates one of two layout families, chosen once in the constructor
 * from the widget-language setting, and onBindViewHolder routes each row to the matching binder.
 * Ad slots are MediaItems marked by isAd; their Placement is cached per position in mPlacementMap,
 * and view events are posted once per position and campaign through viewedPositions. Tile clicks
 * read the item and position stored as view tags and forward them to the MediaItemListener along
 * with analytics events.
 */
package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.CampaignsManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.audiocaching.DBOHandler;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.campaigns.DFPPlacementType;
import com.ixtania.myplay.activity.data.dao.campaigns.Placement;
import com.ixtania.myplay.activity.data.dao.campaigns.PlacementType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.FlurryConstants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Also serves as the click listener for tile images, selectors, playlist tiles and play buttons.
 * The binders register this adapter on those views, and onClick tells ad tiles from media tiles by
 * their tags.
 */
public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    String TAG = "MusicAdapter";
    /**
     * Source of the language flag and of the playlist, song and album filter options, which decide
     * playlist ads and placement types.
     */
    private UserPreferences mApplicationConfigurations;
    /**
     * Entries are MediaItem or PromoUnit; any other object gets view type 0 and the playlist
     * layout, but no content. The list is kept by reference, so the caller's list is what the
     * adapter counts and binds.
     */
    private List<Object> itemsData;
    private CampaignsManager mCampaignsManager;
    /**
     * View type codes returned by getItemViewType. Code 0 is used for unknown entries and falls
     * through to the playlist layout.
     */
    public final static int PLAYLIST = 1;
    public final static int PROMOUNIT = 2;
    public final static int AD = 3;
    public final static int SONG = 4;
    public final static int ALBUM = 5;
    public final static int PLAYLIST_AD = 6;

    /**
     * Placement shown at each ad position, so rebinding a position shows the same ad instead of
     * fetching another. Keys are adapter positions, reduced by one when promoHeight is nonzero.
     * setMediaItems and resetAd replace the whole map.
     */
    private HashMap<Integer, Placement> mPlacementMap = new HashMap<Integer, Placement>();
    /**
     * Receives details and play requests from tile clicks. When it is null, onClick sends a
     * broadcast instead.
     */
    MediaItemListener mOnMediaItemOptionSelectedListener;

    /**
     * Category the grid shows. LATEST and POPULAR select the image tag, the placement types and
     * the promo analytics subtype.
     */
    MediaCategoryType mCategoryType;
    /**
     * The Activity in which this adapter is being used (where its
     * context comes from for instance).
     */
    Activity mActivity;

    boolean showDownloadOption = true;

    /**
     * Set once in the constructor. It picks both the layout family in onCreateViewHolder and the
     * bind path, so each holder is bound only by the methods typed for its own class.
     */
    boolean isEnglish = false;
    /**
     * Flag to judge whether the grid, represented by this adapter, is used to
     * display trending items or not.
     */
    boolean needToShowTrend = false;
    boolean isPlaylistScreen = false;
    /**
     * Default label, replaced in the constructor by the localized advertisement string shown on ad
     * tiles.
     */
    String txtAdvertise = "Advertisement";
    /**
     * Loaded on the first playlist bind and reused for every playlist description after that.
     */
    private String home_music_tile_playlist_decription_songs_amount;
    /**
     * One banner ad view shared by all promo rows. loadPromoUnit creates it on first use and moves
     * it from row to row.
     */
    public RelativeLayout adView = null;
    private final boolean isDetailForTrack = false;
    /**
     * True when the constructor received a non-empty list. It stops the first setMediaItems call
     * from resetting the placement map and the one-shot post flag, and is then cleared.
     */
    private boolean isCachedDataLoaded = false;
    /**
     * Height of a playlist ad row; 0 until loadAdplaylist first computes it.
     */
    private int playlistAdHeight = 0;

    boolean showDeleteButton;
    /**
     * Instantiates a new music adapter.
     * @param itemsData the current content in the grid
     * @param showDeleteButton whether the delete button is shown
     */
    public MusicAdapter(List<Object> itemsData, Activity activity, MediaCategoryType mCategoryType, MediaContentType type, CampaignsManager mCampaignsManager, boolean showDeleteButton, String flurrySubSectionDescription, RecyclerView listView) {
        mApplicationConfigurations = UserPreferences.getInstance(activity);
        // Read only here in this class, before any create or bind call can branch on it.
        isEnglish = mApplicationConfigurations.isLanguageSupportedForWidget();
        Logger.i("isEnglish", "isSupportedLang:" + isEnglish);

        this.itemsData = itemsData;
        // A non-empty starting list marks cached data, so the first setMediaItems call keeps the
        // ad state built while binding that list.
        if (itemsData != null && itemsData.size() > 0) {
            isCachedDataLoaded = true;
        }
        this.showDeleteButton = showDeleteButton;
        this.mActivity = activity;
        this.mCategoryType = mCategoryType;
        this.mCampaignsManager = mCampaignsManager;
        this.mFlurrySubSectionDescription = flurrySubSectionDescription;
        // Both values depend on the filter options and the category. With a null category, the
        // equals call throws inside the helpers and they return null.
        this.type = getPlacementType();
        this.dfptype = getDFPPlacementType();
        // Allows one delayed view-event post when position 3 is first bound in a MUSIC_NEW grid.
        firstPositionPost = true;
        firstPromoPost = true;
        viewedPositions = new Vector<>();
        this.listView = listView;

        Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Side length of a tile for two columns separated by three margins; the margin dimension
        // is truncated to int before it is multiplied. Example: a 1080 px screen and a 16 px
        // margin give (1080 - 48) / 2 = 516.
        width = (metrics.widthPixels - (3 * (int) activity.getResources().getDimension(R.dimen.margin))) / 2;
        Logger.s("Music tile width ::::::::::::::::::: " + width);
        // Image requests are grouped under a tag per category. Categories other than LATEST and
        // POPULAR leave tag null.
        if (mCategoryType == null)
            tag = PicassoUtil.PICASSO_TAG;
        else if (mCategoryType.equals(MediaCategoryType.LATEST))
            tag = PicassoUtil.PICASSO_NEW_MUSIC_LIST_TAG;
        else if (mCategoryType.equals(MediaCategoryType.POPULAR))
            tag = PicassoUtil.PICASSO_POP_MUSIC_LIST_TAG;

        txtAdvertise = activity.getString(R.string.advertisement);
        // The resource string goes through the multilanguage helper before it is used as the ad
        // label.
        txtAdvertise = Utils.getMultilanguageText(mActivity, txtAdvertise);
        picasso = PicassoUtil.with(mActivity);
    }

    public void setTrendVisibility(boolean visible) {
        needToShowTrend = visible;
    }

    /**
     * Ad items become PLAYLIST_AD only when the filters show playlists alone; otherwise they
     * become AD. Other media items map ALBUM to ALBUM, TRACK to SONG, and any remaining type,
     * ARTIST included, to PLAYLIST. The filter options are read on every call, so the type of an
     * unchanged row follows the current preferences.
     */
    @Override
    public int getItemViewType(int position) {

        Object item = itemsData.get(position);
        /**
         * check for show Ad
         */
        if (item instanceof MediaItem) {
            if (isAd((MediaItem) item)) {
                if (mApplicationConfigurations.getFilterPlaylistsOption() && !mApplicationConfigurations.getFilterSongsOption() && !mApplicationConfigurations.getFilterAlbumsOption())
                    return PLAYLIST_AD;
                return AD;
            } else if (((MediaItem) item).getMediaType() == MediaType.ALBUM)
                return ALBUM;
            else if (((MediaItem) item).getMediaType() == MediaType.TRACK)
                return SONG;
            else return PLAYLIST;
        } else if (item instanceof PromoUnit) {
            return PROMOUNIT;
        }

        return 0;
    }

    /**
     * Delegates to the English variant when isEnglish is set. Song, album and ad tiles have their
     * image forced to a width-by-width square and their selector to width by width plus the
     * view_plus_padding_height dimension. With width 516 and a 40 px padding, the selector is 516
     * by 556. Every other type, 0 included, gets the playlist layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        if (isEnglish) {
            return onCreateViewHolderEnglish(parent, viewType);
        } else {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == SONG || viewType == ALBUM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_item_other, null);
                viewHolder = new MusicAdapter$ViewHolderMusic(v);
                // The casts to RelativeLayout.LayoutParams require both the image and the selector
                // to sit directly inside a RelativeLayout in this layout.
                View imageView = v.findViewById(2131756101);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                imageParams.height = width;
                imageParams.width = width;
                imageView.setLayoutParams(imageParams);
                imageView.requestLayout();
                View selectorView = v.findViewById(R.id.iv_selector);
                RelativeLayout.LayoutParams selectorParams = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
                selectorParams.height = width + (int) mActivity.getResources().getDimension(R.dimen.view_plus_padding_height);
                selectorParams.width = width;
                selectorView.setLayoutParams(selectorParams);
                selectorView.requestLayout();

            } else if (viewType == PROMOUNIT || viewType == PLAYLIST_AD) {
                // PROMOUNIT and PLAYLIST_AD share one layout and holder class, so onBindViewHolder
                // has to check the item type again to tell them apart.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_playlist_promo, null);
                viewHolder = new MusicAdapter$ViewHolder_Promo_Unit(v);

            } else if (viewType == AD) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_adrectangle, null);
                viewHolder = new MusicAdapter$ViewHolder_MusicAd_Unit(v);
                View imageView = v.findViewById(R.id.cell_item_music_image_imageview);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                imageParams.height = width;
                imageParams.width = width;
                imageView.setLayoutParams(imageParams);
                imageView.requestLayout();
                View selectorView = v.findViewById(R.id.iv_selector);
                RelativeLayout.LayoutParams selectorParams = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
                selectorParams.height = width + (int) mActivity.getResources().getDimension(R.dimen.view_plus_padding_height);
                selectorParams.width = width;
                selectorView.setLayoutParams(selectorParams);
                selectorView.requestLayout();

            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_musicplaylist_item, null);
                viewHolder = new MusicAdapter$ViewHolder_Playlist(v);

            }

            return viewHolder;
        }
    }

    /**
     * Same sizing and type mapping as the non-English path, but with the _english layouts and
     * holder classes. The promo layout is shared by both families.
     */
    private RecyclerView.ViewHolder onCreateViewHolderEnglish(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == SONG || viewType == ALBUM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_item_other_english, null);
            viewHolder = new MusicAdapter$ViewHolderMusic_English(v);
            View imageView = v.findViewById(2131756101);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.height = width;
            imageParams.width = width;
            imageView.setLayoutParams(imageParams);
            imageView.requestLayout();
            View selectorView = v.findViewById(R.id.iv_selector);
            RelativeLayout.LayoutParams selectorParams = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
            selectorParams.height = width + (int) mActivity.getResources().getDimension(R.dimen.view_plus_padding_height);
            selectorParams.width = width;
            selectorView.setLayoutParams(selectorParams);
            selectorView.requestLayout();

        } else if (viewType == PROMOUNIT || viewType == PLAYLIST_AD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_playlist_promo, null);
            viewHolder = new MusicAdapter$ViewHolder_Promo_Unit(v);

        } else if (viewType == AD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_music_ad_english, null);
            viewHolder = new MusicAdapter$ViewHolder_MusicAd_Unit_English(v);
            View imageView = v.findViewById(R.id.cell_item_music_image_imageview);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.height = width;
            imageParams.width = width;
            imageView.setLayoutParams(imageParams);
            imageView.requestLayout();
            View selectorView = v.findViewById(R.id.iv_selector);
            RelativeLayout.LayoutParams selectorParams = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
            selectorParams.height = width + (int) mActivity.getResources().getDimension(R.dimen.view_plus_padding_height);
            selectorParams.width = width;
            selectorView.setLayoutParams(selectorParams);
            selectorView.requestLayout();

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_musicplaylist_item_english, null);
            viewHolder = new MusicAdapter$ViewHolder_Playlist_English(v);

        }

        return viewHolder;
    }

    /**
     * The row type is re-derived with getItemViewType and checked against the holder class before
     * each cast. A promo row whose PromoUnit has a real id shows the promo image; a promo id of -1
     * gets the shared banner ad, but only for users who are neither pro nor trial. Ad items go to
     * the playlist-ad or ad-tile loader, albums and tracks to getMusicView, and other media items
     * to getMusicViewPlayList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Object object = itemsData.get(position);
        if (isEnglish) {
            onBindViewHolderEnglish(holder, position);
        }
        else if (holder instanceof MusicAdapter$ViewHolder_Promo_Unit && getItemViewType(position) == PROMOUNIT) {

            if (object!=null&&object instanceof PromoUnit&&((PromoUnit) itemsData.get(position)).getPromo_id()!=-1){
                loadPromoUnit(holder,(PromoUnit) itemsData.get(position));


            } else {
                PromoUnit defaultPromoUnit = null;
                if (defaultPromoUnit == null&&!CacheManager.isProUser(mActivity)&&!CacheManager.isTrialUser(mActivity)) {
                    loadPromoUnit(holder,null);
                }

            }


        } else if (getItemViewType(position) == PLAYLIST_AD) {

            loadAdplaylist(holder);

        } else if (getItemViewType(position) == AD) {
            // A holder built from the promo layout is bound as a playlist ad rather than cast to
            // the ad tile class.
            if (holder instanceof MusicAdapter$ViewHolder_Promo_Unit)
                loadAdplaylist(holder);
            else
                loadMusicAd((MusicAdapter$ViewHolder_MusicAd_Unit) holder, position);

        } else {

            if (object != null && object instanceof MediaItem) {

                MediaItem mediaItem = (MediaItem) object;

                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.TRACK) {
                    // ALBUM and TRACK items were given the music tile holder in
                    // onCreateViewHolder, which is what this cast relies on.
                    getMusicView((MusicAdapter$ViewHolderMusic) holder, mediaItem, position);
                } else if (holder instanceof MusicAdapter$ViewHolder_Playlist)
                    getMusicViewPlayList(mediaItem, position, (MusicAdapter$ViewHolder_Playlist) holder);


            }
        }



    }

    /**
     * With no promo, the image is hidden and the black container shows the banner ad. The banner
     * view is created and sized for the Music_Home_Top_Banner placement only once. A view can have
     * only one parent, so it is detached from the row that last held it before being added here;
     * only the most recently bound promo row shows it. With a promo, the image is sized and its
     * first image URL is loaded.
     */
    private void loadPromoUnit(final RecyclerView.ViewHolder holder,PromoUnit promoUnit) {


        MusicAdapter$ViewHolder_Promo_Unit promoUnitViewHolder=(MusicAdapter$ViewHolder_Promo_Unit) holder;


        if(promoUnit==null){
            promoUnitViewHolder.imageTile.setVisibility(View.GONE);
            promoUnitViewHolder.rlpromounit.setVisibility(View.VISIBLE);
            promoUnitViewHolder.rlpromounit.setBackgroundColor(Color.BLACK);

            Logger.s("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (adView == null));
            if(adView==null){
                adView = new RelativeLayout(mActivity);
                mCampaignsManager.setAndGetPlacementSize(mActivity, adView, DFPPlacementType.PlacementName.Music_Home_Top_Banner);
            }
            if (adView.getParent() != null)
                ((RelativeLayout) adView.getParent()).removeView(adView);
            promoUnitViewHolder.rlpromounit.addView(adView);
        }else {
            promoUnitViewHolder.imageTile.setVisibility(View.VISIBLE);
            promoUnitViewHolder.rlpromounit.setVisibility(View.GONE);
            // The size is computed on the first promo bind and then kept. The width is the screen
            // less two margins and the height a quarter of that, e.g. 1080 - 2 * 16 = 1048 wide
            // gives 262 high. Only that first holder gets the width set, while every holder gets
            // the height. A nonzero promoHeight also shifts ad position keys down by one.
            if (promoHeight == 0||promoWidth==0) {

                promoWidth=(int) ((HomeActivity.metrics.widthPixels) - 2 * mActivity.getResources().getDimension(R.dimen.margin));

                promoUnitViewHolder.imageTile.getLayoutParams().width = promoWidth;
                promoHeight = (promoWidth) / 4;

            }
            if (promoHeight != 0)
                promoUnitViewHolder.imageTile.getLayoutParams().height = promoHeight;


            // Only the first URL of the returned array is loaded, with the tile placeholder shown
            // while it loads. Nothing is requested when that first URL is empty.
            String tileArray[] = ImagesManager.getImagesUrlArray(promoUnit.getImagesUrlArray(), 6, DataManager.getCachedDensity());

            if (tileArray != null && tileArray.length > 0 && !TextUtils.isEmpty(tileArray[0])) {
                PromoImageCallback promoImageCallback=new PromoImageCallback(MusicAdapter.this,promoUnitViewHolder,promoUnit);
                picasso.loadWithFit(promoImageCallback,
                        tileArray[0], promoUnitViewHolder.imageTile,
                        R.drawable.home_music_tile_place, tag);

            }

        }


    }

    /**
     * Mirror of onBindViewHolder for the English holder classes. The casts below rely on
     * onCreateViewHolderEnglish having built every holder while isEnglish was set.
     */
    private void onBindViewHolderEnglish(RecyclerView.ViewHolder holder, final int position) {
        Logger.s(" ::::::::::::::;; onBindViewHolderEnglish");

        Object object = itemsData.get(position);


        if (holder instanceof MusicAdapter$ViewHolder_Promo_Unit && getItemViewType(position) == PROMOUNIT) {

            if (object!=null&&object instanceof PromoUnit&&((PromoUnit) itemsData.get(position)).getPromo_id()!=-1) {
                loadPromoUnit(holder,(PromoUnit) itemsData.get(position));
            } else {
                PromoUnit defaultPromoUnit = null;
                if (defaultPromoUnit == null&&!CacheManager.isProUser(mActivity)&&!CacheManager.isTrialUser(mActivity)) {
                    loadPromoUnit(holder,null);
                }

            }

        } else if (getItemViewType(position) == PLAYLIST_AD) {

            loadAdplaylist(holder);

        } else if (getItemViewType(position) == AD) {
            if (holder instanceof MusicAdapter$ViewHolder_Promo_Unit)
                loadAdplaylist(holder);
            else
                loadMusicAd((MusicAdapter$ViewHolder_MusicAd_Unit_English) holder, position);

        } else {

            if (object != null && object instanceof MediaItem) {

                MediaItem mediaItem = (MediaItem) object;

                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.TRACK) {
                    getMusicView((MusicAdapter$ViewHolderMusic_English) holder, mediaItem, position);
                } else if (holder instanceof MusicAdapter$ViewHolder_Playlist_English)
                    getMusicViewPlayList(mediaItem, position, (MusicAdapter$ViewHolder_Playlist_English) holder);


            }
        }

    }

    /**
     * One-shot flag shared by the playlist and ad-tile binders. Whichever binder first binds
     * position 3 in a MUSIC_NEW grid clears the flag and schedules a delayed runnable.
     * setMediaItems sets it again only when the adapter was empty and not preloaded.
     */
    private boolean firstPositionPost;
    boolean firstPromoPost;
    /**
     * Placement type and its banner name, recomputed on every setMediaItems call. The type decides
     * where ad placements come from in getPlacement.
     */
    PlacementType type;
    DFPPlacementType.PlacementName dfptype;
    /**
     * Keys of the form position:id for promos and ads whose view has already been reported, so
     * each is posted only once until clearAdPositions runs.
     */
    Vector<String> viewedPositions;
    /**
     * The list this adapter feeds; postAdForPosition reads its visible range and its children.
     */
    private RecyclerView listView;

    /**
     * Zero until the first promo is bound; after that, a nonzero promoHeight shifts ad keys down
     * by one position.
     */
    int promoHeight, promoWidth;

    /**
     * itemsData must be non-null here. setMediaItems never leaves it null, but the constructor
     * stores whatever list it is given.
     */
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Returns the position itself, so ids follow rows rather than items.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Walks getParent() upward until no parent is left and returns the last view reached; a
     * detached view returns itself. Each ancestor is cast to View, so the whole chain must consist
     * of views.
     */
    private View getRoot(View child) {
        View parent = child, res = child;
        while (parent != null) {
            res = parent;
            parent = (View) parent.getParent();
        }
        return res;
    }

    /**
     * Binds a playlist row. For a non-ad item, the collage and tile texts are shown and the single
     * image and ad container are hidden. The image and selector tags are cleared, so a row that
     * earlier showed an ad is no longer treated as one by onClick. Only PLAYLIST items get the
     * play and selector listeners, the images and the texts. The item and position are stored on
     * the tile in every case.
     */
    private void getMusicViewPlayList(MediaItem mediaItem, int position, MusicAdapter$ViewHolder_Playlist viewHolder_playlist) {

        if (!isAd(mediaItem)) {
            //Set image on top of tile
            viewHolder_playlist.imageTile.setTag(null);
            viewHolder_playlist.imageTile.setTag(2131296701, null);
            viewHolder_playlist.iv_selector.setTag(null);
            viewHolder_playlist.iv_selector.setTag(2131296701, null);
            viewHolder_playlist.ll_images.setVisibility(View.VISIBLE);
            viewHolder_playlist.iv_home_tile_options_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.textTitle_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.textDescription_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.imageTile.setVisibility(View.GONE);

            viewHolder_playlist.rl_playlist_ad.setVisibility(View.GONE);
            viewHolder_playlist.rl_playlist_bg.setVisibility(View.VISIBLE);
            // Once loadAdplaylist has computed playlistAdHeight, the collage's parent gets the
            // playlist_view_data_height dimension as its height.
            if(playlistAdHeight!=0){

                RelativeLayout adParent=(RelativeLayout) viewHolder_playlist.ll_images.getParent();
                ViewGroup.LayoutParams  layoutParams=adParent.getLayoutParams();
                layoutParams.height=(int)mActivity.getResources().getDimension(R.dimen.playlist_view_data_height);

            }
            //Set Option on click listener
            try {
                viewHolder_playlist.view_playlist_tile.setOnClickListener(this);
            } catch (Exception e) {
            }

            // The topmost ancestor found by getRoot is tagged false under the same key that
            // Checkforpost tests for ad rows. The cast requires that ancestor to be a
            // LinearLayout.
            LinearLayout result = (LinearLayout) getRoot(viewHolder_playlist.view_playlist_tile);
            result.setTag(2131296700, false);

            // The options icon opens details through listener_home_3dots, which reads the tags
            // stored further down.
            viewHolder_playlist.iv_home_tile_options_playlist.setOnClickListener(listener_home_3dots);
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                //Play BUtton

                viewHolder_playlist.buttonPlay_playlist.setOnClickListener(this);
                viewHolder_playlist.iv_selector.setOnClickListener(this);

                downloadingImages(mediaItem, position, viewHolder_playlist);
                //TextView
                viewHolder_playlist.textTitle_playlist.setText(mediaItem.getTitle());
                if (home_music_tile_playlist_decription_songs_amount == null)
                    home_music_tile_playlist_decription_songs_amount = Utils.getMultilanguageTextLayOut(mActivity,mActivity.getResources().getString(R.string.home_music_tile_playlist_decription_songs_amount));
                // Shows the track count before the localized label; for example, 12 tracks give
                // "12 " followed by the label.
                viewHolder_playlist.textDescription_playlist.setText((mediaItem.getMusicTrackCount()) + " " + home_music_tile_playlist_decription_songs_amount);

                // The cache-state bar is hidden on every bound playlist tile.
                viewHolder_playlist.progressCacheState_playlist.setVisibility(View.GONE);
            }

        }

        try {
            // onClick and listener_home_3dots read the item and position back under these keys,
            // from the tile itself or from its parents.
            viewHolder_playlist.view_playlist_tile.setTag(R.id.relative_item, mediaItem);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        try {
            viewHolder_playlist.view_playlist_tile.setTag(R.id.imageView2, position);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        Logger.e(TAG, position + "firstPositionPost" + firstPositionPost);
        // The flag is cleared here, so later binds of position 3 do not schedule the runnable
        // again. The runnable runs one second later on the adapter's handler.
        if (type == PlacementType.MUSIC_NEW && firstPositionPost && position == 3) {
            firstPositionPost = false;
            handler.postDelayed(new PlaylistPostAdRunnable(this), 1000);
        }
        Logger.s("MediaTiledapter getView return" + viewHolder_playlist.view_playlist_tile);

    }

    /**
     * English twin of the method above, with the same steps but using the English holder and
     * runnable classes.
     */
    private void getMusicViewPlayList(MediaItem mediaItem, int position, MusicAdapter$ViewHolder_Playlist_English viewHolder_playlist) {

        if (!isAd(mediaItem)) {
            //Set image on top of tile
            viewHolder_playlist.imageTile.setTag(null);
            viewHolder_playlist.imageTile.setTag(2131296701, null);
            viewHolder_playlist.iv_selector.setTag(null);
            viewHolder_playlist.iv_selector.setTag(2131296701, null);
            viewHolder_playlist.ll_images.setVisibility(View.VISIBLE);
            viewHolder_playlist.iv_home_tile_options_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.textTitle_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.textDescription_playlist.setVisibility(View.VISIBLE);
            viewHolder_playlist.imageTile.setVisibility(View.GONE);

            viewHolder_playlist.rl_playlist_ad.setVisibility(View.GONE);
            viewHolder_playlist.rl_playlist_bg.setVisibility(View.VISIBLE);
            if(playlistAdHeight!=0){

                RelativeLayout adParent=(RelativeLayout) viewHolder_playlist.ll_images.getParent();
                ViewGroup.LayoutParams  layoutParams=adParent.getLayoutParams();
                layoutParams.height=(int)mActivity.getResources().getDimension(R.dimen.playlist_view_data_height);

            }
            //Set Option on click listener
            try {
                viewHolder_playlist.view_playlist_tile.setOnClickListener(this);
            } catch (Exception e) {
            }
            LinearLayout result = (LinearLayout) getRoot(viewHolder_playlist.view_playlist_tile);
            result.setTag(2131296700, false);
            viewHolder_playlist.iv_home_tile_options_playlist.setOnClickListener(listener_home_3dots);
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                //Play BUtton

                viewHolder_playlist.buttonPlay_playlist.setOnClickListener(this);
                viewHolder_playlist.iv_selector.setOnClickListener(this);

                downloadingImages(mediaItem, position, viewHolder_playlist);
                //TextView
                viewHolder_playlist.textTitle_playlist.setText(mediaItem.getTitle());
                if (home_music_tile_playlist_decription_songs_amount == null)
                    home_music_tile_playlist_decription_songs_amount = Utils.getMultilanguageTextLayOut(mActivity,mActivity.getResources().getString(R.string.home_music_tile_playlist_decription_songs_amount));
                viewHolder_playlist.textDescription_playlist.setText((mediaItem.getMusicTrackCount()) + " " + home_music_tile_playlist_decription_songs_amount);

                viewHolder_playlist.progressCacheState_playlist.setVisibility(View.GONE);
            }

        }

        try {
            viewHolder_playlist.view_playlist_tile.setTag(R.id.relative_item, mediaItem);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        try {
            viewHolder_playlist.view_playlist_tile.setTag(R.id.imageView2, position);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        Logger.e(TAG, position + "firstPositionPost" + firstPositionPost);
        if (type == PlacementType.MUSIC_NEW && firstPositionPost && position == 3) {
            firstPositionPost = false;
            handler.postDelayed(new PlaylistPostAdRunnableEnglish(this), 1000);
        }
        Logger.s("MediaTiledapter getView return" + viewHolder_playlist.view_playlist_tile);

    }


    /**
     * With a playlist artwork URL, that single image is loaded through PlaylistArtworkCallback,
     * and the six collage slots have their pending requests cancelled and bitmaps cleared, so a
     * recycled row shows no stale collage. Without one, slot n takes tileArray[n-1] when that
     * entry exists and is cleared otherwise; for example, four URLs fill slots 1 to 4 and blank
     * slots 5 and 6. Both paths start from the playlist placeholder background.
     */
    private void downloadingImages(MediaItem mediaItem, int position, MusicAdapter$ViewHolder_Playlist viewHolder_playlist) {
        // downloading images

        final String tileArray[] = ImagesManager
                .getImagesUrlArray(
                        mediaItem.getImagesUrlArray(),
                        0,
                        DataManager.getCachedDensity());
        if (mActivity != null && !TextUtils.isEmpty(mediaItem.getPlaylistArtwork())) {
            viewHolder_playlist.ll_images.setBackgroundResource(R.drawable.home_playlist_placeholder);
            picasso.load(mediaItem.getPlaylistArtwork(), new PlaylistArtworkCallback(this,viewHolder_playlist), tag);

            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image1);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image2);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image3);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image4);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image5);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image6);
            viewHolder_playlist.home_music_tile_image1.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image2.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image3.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image4.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image5.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image6.setImageBitmap(null);
        } else {
            viewHolder_playlist.ll_images.setBackgroundResource(R.drawable.home_playlist_placeholder);
            if (tileArray != null && tileArray.length > 0)
                downloadImage(tileArray[0],
                        viewHolder_playlist.home_music_tile_image1);
            else {

                viewHolder_playlist.home_music_tile_image1.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 1)
                downloadImage(tileArray[1],
                        viewHolder_playlist.home_music_tile_image2);
            else {

                viewHolder_playlist.home_music_tile_image2.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 2)
                downloadImage(tileArray[2],
                        viewHolder_playlist.home_music_tile_image3);
            else {

                viewHolder_playlist.home_music_tile_image3.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 3)
                downloadImage(tileArray[3],
                        viewHolder_playlist.home_music_tile_image4);
            else {

                viewHolder_playlist.home_music_tile_image4.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 4)
                downloadImage(tileArray[4],
                        viewHolder_playlist.home_music_tile_image5);
            else {

                viewHolder_playlist.home_music_tile_image5.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 5)
                downloadImage(tileArray[5],
                        viewHolder_playlist.home_music_tile_image6);
            else {

                viewHolder_playlist.home_music_tile_image6.setImageBitmap(null);
            }


        }
    }


    /**
     * Does nothing when there is no activity or the URL is empty. Load failures, including Errors
     * such as OutOfMemoryError, are logged, so a bad image does not abort the bind.
     */
    private void downloadImage(String src, ImageView img) {
        try {

            if (mActivity != null && !TextUtils.isEmpty(src))
                picasso.loadWithFit(null,src, img, -1, tag);

        } catch (Exception e) {
            Logger.e(getClass() + ":701", e.toString());
        } catch (Error e) {
            Logger.e(getClass() + ":701", e.toString());
        }

    }

    /**
     * English twin of the collage loader above, with identical slot rules; it also logs whether an
     * artwork URL is present.
     */
    private void downloadingImages(MediaItem mediaItem, int position, MusicAdapter$ViewHolder_Playlist_English viewHolder_playlist) {
        // downloading images
        final String tileArray[] = ImagesManager
                .getImagesUrlArray(
                        mediaItem.getImagesUrlArray(),
                        0,
                        DataManager.getCachedDensity());
        Logger.s("playlist_artwork ::::: " + TextUtils.isEmpty(mediaItem.getPlaylistArtwork()));
        if (mActivity != null && !TextUtils.isEmpty(mediaItem.getPlaylistArtwork())) {
            viewHolder_playlist.ll_images.setBackgroundResource(R.drawable.home_playlist_placeholder);
            picasso.load(mediaItem.getPlaylistArtwork(), new PlaylistArtworkCallbackEnglish(this,viewHolder_playlist), tag);

            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image1);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image2);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image3);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image4);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image5);
            picasso.cancelRequest(viewHolder_playlist.home_music_tile_image6);
            viewHolder_playlist.home_music_tile_image1.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image2.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image3.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image4.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image5.setImageBitmap(null);
            viewHolder_playlist.home_music_tile_image6.setImageBitmap(null);

        } else {
            viewHolder_playlist.ll_images.setBackgroundResource(R.drawable.home_playlist_placeholder);
            if (tileArray != null && tileArray.length > 0)
                downloadImage(tileArray[0],
                        viewHolder_playlist.home_music_tile_image1);
            else {

                viewHolder_playlist.home_music_tile_image1.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 1)
                downloadImage(tileArray[1],
                        viewHolder_playlist.home_music_tile_image2);
            else {

                viewHolder_playlist.home_music_tile_image2.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 2)
                downloadImage(tileArray[2],
                        viewHolder_playlist.home_music_tile_image3);
            else {

                viewHolder_playlist.home_music_tile_image3.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 3)
                downloadImage(tileArray[3],
                        viewHolder_playlist.home_music_tile_image4);
            else {

                viewHolder_playlist.home_music_tile_image4.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 4)
                downloadImage(tileArray[4],
                        viewHolder_playlist.home_music_tile_image5);
            else {

                viewHolder_playlist.home_music_tile_image5.setImageBitmap(null);
            }
            if (tileArray != null && tileArray.length > 5)
                downloadImage(tileArray[5],
                        viewHolder_playlist.home_music_tile_image6);
            else {

                viewHolder_playlist.home_music_tile_image6.setImageBitmap(null);
            }


        }
    }

    /**
     * Shows the track title on a single line; the description receives the album name but stays
     * hidden. The image URL comes from the small music-art URL of the item's image array, and the
     * tile placeholder is used when that is empty. Exceptions are swallowed, and Errors raised
     * during image loading are logged.
     */
    public void loadTrack(MusicAdapter$ViewHolderMusic_English viewHolder, MediaItem mediaItem, int position) {
        try {
            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setText(String.valueOf(position));

            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.textTitle.setMaxLines(1);
            viewHolder.textTitle.setText(mediaItem.getTitle());

            //Description
            viewHolder.textDescription.setText(mediaItem.getAlbumName());

            DBOHandler.getTrackCacheState(mActivity,
                    mediaItem.getId() + "");

            try {
                String mediaImage = null;
                mediaImage = mediaItem.getImageUrl();
                mediaImage = ImagesManager.getMusicArtSmallImageUrl(mediaItem.getImagesUrlArray());


                if (mActivity != null && !TextUtils.isEmpty(mediaImage))
                    picasso.load(new TrackImageCallbackEnglish(this), mediaImage, viewHolder.imageTile, R.drawable.home_music_tile_place, tag);
                else
                    viewHolder.imageTile.setImageResource(R.drawable.home_music_tile_place);

            } catch (Error e) {
                Logger.e(getClass() + ":701", e.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same track binding as above, for the non-English holder.
     */
    public void loadTrack(MusicAdapter$ViewHolderMusic viewHolder, MediaItem mediaItem, int position) {
        try {
            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setText(String.valueOf(position));

            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.textTitle.setMaxLines(1);
            viewHolder.textTitle.setText(mediaItem.getTitle());

            //Description
            viewHolder.textDescription.setText(mediaItem.getAlbumName());

            DBOHandler.getTrackCacheState(mActivity,
                    mediaItem.getId() + "");

            try {
                String mediaImage = null;
                mediaImage = mediaItem.getImageUrl();
                mediaImage = ImagesManager.getMusicArtSmallImageUrl(mediaItem.getImagesUrlArray());


                if (mActivity != null && !TextUtils.isEmpty(mediaImage))
                    picasso.load(new TrackImageCallback(this), mediaImage, viewHolder.imageTile, R.drawable.home_music_tile_place, tag);
                else
                    viewHolder.imageTile.setImageResource(R.drawable.home_music_tile_place);

            } catch (Error e) {
                Logger.e(getClass() + ":701", e.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Artists show their title and no options icon; albums show their album name with the options
     * icon. The image follows the same small-art rule as loadTrack, using
     * AlbumImageCallbackEnglish, which receives the holder.
     */
    public void loadAlbum(MusicAdapter$ViewHolderMusic_English viewHolder, MediaItem mediaItem, int position) {

        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        else
            viewHolder.iv_home_tile_options.setVisibility(View.VISIBLE);

        viewHolder.textTitle.setVisibility(View.VISIBLE);
        //Description
        viewHolder.textDescription.setVisibility(View.GONE);
        viewHolder.textTitle.setMaxLines(1);
        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.textTitle.setText(mediaItem.getTitle());
        else
            viewHolder.textTitle.setText(mediaItem.getAlbumName());

        try {
            String mediaImage = null;
            mediaImage = mediaItem.getImageUrl();
            mediaImage = ImagesManager.getMusicArtSmallImageUrl(mediaItem.getImagesUrlArray());


            if (mActivity != null && !TextUtils.isEmpty(mediaImage))
                picasso.load(new AlbumImageCallbackEnglish(this, viewHolder), mediaImage, viewHolder.imageTile, R.drawable.home_music_tile_place, tag);
            else
                viewHolder.imageTile.setImageResource(R.drawable.home_music_tile_place);

        } catch (Error e) {
            Logger.e(getClass() + ":701", e.toString());
        }
    }

    /**
     * Non-English twin, with the same artist and album rules but using AlbumImageCallback.
     */
    public void loadAlbum(MusicAdapter$ViewHolderMusic viewHolder, MediaItem mediaItem, int position) {

        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        else
            viewHolder.iv_home_tile_options.setVisibility(View.VISIBLE);

        viewHolder.textTitle.setVisibility(View.VISIBLE);
        //Description
        viewHolder.textDescription.setVisibility(View.GONE);
        viewHolder.textTitle.setMaxLines(1);
        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.textTitle.setText(mediaItem.getTitle());
        else
            viewHolder.textTitle.setText(mediaItem.getAlbumName());

        try {
            String mediaImage = null;
            mediaImage = mediaItem.getImageUrl();
            mediaImage = ImagesManager.getMusicArtSmallImageUrl(mediaItem.getImagesUrlArray());


            if (mActivity != null && !TextUtils.isEmpty(mediaImage))
                picasso.load(new AlbumImageCallback(this, viewHolder), mediaImage, viewHolder.imageTile, R.drawable.home_music_tile_place, tag);
            else
                viewHolder.imageTile.setImageResource(R.drawable.home_music_tile_place);

        } catch (Error e) {
            Logger.e(getClass() + ":701", e.toString());
        }
    }


    /**
     * Looks up the cached placement under the shifted position (position 5 with a nonzero
     * promoHeight uses key 4) and asks getPlacement when none is cached. With a placement, the
     * LinearLayout two levels above the tile root is flagged as an ad. The image and selector are
     * then blanked, marked with the "ad" tag and stripped of their listeners and placement tag,
     * and getAdView loads and caches the ad. Without a placement, only the options icon is hidden.
     */
    public void loadAd(MusicAdapter$ViewHolderMusic_English viewHolder, int position) {
        if (promoHeight != 0)
            position--;
        Placement tempPlacement = mPlacementMap.get(position);
        if (tempPlacement == null) {
            tempPlacement = getPlacement();
        }
        viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        if (tempPlacement != null) {
            ((LinearLayout) viewHolder.parent.getParent().getParent()).setTag(2131296700, true);

            viewHolder.imageTile.setTag(2131296701, null);
            viewHolder.imageTile.setTag("ad");
            viewHolder.imageTile.setImageDrawable(null);
            viewHolder.imageTile.setOnClickListener(null);
            viewHolder.imageTile.setOnLongClickListener(null);

            viewHolder.iv_selector.setTag(2131296701, null);
            viewHolder.iv_selector.setTag("ad");
            viewHolder.iv_selector.setImageDrawable(null);
            viewHolder.iv_selector.setOnClickListener(null);
            viewHolder.iv_selector.setOnLongClickListener(null);

            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setText(txtAdvertise);

            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.rl_bg.setVisibility(View.VISIBLE);


            getAdView(tempPlacement, position, viewHolder.imageTile, viewHolder.iv_selector);

        }
    }


    /**
     * Non-English twin, with the same key shift and tagging.
     */
    public void loadAd(MusicAdapter$ViewHolderMusic viewHolder, int position) {
        if (promoHeight != 0)
            position--;
        Placement tempPlacement = mPlacementMap.get(position);
        if (tempPlacement == null) {
            tempPlacement = getPlacement();
        }
        viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        if (tempPlacement != null) {
            ((LinearLayout) viewHolder.parent.getParent().getParent()).setTag(2131296700, true);

            viewHolder.imageTile.setTag(2131296701, null);
            viewHolder.imageTile.setTag("ad");
            viewHolder.imageTile.setImageDrawable(null);
            viewHolder.imageTile.setOnClickListener(null);
            viewHolder.imageTile.setOnLongClickListener(null);

            viewHolder.iv_selector.setTag(2131296701, null);
            viewHolder.iv_selector.setTag("ad");
            viewHolder.iv_selector.setImageDrawable(null);
            viewHolder.iv_selector.setOnClickListener(null);
            viewHolder.iv_selector.setOnLongClickListener(null);

            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setText(txtAdvertise);

            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.rl_bg.setVisibility(View.VISIBLE);


            getAdView(tempPlacement, position, viewHolder.imageTile, viewHolder.iv_selector);

        }
    }

    /**
     * Turns a promo-layout holder into a playlist ad slot. The slot height is computed once: the
     * screen width less two margins, divided by 3.57 and truncated, plus the playlist_item_height
     * dimension. With a 1080 px screen, a 16 px margin and a 100 px item height, that is 1048 /
     * 3.57 = 293, plus 100, giving 393. Users who are neither pro nor trial get a wrap-content
     * container with no padding; pro and trial users get the fixed height.
     */
    public void loadAdplaylist(final RecyclerView.ViewHolder holder) {

        MusicAdapter$ViewHolder_Promo_Unit viewHolder = (MusicAdapter$ViewHolder_Promo_Unit) holder;

        viewHolder.imageTile.setVisibility(View.GONE);
        viewHolder.rlpromounit.setVisibility(View.VISIBLE);

        if (playlistAdHeight == 0) {

            playlistAdHeight=(int) (((HomeActivity.metrics.widthPixels) - 2 * mActivity.getResources().getDimension(R.dimen.margin))/3.57f)+(int)mActivity.getResources().getDimension(R.dimen.playlist_item_height);


        }
        if (playlistAdHeight != 0) {

            if(!CacheManager.isProUser(mActivity)&&!CacheManager.isTrialUser(mActivity)) {

                viewHolder.rlpromounit.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.rlpromounit.setPadding(0,0,0,0);

            }else {


                viewHolder.rlpromounit.getLayoutParams().height = playlistAdHeight;
            }
        }

    }

    /**
     * Works like loadAd but for the ad rectangle tile. The shifted adPosition keys the placement
     * map, while the unshifted position drives the position-3 one-shot post. The ad flag goes on
     * the image's direct RelativeLayout parent.
     */
    public void loadMusicAd(MusicAdapter$ViewHolder_MusicAd_Unit_English viewHolder, int position) {
        int adPosition = position;
        if (promoHeight != 0)
            adPosition--;
        Placement tempPlacement = mPlacementMap.get(adPosition);
        Logger.s("post ad view : " + adPosition + " " + (tempPlacement == null));
        if (tempPlacement == null) {
            tempPlacement = getPlacement();
        }

        if (tempPlacement != null) {
            ((RelativeLayout) viewHolder.imageTile.getParent()).setTag(2131296700, true);

            viewHolder.imageTile.setTag(2131296701, null);
            viewHolder.imageTile.setTag("ad");
            viewHolder.imageTile.setImageDrawable(null);
            viewHolder.imageTile.setOnClickListener(null);
            viewHolder.imageTile.setOnLongClickListener(null);

            viewHolder.iv_selector.setTag(2131296701, null);
            viewHolder.iv_selector.setTag("ad");
            viewHolder.iv_selector.setImageDrawable(null);
            viewHolder.iv_selector.setOnClickListener(null);
            viewHolder.iv_selector.setOnLongClickListener(null);


            viewHolder.textTitle.setText(txtAdvertise);


            getAdView(tempPlacement, adPosition, viewHolder.imageTile, viewHolder.iv_selector);

            Logger.e(TAG, position + " firstPositionPost" + firstPositionPost);
            if (type == PlacementType.MUSIC_NEW && firstPositionPost && position == 3) {
                firstPositionPost = false;
                handler.postDelayed(new MusicAdPostRunnableEnglish(this), 1000);
            }
        }
    }

    /**
     * Non-English twin of the method above, posting MusicAdPostRunnable instead.
     */
    public void loadMusicAd(MusicAdapter$ViewHolder_MusicAd_Unit viewHolder, int position) {
        int adPosition = position;
        if (promoHeight != 0)
            adPosition--;
        Placement tempPlacement = mPlacementMap.get(adPosition);
        Logger.s("post ad view : " + adPosition + " " + (tempPlacement == null));
        if (tempPlacement == null) {
            tempPlacement = getPlacement();
        }

        if (tempPlacement != null) {
            ((RelativeLayout) viewHolder.imageTile.getParent()).setTag(2131296700, true);

            viewHolder.imageTile.setTag(2131296701, null);
            viewHolder.imageTile.setTag("ad");
            viewHolder.imageTile.setImageDrawable(null);
            viewHolder.imageTile.setOnClickListener(null);
            viewHolder.imageTile.setOnLongClickListener(null);

            viewHolder.iv_selector.setTag(2131296701, null);
            viewHolder.iv_selector.setTag("ad");
            viewHolder.iv_selector.setImageDrawable(null);
            viewHolder.iv_selector.setOnClickListener(null);
            viewHolder.iv_selector.setOnLongClickListener(null);


            viewHolder.textTitle.setText(txtAdvertise);


            getAdView(tempPlacement, adPosition, viewHolder.imageTile, viewHolder.iv_selector);

            Logger.e(TAG, position + " firstPositionPost" + firstPositionPost);
            // Shares firstPositionPost with the playlist binder, so at most one of the two
            // schedules a post until the flag is set again.
            if (type == PlacementType.MUSIC_NEW && firstPositionPost && position == 3) {
                firstPositionPost = false;
                handler.postDelayed(new MusicAdPostRunnable(this), 1000);
            }
        }
    }


    /**
     * Binds a song, album or artist tile, or an ad tile in its place.
     *
     * @param viewHolder the holder of the tile views
     * @param mediaItem  the item shown in the tile
     * @param position   the adapter position of the tile
     */
    private void getMusicView(MusicAdapter$ViewHolderMusic_English viewHolder, MediaItem mediaItem,
                              final int position) {

        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        else
            viewHolder.iv_home_tile_options.setVisibility(View.VISIBLE);

        viewHolder.imageTile.setVisibility(View.VISIBLE);

        // Ad path: loadAd fills the tile, then the title is centred and the selector is made
        // invisible while still taking its space.
        if (isAd(mediaItem)) {

            loadAd(viewHolder, position);

            viewHolder.textTitle.setGravity(Gravity.CENTER);
            viewHolder.iv_selector.setVisibility(View.INVISIBLE);
        } else {
            // Media path: resets what an ad bind may have set on a recycled holder, namely
            // listeners, selector visibility, tags and the title's gravity.
            viewHolder.iv_home_tile_options.setOnClickListener(listener_home_3dots);
            viewHolder.iv_selector.setOnClickListener(this);
            viewHolder.iv_selector.setVisibility(View.VISIBLE);
            viewHolder.iv_selector.setTag(null);
            viewHolder.iv_selector.setTag(2131296701, null);

            viewHolder.textTitle.setGravity(Gravity.LEFT);
            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.rl_bg.setVisibility(View.VISIBLE);

            if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.ARTIST) {
                loadAlbum(viewHolder, mediaItem, position);
            } else
                loadTrack(viewHolder, mediaItem, position);
        }

        // The item and position are stored for ad tiles too, so the click and options handlers
        // find an item and position on the tile root.
        try {
            viewHolder.parent.setTag(R.id.relative_item, mediaItem);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        try {
            viewHolder.parent.setTag(R.id.imageView2, position);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }

    /**
     * Binds a song, album or artist tile, or an ad tile in its place.
     *
     * @param viewHolder the holder of the tile views
     * @param mediaItem  the item shown in the tile
     * @param position   the adapter position of the tile
     */
    private void getMusicView(MusicAdapter$ViewHolderMusic viewHolder, MediaItem mediaItem,
                              final int position) {

        if (mediaItem.getMediaType() == MediaType.ARTIST)
            viewHolder.iv_home_tile_options.setVisibility(View.GONE);
        else
            viewHolder.iv_home_tile_options.setVisibility(View.VISIBLE);

        viewHolder.imageTile.setVisibility(View.VISIBLE);

        // Same ad and media branches as the English overload.
        if (isAd(mediaItem)) {

            loadAd(viewHolder, position);

            viewHolder.textTitle.setGravity(Gravity.CENTER);
            viewHolder.iv_selector.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_home_tile_options.setOnClickListener(listener_home_3dots);
            viewHolder.iv_selector.setOnClickListener(this);
            viewHolder.iv_selector.setVisibility(View.VISIBLE);
            viewHolder.iv_selector.setTag(null);
            viewHolder.iv_selector.setTag(2131296701, null);

            viewHolder.textTitle.setGravity(Gravity.LEFT);
            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textDescription.setVisibility(View.GONE);
            viewHolder.rl_bg.setVisibility(View.VISIBLE);

            if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.ARTIST)
                loadAlbum(viewHolder, mediaItem, position);
            else
                loadTrack(viewHolder, mediaItem, position);
        }

        try {
            viewHolder.parent.setTag(R.id.relative_item, mediaItem);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        try {
            viewHolder.parent.setTag(R.id.imageView2, position);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Forgets every reported view, so visible promos and ads are posted again by the next
     * postAdForPosition call.
     */
    public void clearAdPositions() {
        if (viewedPositions != null)
            viewedPositions.removeAllElements();
    }

    /**
     * Walks the visible adapter range and checks each row for a view event. Despite its name,
     * firstItem holds the last visible position, and count starts at the first visible one. The
     * child index is the offset from the first visible position, so positions 4 to 7 give
     * Checkforpost(4, 0) through Checkforpost(7, 3). The layout manager must be a
     * LinearLayoutManager or a subclass; any failure is printed and ignored.
     */
    public void postAdForPosition() {
        try {
            // An empty or missing list posts nothing.
            if (itemsData != null && itemsData.size() > 0) {
                int firstItem = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();
                int count = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();

                while (count <= firstItem) {
                    int index = count - ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
                    Checkforpost(count, index);

                    count++;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a view event for one visible row. A promo in row 0 that is also the first child is
     * posted with the banner_view event and a category subtype, once per promo id, and checking
     * stops there. Any other row counts only when its child view carries the ad flag set to true,
     * its tile image holds a String tag, and a Placement sits under the placement key.
     */
    final void Checkforpost(int position, int i) {
        try {

            if (position == 0 && i == 0) {
                Object item = itemsData.get(position);
                if (item != null && item instanceof PromoUnit) {
                    if (!viewedPositions.contains(position + ":" + ((PromoUnit) item).getPromo_id())) {
                        String subtype = "music_new";
                        // The subtype defaults to music_new, which a null category keeps.
                        if (MediaCategoryType.LATEST.equals(mCategoryType))
                            subtype = "music_new";
                        else if (MediaCategoryType.POPULAR.equals(mCategoryType))
                            subtype = "music_popular";
                        Analytics.postPromoAppEvent(mActivity, ((PromoUnit) item), "banner_view", subtype);

                        viewedPositions.add(position + ":" + ((PromoUnit) item).getPromo_id());
                    }
                    return;
                }

            }

            // i is the child index within listView, not the adapter position; a missing child is
            // skipped.
            View root = listView.getChildAt(i);
            if (root == null || root.getTag(2131296700) == null || !(Boolean) root.getTag(2131296700)) {
                /**
                 * view not ad
                 */

            } else {
                View rootView = null;
                // Playlist-type grids read the holder from the child's tag and search the
                // collage's parent; other grids search the child itself.
                if (type == PlacementType.MUSIC_NEW_PLAYLIST || type == PlacementType.MUSIC_POP_PLAYLIST)
                    if (isEnglish)
                        rootView = (View) ((MusicAdapter$ViewHolder_Playlist_English) root.getTag()).ll_images.getParent();
                    else
                        rootView = (View) ((MusicAdapter$ViewHolder_Playlist) root.getTag()).ll_images.getParent();
                else
                    rootView = root;
                // The default tag is cast to String, which the "ad" marker from the ad loaders
                // satisfies. A tag of another type throws, and the catch below skips the row.
                if ((String) rootView.findViewById(R.id.cell_item_music_image_imageview).getTag() != null) {
                    View rootView2;

                        rootView2 = rootView.findViewById(R.id.cell_item_music_image_imageview);

                    if (rootView2 == null) {
                        return;
                    }
                    Placement tempPlacement = ((Placement) rootView2
                            .getTag(2131296701));
                    if (tempPlacement == null) {
                        return;
                    }
                    // Shifts the key down by one when a promo has been sized or the banner view
                    // exists, which is a wider test than the promoHeight-only shift in the ad
                    // loaders. For example, position 5 becomes key 4, and the event is then sent
                    // once per position and campaign id.
                    if (promoHeight != 0 || adView != null)
                        position--;
                    if (!viewedPositions.contains(position + ":" + tempPlacement.getCampaignID())) {
                        Logger.e(TAG, "Post ad view>>" + position);

                        Utils.postViewEvent(mActivity, tempPlacement);
                        viewedPositions.add(position + ":" + tempPlacement.getCampaignID());

                    }
                }

            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }


    /**
     * Filters showing playlists alone, with LATEST or POPULAR, give the playlist types; otherwise
     * the result is MUSIC_NEW or MUSIC_POPULAR. Any other category gives null. A null category
     * also ends at null, because the exception thrown by equals is swallowed.
     */
    private PlacementType getPlacementType() {
        try {
            if (mApplicationConfigurations.getFilterPlaylistsOption() && !mApplicationConfigurations.getFilterSongsOption() && !mApplicationConfigurations.getFilterAlbumsOption()) {
                if (mCategoryType.equals(MediaCategoryType.LATEST)) {
                    return PlacementType.MUSIC_NEW_PLAYLIST;
                } else if (mCategoryType.equals(MediaCategoryType.POPULAR)) {
                    return PlacementType.MUSIC_POP_PLAYLIST;
                }

            } else {
                if (mCategoryType.equals(MediaCategoryType.LATEST)) {
                    return PlacementType.MUSIC_NEW;
                } else if (mCategoryType.equals(MediaCategoryType.POPULAR)) {
                    return PlacementType.MUSIC_POPULAR;
                }
            }
        }
        catch (Exception e){}
        return null;
    }

    /**
     * Banner names follow the same filter and category rules. When the filters are mixed, LATEST
     * and POPULAR both give Music_Album_Rectangle_125.
     */
    private DFPPlacementType.PlacementName getDFPPlacementType() {
        try {
            if (mApplicationConfigurations.getFilterPlaylistsOption() && !mApplicationConfigurations.getFilterSongsOption() && !mApplicationConfigurations.getFilterAlbumsOption()) {
                if (mCategoryType.equals(MediaCategoryType.LATEST)) {
                    return DFPPlacementType.PlacementName.Music_Playlist_Banner;
                } else if (mCategoryType.equals(MediaCategoryType.POPULAR)) {
                    return DFPPlacementType.PlacementName.Popular_Music_Home_Playlist_Banner;
                }

            } else {
                if (mCategoryType.equals(MediaCategoryType.LATEST)) {
                    return DFPPlacementType.PlacementName.Music_Album_Rectangle_125;
                } else if (mCategoryType.equals(MediaCategoryType.POPULAR)) {
                    return DFPPlacementType.PlacementName.Music_Album_Rectangle_125;
                }
            }
        }
        catch (Exception e){}
        return null;

    }

    /**
     * return the Placement Object on particular placement type
     *
     * @return get the Placement Object
     */

    private Placement getPlacement() {
        // Playlist grids get a fresh empty Placement instead of asking the campaigns manager.
        // Other non-null types ask the campaigns manager; a null type or any exception gives null,
        // which makes the ad loaders skip the tile. The loaders cache the result per position in
        // mPlacementMap, so a rebind reuses it.
        try {
            if (type == PlacementType.MUSIC_NEW_PLAYLIST || type == PlacementType.MUSIC_POP_PLAYLIST) {
                return new Placement();
            }
            if (type != null)
                return mCampaignsManager.getPlacementOfType(type);
            else
                return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An item is an ad slot when its title, album name and artist name all equal "no", ignoring
     * case. For example, "No", "NO", "no" qualifies, but an empty album name does not. The isEmpty
     * checks guard against null values before equalsIgnoreCase is called.
     */
    private boolean isAd(MediaItem mediaItem) {
        if (mediaItem != null) {

            String title = mediaItem.getTitle();
            String album = mediaItem.getAlbumName();
            String artist = mediaItem.getArtistName();
            if (!TextUtils.isEmpty(title) && title.equalsIgnoreCase("no") && !TextUtils.isEmpty(album) && album.equalsIgnoreCase("no") && !TextUtils.isEmpty(artist) && artist.equalsIgnoreCase("no")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Request tag set in the constructor from the category and passed to every image load.
     */
    String tag;
    /**
     * Bound to the looper of the thread that builds the adapter; the one-shot runnables are posted
     * to it.
     */
    Handler handler = new Handler();

    /**
     * Loads the ad image of the given placement into the tile.
     *
     * @param tempPlacement the placement to show
     * @param position      the ad position the placement is kept for
     * @param imageView     the tile image view
     * @param iv_selector   the tile selector view
     */
    private void getAdView(Placement tempPlacement, final int position,
                           final ImageView imageView, final ImageView iv_selector) {
        try {
            // Cached before loading, so a rebind of the same position reuses this placement even
            // if its image fails to load.
            mPlacementMap.put(position, tempPlacement);
            try {
                // The image URL is chosen to match the display metrics. A null URL loads nothing
                // and leaves the tile as blank as the caller set it.
                String url = Utils.getDisplayProfile(metrics, tempPlacement);
                if (url != null) {
                    AdImageCallback adImageCallback = new AdImageCallback(this, imageView, tempPlacement, iv_selector);
                    picasso.load(adImageCallback, url, imageView,
                            R.drawable.home_music_tile_place, tag);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * on View Click listener
     */
    @Override
    public void onClick(View view) {
        // Without a listener, an intent with action "listener" is broadcast, and handling still
        // continues below.
        if (mOnMediaItemOptionSelectedListener == null) {
            Intent intent = new Intent();
            intent.setAction("listener");
            mActivity.sendBroadcast(intent);
        }
        Logger.e("statrt time", new Date().toString());
        if (mActivity instanceof HomeActivity) {
        }

        Logger.d(TAG, "Simple click on: " + view.toString());
        int id = view.getId();
        // The default tag is cast to String: ad tiles carry "ad", while bound media tiles carry
        // null.
        String tag = (String) view.getTag();
        Placement tempPlacement = null;
        try {
            tempPlacement = (Placement) view.getTag(2131296701);
        } catch (Exception e) {
        }

        boolean isTileView = id == R.id.cell_item_music_image_imageview || id == R.id.iv_selector
                || id == R.id.cell_playlist || id == 2131756209;

        // An ad tile with a placement reports a click; an ad tile that has no placement yet is
        // ignored.
        if (isTileView && tag != null && tempPlacement != null) {
            // Ad tile with a loaded placement
            try {
                Utils.performclickEvent(mActivity, tempPlacement);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            return;
        }
        if (isTileView && tag != null) {
            return;
        }

        // Media tiles: the item and position come from tags on the clicked view's parent. If that
        // read fails, a playlist tile reads its own tags and any other view reads its
        // grandparent's.
        if (id == R.id.cell_item_music_image_imageview || id == R.id.iv_selector || id == 2131756209
                || id == 2131756210 || id == R.id.cell_playlist || id == 2131756137 || id == 2131756136) {
            MediaItem mediaItem;
            int position;
            try {
                mediaItem = (MediaItem) ((RelativeLayout) view
                        .getParent()).getTag(R.id.relative_item);
                position = (Integer) ((RelativeLayout) view
                        .getParent()).getTag(R.id.imageView2);
            } catch (Exception e) {
                if (id == R.id.cell_playlist) {
                    mediaItem = (MediaItem) ((RelativeLayout) view).getTag(R.id.relative_item);
                    position = (Integer) ((RelativeLayout) view).getTag(R.id.imageView2);
                } else {
                    mediaItem = (MediaItem) ((RelativeLayout) view
                            .getParent().getParent()).getTag(R.id.relative_item);
                    position = (Integer) ((RelativeLayout) view
                            .getParent().getParent()).getTag(R.id.imageView2);
                }
            }

            // Views other than the image, selector and playlist tile open details for videos,
            // albums, artists and playlists, and play anything else. Videos and played songs also
            // log extra analytics.
            if (id != R.id.cell_item_music_image_imageview && id != R.id.iv_selector && id != R.id.cell_playlist) {
                Logger.d(TAG, "Show details of: " + mediaItem.getId());
                if (mOnMediaItemOptionSelectedListener != null) {
                    if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                        mOnMediaItemOptionSelectedListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(FlurryConstants.FlurryKeys.Title.toString(), mediaItem.getTitle());
                        params.put(FlurryConstants.FlurryKeys.SubSection.toString(), mFlurrySubSectionDescription);
                        Analytics.logEvent(FlurryConstants.FlurryEventName.VideoSelected.toString(), params);

                        Map<String, String> params2 = new HashMap<String, String>();
                        params2.put(FlurryConstants.FlurryKeys.Title.toString(), mediaItem.getTitle());
                        Analytics.logEvent(FlurryConstants.FlurryEventName.TappedOnAnyRelatedVideo.toString(), params2);
                    } else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.ARTIST
                            || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        mOnMediaItemOptionSelectedListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);
                    } else {
                        mOnMediaItemOptionSelectedListener.onMediaItemOptionPlayNowSelected(mediaItem, position);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(FlurryConstants.FlurryKeys.TitleOfTheSong.toString(),
                                mediaItem.getTitle());
                        params.put(mediaItem.getMediaType().toString(), Utils.toWhomSongBelongto(mediaItem));
                        params.put(FlurryConstants.FlurryKeys.Source.toString(), FlurryConstants.FlurrySourceDescription.TapOnSongTile.toString());
                        params.put(FlurryConstants.FlurryKeys.SubSection.toString(), mFlurrySubSectionDescription);
                        Analytics.logEvent(FlurryConstants.FlurryEventName.SongSelectedForPlay.toString(), params);
                    }
                }
            } else if (mOnMediaItemOptionSelectedListener != null) {
                if (mediaItem.getMediaContentType() == MediaContentType.VIDEO || mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    mOnMediaItemOptionSelectedListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);

                } else {
                    mOnMediaItemOptionSelectedListener.onMediaItemOptionPlayNowSelected(mediaItem, position);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(FlurryConstants.FlurryKeys.TitleOfTheSong.toString(),
                            mediaItem.getTitle());
                    params.put(mediaItem.getMediaType().toString(), Utils.toWhomSongBelongto(mediaItem));
                    params.put(FlurryConstants.FlurryKeys.Source.toString(), FlurryConstants.FlurrySourceDescription.TapOnSongTile.toString());
                    params.put(FlurryConstants.FlurryKeys.SubSection.toString(), mFlurrySubSectionDescription);
                    Analytics.logEvent(FlurryConstants.FlurryEventName.SongSelectedForPlay.toString(), params);
                }
            } else {
                Logger.d(TAG, "Show details of: " + mediaItem.getId());
                if (mOnMediaItemOptionSelectedListener != null) {
                    if (mediaItem.getMediaContentType() == MediaContentType.VIDEO || mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        mOnMediaItemOptionSelectedListener.onMediaItemOptionShowDetailsSelected(mediaItem, position);

                    } else {
                        mOnMediaItemOptionSelectedListener.onMediaItemOptionPlayNowSelected(mediaItem, position);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(FlurryConstants.FlurryKeys.TitleOfTheSong.toString(),
                                mediaItem.getTitle());
                        params.put(mediaItem.getMediaType().toString(), Utils.toWhomSongBelongto(mediaItem));
                        params.put(FlurryConstants.FlurryKeys.Source.toString(), FlurryConstants.FlurrySourceDescription.TapOnSongTile.toString());
                        params.put(FlurryConstants.FlurryKeys.SubSection.toString(), mFlurrySubSectionDescription);
                        Analytics.logEvent(FlurryConstants.FlurryEventName.SongSelectedForPlay.toString(), params);
                        if (mFlurrySubSectionDescription.equalsIgnoreCase(FlurryConstants.FlurrySubSectionDescription.DiscoveryResults.toString())) {
                            Map<String, String> params2 = new HashMap<String, String>();
                            params2.put(FlurryConstants.FlurryDiscoveryParams.SongNamePlayed.toString(), mediaItem.getTitle());
                            Analytics.logEvent(FlurryConstants.FlurryEventName.DiscoveryResultClicked.toString(), params2);
                        }
                    }
                    if (mFlurrySubSectionDescription.equalsIgnoreCase(FlurryConstants.FlurrySubSectionDescription.FullPlayerSimilarSongs.toString())) {
                        Map<String, String> params2 = new HashMap<String, String>();
                        params2.put(FlurryConstants.FlurryKeys.TitleOfTheSong.toString(),
                                mediaItem.getTitle());
                        Analytics.logEvent(FlurryConstants.FlurryEventName.SimilarSongsResultClicked.toString(), params2);
                    }
                }
            }

            // A tile-click event is logged for the image, the selector and one further numeric id
            // when the item is a video, album, playlist or track; artists log no event.
            if ((id == R.id.cell_item_music_image_imageview
                    || id == R.id.iv_selector || id == 2131756209) && (mediaItem.getMediaContentType() == MediaContentType.VIDEO || mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.TRACK)) {
                Map<String, String> params = new HashMap<String, String>();
                if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                    params.put(FlurryConstants.FlurryKeys.Type.toString(), FlurryConstants.FlurryKeys.Video.toString());
                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                    params.put(FlurryConstants.FlurryKeys.Type.toString(), FlurryConstants.FlurryKeys.Album.toString());
                } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    params.put(FlurryConstants.FlurryKeys.Type.toString(), FlurryConstants.FlurryKeys.Playlist.toString());
                } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                    params.put(FlurryConstants.FlurryKeys.Type.toString(), FlurryConstants.FlurryKeys.Song.toString());
                }
                params.put(FlurryConstants.FlurryKeys.Section.toString(), mFlurrySubSectionDescription);
                Analytics.logEvent(FlurryConstants.FlurryEventName.TileClicked.toString(), params);
            }
        } else if (id == R.id.imgbtn_playlist) {
            MediaItem mediaItem;
            int position;
            try {
                mediaItem = (MediaItem) ((RelativeLayout) view
                        .getParent()).getTag(R.id.relative_item);
                position = (Integer) ((RelativeLayout) view
                        .getParent()).getTag(R.id.imageView2);
            } catch (Exception e) {
                mediaItem = (MediaItem) ((RelativeLayout) view
                        .getParent().getParent()).getTag(R.id.relative_item);
                position = (Integer) ((RelativeLayout) view
                        .getParent().getParent()).getTag(R.id.imageView2);
            }
            Logger.d(TAG, "Play now item: " + mediaItem.getId());
            if (mOnMediaItemOptionSelectedListener != null) {
                mOnMediaItemOptionSelectedListener.onMediaItemOptionPlayNowSelected(mediaItem, position);
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put(FlurryConstants.FlurryKeys.TitleOfTheSong.toString(),
                    mediaItem.getTitle());
            params.put(mediaItem.getMediaType().toString(), Utils.toWhomSongBelongto(mediaItem));
            params.put(FlurryConstants.FlurryKeys.Source.toString(), FlurryConstants.FlurrySourceDescription.TapOnPlayButtonTile.toString());
            params.put(FlurryConstants.FlurryKeys.SubSection.toString(), mFlurrySubSectionDescription);
            Analytics.logEvent(FlurryConstants.FlurryEventName.SongSelectedForPlay.toString(), params);
        }

        Logger.e("statrt time 22", new Date().toString());
    }

    /**
     * Replaces the adapter content with the given items.
     *
     * @param items the new items
     */
    public void setMediaItems(List<Object> items) {
        if (items != null) {
            // An empty adapter that was not filled by the constructor resets the placement map and
            // the one-shot post flag. The constructor's list protects this state only once,
            // because isCachedDataLoaded is cleared on the next line.
            if ((itemsData == null || itemsData.size() == 0)&&!isCachedDataLoaded) {

                Logger.s("post ad view : clear ad map set");

                firstPositionPost = true;
                mPlacementMap = new HashMap<Integer, Placement>();
            }
            isCachedDataLoaded = false;


            // When no placement can be obtained, the placement map is dropped.
            if (getPlacement() == null) {
                items.removeAll(new ArrayList<Object>());
                mPlacementMap = new HashMap<Integer, Placement>();
            }
            // The list given to the constructor is cleared and refilled in place. The new items
            // are copied first, so passing that same list back keeps its content.
            List<Object> newItems = new ArrayList<Object>(items);
            if (itemsData == null) {
                itemsData = new ArrayList<Object>();
            } else itemsData.clear();
            itemsData.addAll(newItems);

        } else {
            // A null list swaps in a new empty list, so the caller's list is no longer shared.
            itemsData = new ArrayList<Object>();
            mPlacementMap = new HashMap<Integer, Placement>();
        }
        // The placement type and banner name are recomputed from the current filter options.
        // Nothing here notifies RecyclerView, so refreshData must be called afterwards.
        type = getPlacementType();
        dfptype = getDFPPlacementType();
    }

    /**
     * Drops the cached placements so the next binds fetch new ones; the views already reported in
     * viewedPositions are kept.
     */
    public void resetAd() {
        Logger.s("post ad view : clear ad map");

        mPlacementMap = new HashMap<Integer, Placement>();
    }

    /**
     * Sets the listener that is notified when an option of a tile is selected.
     *
     * @param listener the listener to set
     */
    public void setOnMusicItemOptionSelectedListener(
            MediaItemListener listener) {
        mOnMediaItemOptionSelectedListener = listener;
    }

    /**
     * Rebinds every row, which also reruns the ad and promo loaders.
     */
    public void refreshData() {
        Logger.s(TAG + " ::::::::::::: notifyDataSetChanged");

        notifyDataSetChanged();
    }

    /**
     * Options-icon handler. It acts only when the icon's parent is a RelativeLayout, reads the
     * item and position from the parent's tags with a grandparent fallback, and only ever asks for
     * details, never playback.
     */
    View.OnClickListener listener_home_3dots = (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getParent() instanceof RelativeLayout) {
                MediaItem mediaItem1 = null;
                int position = 0;
                try {
                    mediaItem1 = (MediaItem) ((RelativeLayout) v
                            .getParent()).getTag(R.id.relative_item);
                    position = (Integer) ((RelativeLayout) v
                            .getParent()).getTag(R.id.imageView2);
                } catch (Exception e) {
                    mediaItem1 = (MediaItem) ((RelativeLayout) v
                            .getParent().getParent()).getTag(R.id.relative_item);
                    position = (Integer) ((RelativeLayout) v
                            .getParent().getParent()).getTag(R.id.imageView2);
                }

                Logger.d(TAG, "Show details of: " + mediaItem1.getId());
                if (mOnMediaItemOptionSelectedListener != null) {
                    mOnMediaItemOptionSelectedListener.onMediaItemOptionShowDetailsSelected(mediaItem1, position);
                }
            }
        }
    });

    /**
     * Sub-section name passed to the constructor and sent with click analytics. The discovery and
     * similar-songs checks compare it without regard to case.
     */
    String mFlurrySubSectionDescription;
    /**
     * Display metrics filled in the constructor; they are also used to pick the ad image URL.
     */
    DisplayMetrics metrics;
    /**
     * Side length, in pixels, of a square tile image, computed in the constructor.
     */
    int width;
    private PicassoUtil picasso;


}
