/*
 * Shows one artist's detail screen. A collapsing header holds the artist's name, picture, blurred
 * backdrop, follower count and the radio and follow buttons, above a list of top songs, playlists,
 * albums, podcasts, similar artists and banner ads. onCreate reads the artist and the analytics
 * source labels from the fragment arguments, and onCreateView binds the views and starts the data
 * requests. Each reply comes back through onSuccess or onFailure keyed by request id, and fills
 * the header and list, sets the follow button or starts playback. List taps go through the inner
 * adapter to the MediaItemClickListener methods here, while local broadcasts keep the follow
 * button, follower count and cache badges current.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistBucket;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistFollow;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Singer;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.ui.ArtistDetailActivity;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.fragments.MediaDetailsFragment;
import com.ixtania.myplay.activity.ui.homelisting.HomeMediaAdapter;
import com.ixtania.myplay.activity.ui.listeners.MediaItemClickListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.EventName;
import com.ixtania.myplay.activity.util.EventParam;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ContextMenuDialog;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.LongPressMenu;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;
import com.moengage.widgets.NudgeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for network replies, view clicks, app bar scrolling and list
 * item actions, so every request it starts returns to a handler in this same instance.
 */
public class ArtistDetailFragment extends BaseFragment implements ResponseListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
MediaItemClickListener
{

	/**
	 * Inflated layout, kept so setupToolbarHeader can find the fragment toolbar inside it; it is
	 * null before onCreateView runs and again after onDestroy.
	 */
	private View rootView;
	/**
	 * Block of header views that fades out once the app bar has collapsed far enough, driven by
	 * fadeMainLayout.
	 */
	private ViewGroup mainLayout;
	private AppBarLayout appBar;
	private LanguageTextView artistNameView;
	private ImageView artistImageView;
	private DataManager dataManager;
	/**
	 * Toolbar title, which stays hidden until the app bar is almost fully collapsed so the name is
	 * not shown twice.
	 */
	LanguageTextView headerText;
	private LanguageTextView followersText;
	private Button radioButton;
	private Button followButton;
	private ImageLoader imageLoader;
	/**
	 * Set to ImageLoader.DEFAULT_TAG in onCreate and passed as the tag on every avatar load.
	 */
	private String placeholderTag;
	/**
	 * Artist shown by this screen, taken from the EXTRA_MEDIAITEM_DATA argument. Most methods
	 * dereference it without a null check, so the argument must be present before onCreateView
	 * runs.
	 */
	private MediaItem artistItem = null;
	/**
	 * Localized suffix shown after the track count on playlist rows, loaded once in onCreate.
	 */
	private String albumPlaylistText;
	/**
	 * Label and icon for the save-offline entry of the context menu, overwritten each time a row's
	 * more button is tapped.
	 */
	private String menuText = "";
	private int menuIconRes = R.string.ic_download;
	/**
	 * Follow flag from the follow-status reply, 0 or 1. updateFollowerCount uses it to judge
	 * whether the stored follower count already includes this user.
	 */
	private int followState = 0;

	/**
	 * These two flags record the last fade direction, so a threshold crossing animates once
	 * instead of on every offset callback.
	 */
	private boolean headerVisible = false;
	private boolean subHeaderVisible = true;

	String artistImageUrl;
	/**
	 * Set from notification arguments. The values song, album and playlist open the matching
	 * see-more list shortly after the views are built.
	 */
	private String moreContentType = "";
	private boolean isNotification = false;
	private boolean needToPlay = false;
	/**
	 * Last artist-details reply. It feeds the header and is the base count that follow and
	 * unfollow adjust.
	 */
	private ArtistDetail artistDetail;
	/**
	 * Last content reply, kept so refreshItems can rebuild the rows and similar-artist rows can
	 * read their artists from it.
	 */
	private ArtistBucket artistBucket;
	private RecyclerView resultsList;
	private SearchResultsAdapter adapter;
	/**
	 * After buildListItems this is the same list object as sectionItems. It is handed to
	 * openMediaDetails so the tapped item can be shown among its siblings.
	 */
	private List<MediaItem> mediaItems;

	/**
	 * Analytics labels stamped onto rows, tracks and outgoing bundles. The arguments may override
	 * both, and startArtistRadio resets an ad deeplink source back to artist_detail.
	 */
	String subSourceSection = "";
    String sourceSection = PageSource.artist_detail.toString();
    public Toolbar toolbar;

    private ProgressBar progressBar;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Ad manager that loads the banners shown in ad rows.
	 */
	private DfpAdManager cacheManager;
	private FavoriteStateReceiver favoriteReceiver;
	/**
	 * Tag this fragment last pushed to SourceManager, kept so the next setScreenTag can remove it
	 * before adding another.
	 */
	private String pendingScreenTag = null;
	/**
	 * Track tapped while the artist's song list is being fetched. Its id picks the starting
	 * position when the songs reply arrives, and it is then cleared.
	 */
	private MediaItem pendingTrack = null;

	/**
	 * Flat row list of section titles, content items and ad rows. buildListItems only appends to
	 * it, so it must be cleared before a rebuild. onDestroy sets it to null, and the reply
	 * handlers use that to drop late replies.
	 */
	List<MediaItem> sectionItems = new ArrayList<MediaItem>();
	/**
	 * Most rows a section may show, normally 4. addItemsToSection lowers it for shorter lists, so
	 * buildListItems resets it to 4 between sections.
	 */
	int maxItems = 4;
    private NudgeView nudgeView;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment. All
     * input arrives through the argument bundle read in onCreate.
     */
    public ArtistDetailFragment()
	{
		new Handler();

	}

	/**
	 * Copies the bitmap into a new ARGB_8888 bitmap of the same size, then paints a top-to-bottom
	 * linear gradient over it. The gradient runs from the theme's artist mix color to its
	 * background color, each read from a theme attribute with a fixed color as fallback. SRC_OVER
	 * lets the gradient's own alpha decide how much of the picture shows through.
	 */
	private Bitmap addGradientOverlay(Bitmap bitmapImage) {
		int width = bitmapImage.getWidth();
		int height = bitmapImage.getHeight();
		Bitmap updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(updatedBitmap);
		canvas.drawBitmap(bitmapImage, 0, 0, null);
		Paint paint = new Paint();

		Logger.logNotice("BITmap:::::1");
		LinearGradient shader = new LinearGradient(0, 0, 0, height, AppUtils2.getColorFromAttr(getActivity(), R.attr.artist_detail_mix_color, R.color.artist_detail_blur_mix_color), AppUtils2.getColorFromAttr(getActivity(), R.attr.bgColor, R.color.white), Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		canvas.drawRect(0, 0, width, height, paint);
		Logger.logNotice("BITmap:::::2");

		return updatedBitmap;
	}


	/**
	 * true gives the follow look, meaning the user does not follow yet, and false gives the
	 * unfollow look. Callers always set the matching label text next to this call.
	 */
	private void setFollowButtonStyle(boolean isFollow) {
		if (isFollow) {
			followButton.setBackgroundResource(R.drawable.background_artist_detail_btn);
		} else {
			followButton.setBackgroundResource(R.drawable.background_artist_detail_btn_unfollow);
		}

	}


	/**
	 * Builds a synthetic row with no images. Id -1 makes the adapter draw a title row, or an ad
	 * row when the title is "ad". The similar-artist container uses id 0, which falls through to
	 * the normal item row type.
	 */
	private MediaItem createSectionItem(String title, int id, MediaType type) {

		MediaItem item = new MediaItem(id, title, null, null, null, null, null, -1, -1, null);
		item.setMediaType(type);
		return item;
	}

	/**
	 * Appends at most maxItems entries of the list to sectionItems, stamping each with the section
	 * type and the source labels. The items are changed in place, not copied. Example: with 2
	 * songs and maxItems 4, maxItems drops to 2 and both songs are added, so the caller must reset
	 * it.
	 */
	private void addItemsToSection(List<MediaItem> originalList, MediaType type) {

		if (originalList.size() < maxItems)
		{
			maxItems = originalList.size();
		}
		for (int topSong = 0; topSong < maxItems; topSong++) {
			MediaItem item = originalList.get(topSong);
			item.setMediaType(type);
			item.screensource = sourceSection;
			item.subscreensource = subSourceSection;
				sectionItems.add(item);
		}
	}

	/**
	 * Joins singer names with a bare comma: ["A", "B"] gives "A,B". The list must hold at least
	 * one singer, because index 0 is read unconditionally.
	 */
	private String joinSingerNames(List<Singer> singerList) {
		String singers = singerList.get(0).getName();
		for (int i = 1; i < singerList.size(); i++) {
			singers = singers + "," +singerList.get(i).getName();
		}
		return singers;
	}

	/**
	 * Appends sections in a fixed order: songs, playlists, albums, podcasts, similar artists, then
	 * a bottom banner. Each non-empty section gets a title row and up to 4 items. When ads are on,
	 * a single "top" ad row follows the first non-empty section that passes its ad check. The
	 * method returns sectionItems itself rather than a copy.
	 */
	private List<MediaItem>  buildListItems(ArtistBucket artistBucket) {
		boolean isAdAdded = false;
		if (artistBucket.getSongs() != null && artistBucket.getSongs().size() > 0) {

			MediaItem titleItem = createSectionItem("Top Songs", -1, MediaType.TRACK);
			// See more shows when the section holds at least maxItems entries. With maxItems 4, a
			// list of 4 songs shows the link and a list of 3 does not.
			titleItem.setShowMore(artistBucket.getSongs().size() < maxItems ? false : true);
			sectionItems.add(titleItem);
			addItemsToSection(artistBucket.getSongs(), MediaType.TRACK);
			if (Logger.isAdEnabled(getActivity()) && Logger.isBannerAdEnabled(getActivity()))
			{
			MediaItem mediaItem = createSectionItem("ad", -1, MediaType.TRACK);
			mediaItem.setAlbumName("top");
			sectionItems.add(mediaItem);
				isAdAdded  = true;
			}

		}
		// addItemsToSection may have lowered the cap to the song count, so it goes back to 4
		// before the playlist section is sized.
		maxItems = 4;
		if (artistBucket.getPlaylists() != null && artistBucket.getPlaylists().size() > 0) {
			MediaItem titleItem = createSectionItem("Top Playlists", -1, MediaType.PLAYLIST);
			titleItem.setShowMore(artistBucket.getPlaylists().size() < maxItems ? false : true);
			sectionItems.add(titleItem);
			addItemsToSection(artistBucket.getPlaylists(), MediaType.PLAYLIST);
			// isAdAdded makes the top banner appear only once, after the first section that gets
			// one.
			if (Logger.isAdEnabled(getActivity()) && Logger.isBannerAdEnabled(getActivity()) && !isAdAdded)
			{
				MediaItem mediaItem = createSectionItem("ad", -1, MediaType.TRACK);
				mediaItem.setAlbumName("top");
				sectionItems.add(mediaItem);
				isAdAdded = true;
			}
		}
		maxItems = 4;
		 if (artistBucket.getAlbums() != null && artistBucket.getAlbums().size() > 0) {
			MediaItem titleItem = createSectionItem("Top Albums", -1, MediaType.ALBUM);
			titleItem.setShowMore(artistBucket.getAlbums().size() < maxItems ? false : true);
			sectionItems.add(titleItem);
			addItemsToSection(artistBucket.getAlbums(), MediaType.ALBUM);
			if (Logger.isAdEnabled(getActivity()) && Logger.isBannerAdEnabled(getActivity()) && !isAdAdded)
			{
				MediaItem mediaItem = createSectionItem("ad", -1, MediaType.TRACK);
				mediaItem.setAlbumName("top");
				sectionItems.add(mediaItem);
				isAdAdded = true;
			}
		}
		maxItems = 4;
		 if (artistBucket.getPodcasts() != null && artistBucket.getPodcasts().size() > 0) {
			MediaItem titleItem = createSectionItem("Top Podcasts", -1, MediaType.PODCAST);
			titleItem.setShowMore(artistBucket.getPodcasts().size() < maxItems ? false : true);
			sectionItems.add(titleItem);
			addItemsToSection(artistBucket.getPodcasts(), MediaType.PODCAST);

			// For podcasts the top ad needs only the general ad switch, not the banner switch, and
			// the row is typed PODCAST. The adapter still treats it as an ad because its id is -1
			// and its title is "ad".
			if (Logger.isAdEnabled(getActivity()) && !isAdAdded)
			{
				MediaItem mediaItem = createSectionItem("ad", -1, MediaType.PODCAST);
				mediaItem.setAlbumName("top");
				sectionItems.add(mediaItem);
			}

		}

		// Similar artists take two rows: a title with no see-more link, and a container row with
		// id 0. The container is bound to a horizontal list drawn from artistBucket rather than
		// from the row itself.
		if (artistBucket.getSimilarArtists() != null && artistBucket.getSimilarArtists().size() > 0) {
			MediaItem titleItem = createSectionItem("Similar Artist", -1, MediaType.ARTIST_OLD);
			titleItem.setShowMore(false);
			sectionItems.add(titleItem);
			MediaItem container = createSectionItem("Similar Artist", 0, MediaType.ARTIST_OLD);
			sectionItems.add(container);

		}

		// The bottom banner is added whether or not a top ad was, so up to two ad rows can appear.
		// The album names "top" and "bottom" choose the ad placement when the row is bound.
		if (Logger.isAdEnabled(getActivity()) && Logger.isBannerAdEnabled(getActivity()))
		{
			MediaItem mediaItem = createSectionItem("ad", -1, MediaType.TRACK);
			mediaItem.setAlbumName("bottom");
			sectionItems.add(mediaItem);
		}

		// Leaves the cap at 4 so the next rebuild starts from the normal limit.
		maxItems = 4;
		return sectionItems;
	}

	/**
	 * percentage is the app bar's collapse fraction from onOffsetChanged, from 0 when expanded to
	 * 1 when collapsed. At 0.4 or more the header block fades out, and below 0.4 it fades back in.
	 * Example: 0.5 hides the block and 0.3 shows it again.
	 */
	private void fadeMainLayout(float percentage) {
		final float alphaThreshold = 0.4f;

		if (percentage >= alphaThreshold) {
			if (subHeaderVisible) {
				fadeView(mainLayout, 200, View.INVISIBLE);
				subHeaderVisible = false;
			}
		} else {
			if (!subHeaderVisible) {
				fadeView(mainLayout, 200, View.VISIBLE);
				subHeaderVisible = true;
			}
		}
	}

	/**
	 * The toolbar title fades in from 0.9 upward. Between 0.4 and 0.9 neither the header block nor
	 * the title shows.
	 */
	private void updateHeaderVisibility(float percentage) {
		final float showThreshold = 0.9f;

		if (percentage >= showThreshold) {
			if (!headerVisible) {
				fadeView(headerText, 200, View.VISIBLE);
				headerVisible = true;
			}
		} else {
			if (headerVisible) {
				fadeView(headerText, 200, View.INVISIBLE);
				headerVisible = false;
			}
		}
	}


	/**
	 * Only a HomeActivity host has a home toolbar to hide. Any exception is printed and otherwise
	 * ignored.
	 */
	private void hideHomeToolbar() {
		try {
			if(getActivity() instanceof HomeActivity)
			{
            ((HomeActivity)getActivity()).showHomeToolbar(false, false);}
		}
		catch (Exception c) {
			c.printStackTrace();
		}
	}

	/**
	 * Changes visibility only from the opposite state, and checks for null because onDestroy
	 * clears progressBar while replies may still arrive.
	 */
	private void hideProgress() {
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
	}

	/**
	 * Fills the header from the artist-details reply. The name is set only when the artist passed
	 * in had none, and the follower line shows only above 100 followers. It loads the first image
	 * URL for this size request into the avatar and the blurred backdrop, or falls back to default
	 * images. Exceptions and Errors are swallowed, so a malformed reply leaves the header as it
	 * was.
	 */
	private void bindArtistDetail(ArtistDetail artistDetailItem) {
		if (artistDetailItem != null) {
			try {
				if (TextUtils.isEmpty(artistItem.getTitle()) && !TextUtils.isEmpty(artistDetailItem.getName())) {
					artistNameView.setText(artistDetailItem.getName().toUpperCase());
					artistItem.setTitle(artistDetailItem.getName());
				}

				// Example: 1500 followers show as formatCount("1500", 0) followed by " Followers",
				// while a count of exactly 100 hides the line.
				if (artistDetailItem.getFollowersCount() > 100) {
					followersText.setVisibility(View.VISIBLE);
				followersText.setText((AppUtils2.formatCount(String.valueOf(artistDetailItem.getFollowersCount()),0)) + " " + "Followers");
				} else
				{
					followersText.setVisibility(View.GONE);

				}

				String strImage = "";
				String urls[] = AdUnitResolver.getImageUrls(artistDetailItem.getImages(), 4, this.dataManager.getDensityBucket());

				if (urls != null && urls.length > 0) {
					strImage = urls[0];
				}

				if (getActivity() != null && !TextUtils.isEmpty(strImage)) {

					imageLoader.loadImage(getActivity(), new ImageLoader.ImageLoadCallback() {

						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
						}
					}, strImage, artistImageView, R.drawable.ic_artist_default, placeholderTag);
					loadBackgroundImage(strImage);
				} else {
					artistImageView.setImageResource(R.drawable.ic_artist_default);
					// The default backdrop goes through the same overlay path as a loaded image,
					// so it must be a BitmapDrawable, because applyBlurredBackground casts it.
					applyBlurredBackground(null, getResources().getDrawable(R.drawable.ic_default_artist_square_blur), blurImageUrl);
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);

			}
			catch (Error error) {

			}

		}
	}

	/**
	 * Binds the header views, sizes the avatar, starts the artist albums request and loads the
	 * artist image. It needs artistItem and dataManager from onCreate and must run before any
	 * reply, because the replies touch these views.
	 */
	private void initViews(View container) {
		mainLayout = (ViewGroup) container.findViewById(R.id.ll_main);
		appBar = (AppBarLayout) container.findViewById(R.id.main_appbar);
		appBar.addOnOffsetChangedListener(this);
		imageLoader = ImageLoader.getInstance(getActivity());

		// Avatar side length: screen width minus content padding, divided by 3.5 and truncated,
		// minus two margins. Example: a 1080 px screen with 32 px padding and 4dp = 8 px gives
		// (1080 - 32) / 3.5 = 299, and 299 - 16 = 283 px.
		int width = (int) ((AppUtils2.getScreenWidth(getActivity()) - (int) getActivity().getResources().getDimension(R.dimen.content_padding)) / 3.5)

				- ((int) getActivity().getResources().getDimension(R.dimen.margin_4dp) * 2);

		artistNameView = (LanguageTextView) container.findViewById(R.id.txt_artist_name);
     	followersText = (LanguageTextView) container.findViewById(R.id.txt_artist_followers);
		 
		if (artistItem != null && !TextUtils.isEmpty(artistItem.getTitle())) {
			artistNameView.setText(artistItem.getTitle().toUpperCase());
		}

		radioButton = (Button) container.findViewById(R.id.btn_playradio);
		radioButton.setOnClickListener(this);

		// The icon is wrapped with DrawableCompat so the white tint also works on older platform
		// versions.
		Drawable d = getResources().getDrawable(R.drawable.ic_radio);
		Drawable wrapped = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrapped, getResources().getColor(R.color.white));
		radioButton.setCompoundDrawablesWithIntrinsicBounds(wrapped,null,null,null);

		followButton = (Button) container.findViewById(R.id.btn_follow);
		followButton.setOnClickListener(this);

		progressBar = (ProgressBar) container.findViewById(R.id.progress_bar_artist);

		artistImageView = (ImageView) container.findViewById(R.id.iv_artist_image);
		artistImageView.getLayoutParams().height = width;
		artistImageView.getLayoutParams().width = width;
		// Replies to this request arrive in onSuccess because the fragment passes itself as the
		// listener.
		dataManager.fetchArtistAlbums(this,String.valueOf(artistItem.getId()),MediaType.ARTIST.toString().toLowerCase());
		String strImage = "";
		// The first image URL wins. If there is none, the item's plain image URL is used, and if
		// that is also empty the default avatar is shown and no backdrop is loaded.
		String urls[] = AdUnitResolver.getImageUrls(artistItem.getImages(), 0, this.dataManager.getDensityBucket());

		if (urls != null && urls.length > 0) {
			strImage = urls[0];
			artistImageUrl = strImage;
		}

		if (TextUtils.isEmpty(strImage))
		    artistImageUrl = artistItem.getImageUrl();

		if (getActivity()!=null && !TextUtils.isEmpty(artistImageUrl))
		{

			loadBackgroundImage(artistImageUrl);
			imageLoader.loadImage(getActivity(), new ImageLoader.ImageLoadCallback() {

				@Override
				public void onSuccess() {

				}

				@Override
				public void onError() {
				}
			}, artistImageUrl, artistImageView, R.drawable.ic_artist_default, placeholderTag);
		} else {
			artistImageView.setImageResource(R.drawable.ic_artist_default);
		}

		// When opened from a notification, a content type of song, album or playlist opens that
		// see-more list after 800 ms. Any other value sets no id, so nothing opens. The type name
		// is passed to the row as its media type.
		if (isNotification && !TextUtils.isEmpty(moreContentType))
		{
		    new Handler().postDelayed(new Runnable() {
		        @Override
		        public void run()
                {
                    String title = "Top Songs";
                    String id = null;
                    if (moreContentType.equals("song"))
                    {
                        title = "Top Songs";
                        id = MediaType.TRACK.toString();
                    } else if (moreContentType.equals("album"))
                    {
                         title = "Top Albums";
                        id = MediaType.ALBUM.toString();
                    } else if (moreContentType.equals("playlist"))
                    {
                         title = "Top Playlists";
                        id = MediaType.PLAYLIST.toString();
                    }

                    if (id != null) {
                        MediaItem mediaItem = new MediaItem(artistItem.getId(), title, "", "", "", "", id, 0, 0, sourceSection);
                        openArtistMore(mediaItem);
                    }
                }
		    },800);
		}
		// A notification launch that does not carry the needtoplay flag starts the artist radio
		// after 200 ms.
		if (isNotification && !needToPlay)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run()
				{
					startArtistRadio();
				}
			},200);
		}

	}

	/**
	 * Sets up a vertical list without an adapter. The adapter is attached when the content reply
	 * arrives. Turning off clipToPadding lets rows scroll through the list's padding.
	 */
	private void initResultsList(View v) {

		resultsList = (RecyclerView) v.findViewById(R.id.artist_results_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		resultsList.setLayoutManager(linearLayoutManager);
		resultsList.setClipToPadding(false);
	}

	/**
	 * Opens the see-more list for a section title row. The row's media type is mapped to a type
	 * label and a fixed type id string; artist types keep id "0". Example: a Top Playlists row
	 * sends "Playlist". The list fragment is added on top with a back stack entry and reports taps
	 * back to this fragment.
	 */
	private void openArtistMore(MediaItem mediaItem) {
		String content_type = mediaItem.getMediaType().name();
		String id = "0";
		if (mediaItem.getMediaType() == MediaType.ALBUM) {
			id = "1";
			content_type = "Album";
		} else if (mediaItem.getMediaType() == MediaType.TRACK) {
			id = "21";
			content_type = "Song";
		} else if (mediaItem.getMediaType() == MediaType.PODCAST) {
			id = "110";
			content_type = "Podcast";
		} else
		if (mediaItem.getMediaType() == MediaType.VIDEO) {
			id = "22";
			content_type = "Videos";
		} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			id = "55555";
			content_type = "Playlist";
		} else if (mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
			content_type = "Artist";
		}
		String name = mediaItem.getTitle();
		String artist_name = "";

		if (!TextUtils.isEmpty(name)) {
			artist_name = name;
		}

		Bundle bundle = new Bundle();
		bundle.putString("fragment_argument_type", content_type);
		bundle.putString("fragment_argument_name", artist_name);
		bundle.putString("fragment_argument_type_id", id);
		bundle.putString("fragment_argument_artist_name", artistItem.getTitle());
		bundle.putString("fragment_argument_artist_id", String.valueOf(artistItem.getId()));

		bundle.putString("flurry_source_section", sourceSection);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		SearchResultsFragment fragment = new SearchResultsFragment();
		fragment.setArguments(bundle);
		fragment.setMediaListener(this);
		transaction.add(R.id.home_browse_by_fragmant_container, fragment, "ArtistMoreFragment");
		transaction.addToBackStack("ArtistMoreFragment");
		// commitAllowingStateLoss lets the transaction go through even after the host has saved
		// its state, for example from the delayed notification runnable.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Plays the artist radio only when the home activity exists and the artist has a non-zero id.
	 * An empty or "music_home" source becomes artist_radio, and other sources are kept.
	 */
	private void startArtistRadio() {
		if (HomeActivity.instance != null) {
			if (artistItem.getId() != 0) {
				MediaCategoryType category = MediaCategoryType.TOP_ARTISTS_RADIO;
				artistItem.screensource = sourceSection;
				artistItem.setSubSourceSection(subSourceSection);
				if (TextUtils.isEmpty(artistItem.getSource()) || artistItem.getSource().equals("music_home")) {
					artistItem.setSource("artist_radio");
					setScreenTag("artist_radio");
				}
				HomeActivity.instance.playRadio(artistItem, category);

				// Once the radio has started from an ad deeplink, the source falls back to
				// artist_detail so later events from this screen are not counted as deeplink
				// traffic.
				if (sourceSection != null && sourceSection.equals(PageSource.ad_deeplink.toString())) {
					sourceSection = PageSource.artist_detail.toString();
				}
			}
		}
	}

	/**
	 * Hands the previously pushed tag to SourceManager.removeSourcesFrom. An empty or missing tag
	 * is skipped.
	 */
	private void clearScreenTag() {
		if (!TextUtils.isEmpty(pendingScreenTag))
			SourceManager.removeSourcesFrom(pendingScreenTag);
	}

	/**
	 * Replaces this fragment's earlier source tag with the new one, so repeated taps do not stack
	 * tags. An empty tag only clears the old one.
	 */
	private void setScreenTag(String screenTag) {
		clearScreenTag();
		pendingScreenTag = screenTag;
		if (!TextUtils.isEmpty(pendingScreenTag))
			SourceManager.addSource(pendingScreenTag);
	}

	private void refreshToolbar() {
		setupToolbarHeader();
	}


	private void showProgress() {
		if (progressBar != null && progressBar.getVisibility() == View.GONE)
			progressBar.setVisibility(View.VISIBLE);
	}



	/**
	 * Alpha-only fade in either direction. setFillAfter holds the final alpha, and the view's
	 * visibility property is never changed. A duration of 0 is used to hide a view at once. A null
	 * view is ignored.
	 */
	public static void fadeView(View view, long duration, int visibility) {
		if (view != null) {
			AlphaAnimation anim = null;
			if (visibility == View.VISIBLE) {
				anim = new AlphaAnimation(0f, 1f);
			} else {
				anim = new AlphaAnimation(1f, 0f);
			}
			anim.setDuration(duration);
			anim.setFillAfter(true);
			view.startAnimation(anim);
		}
	}

	/**
	 * Takes over the host's fragment toolbar. The host must be a MainActivity, because the cast is
	 * not checked. rootView must already exist, which is why this runs from onViewCreated. The
	 * toolbar starts with a fully transparent primary-color background, and the title starts
	 * hidden unless the header is already collapsed.
	 */
	private void setupToolbarHeader() {

        ((MainActivity)getActivity()).prepareFragmentToolbar();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");

		headerText = (LanguageTextView) toolbar.findViewById(R.id.header);
		LanguageTextView sub_header = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
		headerText.setVisibility(View.VISIBLE);
		sub_header.setVisibility(View.GONE);
		// Uses the artist's title, or an empty string when there is none, both to preload the text
		// and to build the localized header.
		AppUtils2.preloadText(getActivity(), artistItem != null && !TextUtils.isEmpty(artistItem.getTitle()) ? artistItem.getTitle() : "");
		headerText.setText(AppUtils2.getLocalizedText(getActivity(),artistItem != null && !TextUtils.isEmpty(artistItem.getTitle()) ? artistItem.getTitle() : ""));
		toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
		toolbar.findViewById(R.id.img_app_logo).setVisibility(View.GONE);
		ColorDrawable color = new ColorDrawable(getResources().getColor(R.color.myPrimaryColor));
		color.setAlpha(0);

		hideHomeToolbar();
		toolbar.setBackground(color);
		toolbar.setNavigationIcon(R.drawable.back_material_btn);
		// The toolbar's back arrow uses the same path as the system back key, so an open player
		// panel closes first.
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				handleBackPress();
			}

		});


		// Re-running this method keeps the title in step with the current scroll: it hides at
		// once, or fades in if the header was already past the 0.9 mark.
		if (!headerVisible)
		{
			fadeView(headerText, 0, View.INVISIBLE);

		} else
		{
			fadeView(headerText, 200, View.VISIBLE);

		}

        ((MainActivity)getActivity()).setFragmentToolbar(toolbar);

	}


	/**
	 * Handles row taps. Nothing happens without the home activity. A track plays when the device
	 * is online, or when it is offline but the track is cached; an offline, uncached track shows
	 * the offline dialog. Albums, playlists and videos open details with the other rows as
	 * siblings. Similar artists open a new artist screen.
	 */
	@Override
	public void onItemClick(MediaItem mediaItem) {

		if (HomeActivity.instance != null) {
			if (mediaItem.getMediaType() == MediaType.TRACK)
			{
				setScreenTag("artist_songs");
				AudioCacheHolder.CacheState cacheState = getCacheState(mediaItem);
				mediaItem.setSource("artist_songs");
				// The tapped track is not played alone: requestTracks fetches the artist's song
				// list and playback starts at this track's position.
				if (!AppUtils2.isOnline() && cacheState == AudioCacheHolder.CacheState.CACHED)
					requestTracks(mediaItem);
				else if (!AppUtils2.isOnline())
					AppUtils2.showOfflineDialog(getActivity(), false);
				else
					requestTracks(mediaItem);

			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				setScreenTag("artist_albums");
				mediaItem.setArtistName(artistItem.getTitle());
				openMediaDetails(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
				mediaItem.setSource("artist_albums");
			} else if (mediaItem.getMediaType() == MediaType.LIVE) {
				MediaCategoryType category = MediaCategoryType.LIVE_STATIONS;
				HomeActivity.instance.playLiveStation(mediaItem, category);

			} else if (mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
				openSimilarArtist(mediaItem);

			} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				setScreenTag("artist_playlists");
				mediaItem.setArtistName(artistItem.getTitle());
				mediaItem.setSource("artist_playlists");
				openMediaDetails(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
			} else if (mediaItem.getMediaType() == MediaType.VIDEO) {
				openMediaDetails(mediaItem, false, (ArrayList<MediaItem>) mediaItems);
			}

		}
	}

	/**
	 * Saves one track offline from its cache badge. The track's parent is the artist item, its
	 * sub-source is blank and its source section comes from the row.
	 */
	public void saveTrackOffline(MediaItem mediaItem) {

		Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImagesArray(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
		track.setSubSourceSection("");
		mediaItem.tag = artistItem;
        track.setParentItem(artistItem);
		AudioCacheManager.saveOffline(getActivity(), mediaItem, track);
	}

	/**
	 * Asks the cache for the state matching the item's type. Any other type, such as podcast,
	 * returns null.
	 */
	AudioCacheHolder.CacheState getCacheState(MediaItem mediaItem) {

		AudioCacheHolder.CacheState cacheState = null;
		if (mediaItem.getMediaType() == MediaType.TRACK)
			cacheState = AudioCacheManager2.getTrackCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
		else if (mediaItem.getMediaType() == MediaType.ALBUM)
			cacheState = AudioCacheManager2.getAlbumCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
		else if (mediaItem.getMediaType() == MediaType.PLAYLIST)
			cacheState = AudioCacheManager2.getPlaylistCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
		else if (mediaItem.getMediaType() == MediaType.VIDEO)
			cacheState = AudioCacheManager2.getVideoCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
		return cacheState;
	}

	/**
	 * Opens the detail fragment for an album, playlist, track or video. For non-video items the
	 * sibling list keeps rows with a positive id and the same type. Example: rows [title -1, song
	 * 5, song 9, ad -1] with song 9 tapped give [5, 9] and position 1. The position and sibling
	 * array are added only when that list is non-empty.
	 */
	@Override
	public void openMediaDetails(MediaItem mediaItem, boolean openLyrics, ArrayList<MediaItem> allMediaItems) {
		if (getActivity() == null)
			return;
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		Fragment fragment = null;
		int trackPosition = 0;
		fragment = new MediaDetailsFragment();
		ArrayList<MediaItem> allItems = new ArrayList<MediaItem>();
		if (mediaItem.getMediaType() != MediaType.VIDEO) {
			for (int i = 0; i < allMediaItems.size(); i++) {
				MediaItem media = allMediaItems.get(i);
				if (media.getId() > 0) {
					if (media.getMediaType() == mediaItem.getMediaType()) {
						allItems.add(media);
						if (media.getId() == mediaItem.getId()) {
							trackPosition = allItems.size() - 1;
						}

					}
				}

			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
		// The source section sent with the bundle follows the item type: playlists, albums, and
		// songs for everything else.
		if (mediaItem.getMediaType() == MediaType.PLAYLIST) {

			bundle.putString("flurry_source_section", PageSource.artist_playlist.toString());

		} else if (mediaItem.getMediaType() == MediaType.ALBUM) {

			bundle.putString("flurry_source_section", PageSource.artist_album.toString());
		} else {

			bundle.putString("flurry_source_section", PageSource.artist_song.toString());
		}

		if (allItems.size() > 0) {
			bundle.putSerializable("EXTRA_MEDIA_ITEM_POS", trackPosition);
			bundle.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", allItems);
		}
       
		// An empty sub-source falls back to the main source, so the details screen always gets a
		// label.
		bundle.putString("flurry_sub_source_section", TextUtils.isEmpty(subSourceSection) ? sourceSection : subSourceSection);

		fragment.setArguments(bundle);
		transaction.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivityArtist111");
		transaction.addToBackStack("MediaDetailsActivityArtist111");
		transaction.commitAllowingStateLoss();
	}

	/**
	 * For a track this opens the track's album, built as a music album item from the album id and
	 * the track's album images. Any other type opens the video album screen with an item that
	 * carries the album id and the album name as its title.
	 */
	@Override
	public void openVideoOrAlbum(MediaItem mediaItem, boolean video) {
		if (mediaItem.getMediaType() == MediaType.TRACK) {
			MediaItem albumItem = new MediaItem(mediaItem.getAlbumId(), "", "", "", "", "", MediaType.ALBUM.toString(), 0, 0, sourceSection);
			albumItem.setMediaContentType(MediaContentType.MUSIC);
			albumItem.setAlbumImages(mediaItem.getAlbumImages());

			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			Fragment fragment = null;
			fragment = new MediaDetailsFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_MEDIA_ITEM", albumItem);
			bundle.putString("flurry_source_section", sourceSection);
			bundle.putString("flurry_sub_source_section", TextUtils.isEmpty(subSourceSection) ? sourceSection : subSourceSection);
			fragment.setArguments(bundle);
			transaction.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivitySearch111");
			transaction.addToBackStack("MediaDetailsActivitySearch111");
			transaction.commitAllowingStateLoss();

		} else {
			Fragment fragment = null;
			fragment = new VideoAlbumFragment();
			MediaItem videoItem = new MediaItem(0, "", "", "", "", "", MediaType.TRACK.toString(), 0, mediaItem.getAlbumId(), PageSource.artist_detail.toString());
			videoItem.setAlbumId(mediaItem.getAlbumId());
			videoItem.setMediaContentType(MediaContentType.VIDEO);
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_MEDIA_ITEM", videoItem);
			bundle.putString("title", mediaItem.getAlbumName());
			bundle.putString("flurry_source_section","");
			try {
				fragment.setArguments(bundle);
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.home_browse_by_fragmant_container, fragment, "VideoAlbumFragment");
				transaction.addToBackStack("VideoAlbumFragment");
				transaction.commitAllowingStateLoss();
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
	}

	/**
	 * Fetches the artist's song list so a tapped track can play in context. It only acts on music
	 * tracks, so the type mapping resolves to "Song" with id "21". It remembers the track in
	 * pendingTrack for the songs reply in onSuccess. Failures are logged, and no playback starts.
	 */
	@Override
	public void requestTracks(MediaItem mediaItem) {
		try {
			if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
				if (mediaItem.getMediaType() == MediaType.TRACK) {
					pendingTrack = mediaItem;
					String content_type = mediaItem.getMediaType().name();
					String id = "0";
					if (mediaItem.getMediaType() == MediaType.ALBUM) {
						id = "1";
						content_type = "Album";
					} else if (mediaItem.getMediaType() == MediaType.TRACK) {
						id = "21";
						content_type = "Song";
					} else if (mediaItem.getMediaType() == MediaType.VIDEO) {
						id = "22";
						content_type = "Videos";
					} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
						id = "55555";
						content_type = "Playlist";
					} else if (mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
						content_type = "Artist";
					}
					this.dataManager.fetchPlaylistDetails(content_type, String.valueOf(1), String.valueOf(40), this, id, String.valueOf(artistItem.getId()));

				}
			}

		} catch (Exception e) {
			Logger.logError(ArtistDetailFragment.class.getName() +":1076", e.toString());
		}
	}

	/**
	 * Save offline from the context menu. A track is saved only if its state is null or
	 * NOT_CACHED, and otherwise a toast says it is already offline. Albums and playlists are
	 * fetched with OPTION_SAVE_OFFLINE and saved when that reply arrives. Non-music items are
	 * treated as videos and follow the same already-saved check.
	 */
	@Override
	public void onDownloadAction(MediaItem mediaItem) {

			if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
				if (mediaItem.getMediaType() == MediaType.TRACK) {
					AudioCacheHolder.CacheState cacheStateOfSong = AudioCacheManager2.getTrackCacheState(getActivity(), "" + mediaItem.getId());
					if (cacheStateOfSong == null || cacheStateOfSong == AudioCacheHolder.CacheState.NOT_CACHED) {
						Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImagesArray(), mediaItem.getAlbumId(), sourceSection);
						track.setSubSourceSection(subSourceSection);
						AudioCacheManager.saveOffline(getActivity(), mediaItem, track);
						AppUtils2.trackLongPressEvent(getActivity(), LongPressMenu.LongPressMenuSong.toString(),mediaItem);
					} else {
						AppUtils2.makeToast(getActivity(), getString(R.string.already_offline_message_song), Toast.LENGTH_SHORT).show();
					}
				}
				else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
					dataManager.playMedia(mediaItem, PlayerOption.OPTION_SAVE_OFFLINE, this);

					if (mediaItem.getMediaType() == MediaType.ALBUM) {
						AppUtils2.trackLongPressEvent(getActivity(), LongPressMenu.LongPressMenuAlbum.toString(),mediaItem);
					} else
					{
						AppUtils2.trackLongPressEvent(getActivity(), LongPressMenu.LongPressMenuPlaylist.toString(),mediaItem);
					}

				}
			} else {
				AudioCacheHolder.CacheState cacheState = AudioCacheManager2.getVideoCacheState(getActivity(), "" + mediaItem.getId());

				if (cacheState == null || cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {
					mediaItem.screensource = PageSource.artist_detail.toString();
					AudioCacheManager.saveOffline(getActivity(), mediaItem, null);
					AppUtils2.trackLongPressEvent(getActivity(), LongPressMenu.LongPressMenuVideo.toString(),mediaItem);
				} else {
					AppUtils2.makeToast(getActivity(), getString(R.string.already_offline_message_video), Toast.LENGTH_SHORT).show();
				}
			}

	}

	/**
	 * Opens another artist. Inside an ArtistDetailActivity it starts a new activity, and only
	 * while the home activity exists. Anywhere else it stacks a new ArtistDetailFragment. The new
	 * screen's source is similar_artist_detail, and this screen's source is passed on as its
	 * sub-source.
	 */
	@Override
	public void openSimilarArtist(MediaItem mediaItem) {
		setScreenTag("similar_artist");
		mediaItem.setSource("similar_artist");
		if(getActivity() instanceof ArtistDetailActivity ) {
			if (HomeActivity.instance != null)
			{
				Intent intent = new Intent(getActivity(), ArtistDetailActivity.class);
				intent.putExtra("EXTRA_MEDIAITEM_DATA", mediaItem);
				intent.putExtra("flurry_source_section",PageSource.similar_artist_detail.toString() );
				intent.putExtra("flurry_sub_source_section",sourceSection );
				getActivity().startActivity(intent);
			}

		}
		else {
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			Fragment fragment = null;
			fragment = new ArtistDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_MEDIAITEM_DATA", mediaItem);
			bundle.putString("flurry_source_section", PageSource.similar_artist_detail.toString());
			bundle.putString("flurry_sub_source_section", sourceSection);
			fragment.setArguments(bundle);
			transaction.add(R.id.home_browse_by_fragmant_container, fragment, "ArtistDetailFragment");
			transaction.addToBackStack("ArtistDetailFragment");
			transaction.commitAllowingStateLoss();
		}

	}

	/**
	 * A single music track is added to the player queue directly. Albums and playlists are fetched
	 * with OPTION_ADD_TO_QUEUE and queued when the reply arrives. Non-music items are ignored, and
	 * any exception is silently dropped.
	 */
	@Override
	public void addToQueue(MediaItem mediaItem) {
		try {
			if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
				if (mediaItem.getMediaType() == MediaType.TRACK) {
					Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImagesArray(), mediaItem.getAlbumId(), sourceSection);
					track.setSubSourceSection(subSourceSection);
					List<Track> list = new ArrayList<Track>();
					list.add(track);
					setScreenTag("artist_songs");
					track.setSource("artist_songs");
					((MainActivity)getActivity()).playerBar.addToQueue(list, null, sourceSection);
				} else
					dataManager.playMedia(mediaItem, PlayerOption.OPTION_ADD_TO_QUEUE, this);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Registered for three cache actions, but only track_cached redraws the list. The redraw is a
	 * full notifyDataSetChanged, so every visible cache badge reads its state again.
	 */
	class CacheStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.logNotice("========================= cachestateupdatereceived ========" + intent.getAction());
			if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Registered on the host activity in onCreate and unregistered in onDestroy; the null check
	 * keeps it from being registered twice.
	 */
	private CacheStateReceiver cacheStateReceiver;

	/**
	 * Prepares the host for a detail screen, reads the artist, source labels and notification
	 * flags from the arguments, and registers the cache receiver. The host must be a MainActivity
	 * because of the unchecked casts. Arguments that are absent keep their field defaults.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ((MainActivity)getActivity()).prepareDetailScreen();
        ((MainActivity)getActivity()).hideMainToolbar();
        ((MainActivity)getActivity()).setMainToolbarVisible(false);

		if(getActivity() instanceof HomeActivity && getActivity()!=null) {
            ((HomeActivity)getActivity()).hideBottomTabs();
            ((HomeActivity)getActivity()).resetHomeHeader();
        }
		cacheManager = DfpAdManager.getInstance(getActivity());
		String albumSize = getResources().getString(R.string.search_results_layout_bottom_text_album_playlist);
		AppUtils2.preloadText(getActivity(), albumSize);
		albumPlaylistText = albumSize;
		dataManager = DataManager.getInstance(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), ArtistDetailFragment.class.getName());
		Bundle extras = getArguments();

		if (extras != null && extras.containsKey("EXTRA_MEDIAITEM_DATA")) {
			artistItem = (MediaItem) extras.getSerializable("EXTRA_MEDIAITEM_DATA");
		}

		if (extras != null && extras.containsKey("flurry_sub_source_section")) {
			subSourceSection = extras.getString("flurry_sub_source_section");
		}

		if (extras != null && extras.containsKey("flurry_source_section")) {
			sourceSection = (String) extras.get("flurry_source_section");
		}
		if (extras != null && extras.containsKey("isnotification")) {
			isNotification = (boolean) extras.get("isnotification");
		}

		if (extras != null && extras.containsKey("isneedtoplay")) {
			needToPlay = (boolean) extras.get("isneedtoplay");
		}
		// The argument key is read exactly as spelled here, so senders must use the same spelling.
		if (extras != null && extras.containsKey("moreContnetType")) {
			moreContentType = (String) extras.get("moreContnetType");
		}

		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		favoriteReceiver = new FavoriteStateReceiver(this);

        // The receiver is registered on the activity rather than the local broadcast manager, so
        // cache broadcasts must be sent app-wide to reach it.
        if (cacheStateReceiver == null) {
            cacheStateReceiver = new CacheStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");

            getActivity().registerReceiver(cacheStateReceiver, intentFilter);
        }
        placeholderTag = ImageLoader.DEFAULT_TAG;
        // Refreshes the host navigation and the toolbar inside a try block, so a failure here is
        // only logged.
        setFollowState(false, false);
	}

	/**
	 * onCreate must have run first, because initViews and the requests use artistItem and
	 * dataManager. The results list exists before any reply can arrive. The source label is
	 * Recently_played_radio_artist for screens opened from recently played, and artist_detail
	 * otherwise.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_artist_detail_coordinator, container, false);
		initViews(rootView);
		initResultsList(rootView);
		dataManager.fetchMediaCounts(artistItem, this);
        nudgeView = (NudgeView) rootView.findViewById(R.id.nudge);
        if (!TextUtils.isEmpty(sourceSection) && sourceSection.equals(PageSource.recently_played.toString())) {
            SourceManager.addSource("Recently_played_radio_artist");
        } else {
            SourceManager.addSource("artist_detail");
        }
		return rootView;
	}

	/**
	 * Releases references and unregisters the cache receiver from the activity. Setting
	 * sectionItems to null is what makes onSuccess and onFailure ignore replies that arrive after
	 * this point.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sectionItems.clear();
		sectionItems = null;
		adapter = null;
		imageLoader = null;
		resultsList = null;
		if (mediaItems != null) {
			mediaItems = null;
		}

        if (artistDetail != null) {
            artistDetail = null;
        }

        if (cacheStateReceiver != null)
            getActivity().unregisterReceiver(cacheStateReceiver);
        cacheStateReceiver = null;
        favoriteReceiver = null;
        adapter = null;
        imageLoader = null;
        localBroadcastManager = null;
        appBar = null;
        dataManager = null;
        rootView = null;
        artistItem = null;
        artistNameView = null;
        imageLoader = null;
        artistImageView = null;
        placeholderTag = null;
        artistDetail = null;
        mediaItems = null;
        artistBucket = null;
        progressBar = null;
        followersText = null;
        progressBar = null;
        radioButton = null;
        followButton = null;
        albumPlaylistText = null;
	    
	}

 	/**
 	 * Removes this fragment's own tag, then clears every source from SourceManager.
 	 */
 	@Override
    public void onDestroyView() {
 		clearScreenTag();
 		SourceManager.clearSources();
    	super.onDestroyView();
    }
 	
	/**
	 * Listens for local favourite-state broadcasts, including the ones this fragment sends after a
	 * successful follow or unfollow. When the broadcast artist's id equals this artist's id, the
	 * button and follower count switch to "set" or "del". Exceptions, such as missing extras, are
	 * logged.
	 */
	private class FavoriteStateReceiver extends BroadcastReceiver {
		private final WeakReference<ArtistDetailFragment> mApp;

		FavoriteStateReceiver(ArtistDetailFragment app) {
			this.mApp = new WeakReference<ArtistDetailFragment>(app);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if ("action_media_item__favorite_state_changed".equalsIgnoreCase(action)) {
					Bundle extras = intent.getExtras();
					MediaItem mediaItemArtist = (MediaItem) extras.getSerializable("extra_media_item_artist");
					boolean favoriteIsOn = extras.getBoolean("extra_media_item_favorite_is_favorite");
					int favoriteCount = extras.getInt("extra_media_item_favorite_count");

					final ArtistDetailFragment app = this.mApp.get();
					if (mediaItemArtist.getId() == artistItem.getId()) {
						if (favoriteIsOn)
						{
							updateFollowState("set");
						}
						else
						{
							updateFollowState("del");
						}
					}
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
	}

	/**
	 * Called when a request fails. Replies after onDestroy are ignored. The follow button turns
	 * back on, and its optimistic change from the click is undone: a failed follow shows Follow
	 * again, and a failed unfollow shows Unfollow again.
	 */
	@Override
	public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {


		if (sectionItems == null)
			return;
		followButton.setEnabled(true);
		// 200414: follow request, 200417: unfollow request
 		if (requestId == 200414) {
		followButton.setText(getActivity().getString(R.string.str_follow));
		setFollowButtonStyle(true);
		} else if (requestId == 200417) {

			followButton.setText(getActivity().getString(R.string.str_unfollow));
			setFollowButtonStyle(false);
 		}
		hideProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
        nudgeView.e(getActivity());
	}

	/**
	 * The favourite receiver is active only between onStart and onStop, so broadcasts sent while
	 * the screen is stopped are missed.
	 */
	@Override
	public void onStart() {
		super.onStart();
		IntentFilter favoriteChangedFilter = new IntentFilter("action_media_item__favorite_state_changed");
		localBroadcastManager.registerReceiver(favoriteReceiver, favoriteChangedFilter);
	}

	/**
	 * Shows the progress bar for every request id except 200303.
	 */
	@Override
	public void onStart(int requestId) {
 		if (requestId != 200303) {
 			showProgress();
		} else if (requestId == 200415) {
			showProgress();
		}
	}

	/**
	 * Matches the registration made in onStart.
	 */
	@Override
	public void onStop() {
		super.onStop();
		localBroadcastManager.unregisterReceiver(favoriteReceiver);
	}

	/**
	 * Handles every successful reply by request id, and ignores replies after onDestroy. Each
	 * branch ends by hiding the progress bar, except the toast case in the songs branch, which
	 * hides it itself.
	 */
	@Override
	public void onSuccess(int requestId, Map<String, Object> responseObjects) {

		if (sectionItems == null)
			return;
		// artist details
		if (requestId == 200412)
		{
			artistDetail = (ArtistDetail) responseObjects.get("result_key_object_media_items");
			// Binds the header, then asks for recommendations for the same artist.
			bindArtistDetail(artistDetail);
			dataManager.fetchMediaRecommendations(artistItem, this);
			

		}
		// artist songs, playlists, albums, podcasts and similar artists
		else if (requestId == 200413)
		{
			artistBucket = (ArtistBucket) responseObjects.get("result_key_object_media_items");
			if (artistBucket != null)
			{
				// Builds the rows and attaches an adapter only the first time. The adapter keeps
				// its own copy of the rows, and refreshItems is the path that clears sectionItems
				// and replaces the adapter.
				mediaItems = buildListItems(artistBucket);
				if (mediaItems != null && mediaItems.size() > 0)
				{
					if (adapter == null) {
						adapter = new SearchResultsAdapter(mediaItems);
						adapter.setListener(this);

						resultsList.setAdapter(adapter);
					}

				}

			}

		}
		// album or playlist details for a player option
		else if (requestId == 200015) {

			try {
				// Reply to a playMedia call. The player option carried in the reply says whether
				// to play now, play next, queue or save offline. The tracks are first tagged with
				// their parent, the artist name and the source labels, and album tracks also get
				// the album name.
				MediaItem mediaItem = (MediaItem) responseObjects.get("response_key_media_item");
                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
					MediaSetDetails mediaSetDetails = (MediaSetDetails) responseObjects.get("response_key_media_details");
                    PlayerOption playerOption = (PlayerOption) responseObjects.get("response_key_player_option");
					List<Track> tracks = mediaSetDetails.getTracks(sourceSection);
					if (mediaItem.getMediaType() ==MediaType.PLAYLIST) {
                        mediaItem.setNumberOfTracks(mediaSetDetails.getNumberOfTracks());
						for (Track track : tracks) {
							track.setParentItem(mediaItem);
							track.setArtistName(artistItem.getTitle());
                            track.sourcesection = sourceSection;
                            track.subsourcesection = subSourceSection;
							track.setSource("artist_playlists");
						}
						setScreenTag("artist_playlists");

					} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
						for (Track track : tracks) {
							track.setAlbumName(mediaSetDetails.getAlbumName());
							track.setArtistName(artistItem.getTitle());
							track.setParentItem(mediaItem);
                            track.sourcesection = sourceSection;
                            track.subsourcesection = subSourceSection;
							track.setSource("artist_albums");
						}
						setScreenTag("artist_albums");

					}

                    // The three playback options also store the set's details as JSON under its id
                    // and type.
                    if (playerOption == PlayerOption.OPTION_PLAY_NOW) {
                        ((MainActivity)getActivity()).playerBar.playNow(tracks, null, PageSource.artist_detail.toString());
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
                                JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaSetDetails));
                    } else if (playerOption == PlayerOption.OPTION_PLAY_NEXT) {
                        ((MainActivity)getActivity()).playerBar.playNext(tracks, PageSource.artist_detail.toString());
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
                                JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaSetDetails));
                    } else if (playerOption == PlayerOption.OPTION_ADD_TO_QUEUE) {
                        ((MainActivity)getActivity()).playerBar.addToQueue(tracks, null, PageSource.artist_detail.toString());
                        AudioCacheManager2.saveMediaDetails(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
                                JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaSetDetails));
                    } else if (playerOption == PlayerOption.OPTION_SAVE_OFFLINE) {

						// Stops at the first track whose state is NOT_CACHED. Any other state,
						// null included, counts as saved. Example: with 10 tracks and the third
						// NOT_CACHED, allCached is false and the whole set is saved.
						boolean allCached = true;
						for (Track track : tracks) {
							AudioCacheHolder.CacheState cacheState = CacheManager.getTrackCacheState("" + track.getId());
							if (cacheState == AudioCacheHolder.CacheState.NOT_CACHED) {
								allCached = false;
								break;
							}
						}
						if (allCached) {
							if (mediaItem.getMediaType() == MediaType.ALBUM)
								AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_album), Toast.LENGTH_SHORT).show();
							else if (mediaItem.getMediaType() == MediaType.PLAYLIST)
								AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
						} else {
                            if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                for (Track track : tracks) {
                                    track.setParentItem(mediaItem);
                                }
                            }
                            // The details are stamped with the item's type before saving, so the
                            // offline store files them as an album or a playlist.
                            mediaSetDetails.setMediaType(mediaItem.getMediaType());
                            AudioCacheManager.saveMediaSetOffline(getActivity(), tracks, mediaSetDetails);
						}
					}
				}
			} catch (Exception ex) {
				Logger.logError(ArtistDetailFragment.class.getName() + ":679", ex.toString());

			}

 		}
		// follow
		else if (requestId == 200414) {
			// A code of 200 confirms the follow. The screen then logs a favourite event, shows a
			// toast with the artist name (or the title when that is empty), broadcasts the new
			// state, adds the artist as a favourite and logs a follow_artist event. Any other
			// reply resets the button to Follow and shows an error.
			try {
				followButton.setEnabled(true);
			ArtistFollow artistFollow = (ArtistFollow) responseObjects.get("key_follow");
			String operation = (String) responseObjects.get("key_operation");
				if (artistFollow != null && artistFollow.getCode() == 200) {
					AppboyEvents.logMediaDetails(getActivity(), AppboyEvents.FAVOURITED, artistItem.getMediaType(), null, artistItem, null);
					String search_results_text_media_type_and_name = artistItem.getArtistName();
					if (TextUtils.isEmpty(search_results_text_media_type_and_name)) {
						search_results_text_media_type_and_name = artistItem.getTitle();
					}
					AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_artist_toast_new) + " " + search_results_text_media_type_and_name, Toast.LENGTH_LONG).show();
					// Sending event for refresh follow button
					Intent intent = new Intent("action_media_item__favorite_state_changed");
					Bundle extras = new Bundle();
					extras.putSerializable("extra_media_item", artistItem);
					extras.putSerializable("extra_media_item_artist", artistItem);
					extras.putBoolean("extra_media_item_favorite_is_favorite", true);
					extras.putInt("extra_media_item_favorite_count", 0);
					intent.putExtras(extras);
					localBroadcastManager.sendBroadcast(intent);

					dataManager.addFavourite("" + artistItem.getId(), "ondemandradio", this);
					
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("artist_name", artistItem.getTitle());
					ContentEventTracker.logEvent("follow_artist",hashMap);
				} else {
					followButton.setText(getActivity().getString(R.string.str_follow));
					setFollowButtonStyle(true);
					AppUtils2.makeToast(getActivity(),getResources().getString(R.string.follow_error_saving), Toast.LENGTH_LONG).show();
 
				}
 			}

			catch (Exception e) {
				Logger.printStackTrace(e);
			}

		}

		// unfollow
		else if (requestId == 200417) {
			// Mirrors the follow branch for unfollowing. On failure the button goes back to
			// Unfollow.
			try {
				followButton.setEnabled(true);
 			ArtistFollow artistFollow = (ArtistFollow) responseObjects.get("key_follow");
			String operation = (String) responseObjects.get("key_operation");
				if (artistFollow != null && artistFollow.getCode() == 200) {
  					AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.FAVOURITED, artistItem.getMediaType(), null, artistItem);
  					
 					String search_results_text_media_type_and_name = artistItem.getArtistName();
					if (TextUtils.isEmpty(search_results_text_media_type_and_name)) {
						search_results_text_media_type_and_name = artistItem.getTitle();
					}
					AppUtils2.makeToast(getActivity(),getResources().getString(R.string.unfollow_artist_toast_new) + " " + search_results_text_media_type_and_name,Toast.LENGTH_LONG).show();
					// Sending event for refresh follow button
					Intent intent = new Intent("action_media_item__favorite_state_changed");
					Bundle extras = new Bundle();
					extras.putSerializable("extra_media_item", artistItem);
					extras.putSerializable("extra_media_item_artist", artistItem);
					extras.putBoolean("extra_media_item_favorite_is_favorite", false);
					extras.putInt("extra_media_item_favorite_count", 0);
					intent.putExtras(extras);
					localBroadcastManager.sendBroadcast(intent);

				} else {
					setFollowButtonStyle(false);

					followButton.setText(getActivity().getString(R.string.str_unfollow));

					AppUtils2.makeToast(getActivity(),getResources().getString(R.string.follow_error_removing), Toast.LENGTH_LONG).show();
 				}

			}

			catch (Exception e) {
				Logger.printStackTrace(e);
			}

		// follow status of the user
		} else if (requestId == 200423) {
			// Follow status reply. A user_fav of 0 shows Follow and 1 shows Unfollow; any other
			// value leaves the button as it was. The flag is stored in followState for later count
			// changes. A missing success value makes the unboxing throw, and the exception is only
			// printed.
			try {
				Boolean success = (Boolean) responseObjects.get("success");
				if (success) {
					int userFav = (Integer) responseObjects.get("user_fav");
					followState = userFav;
                    if (userFav == 0) {
						followButton.setVisibility(View.VISIBLE);
						followButton.setText(getActivity().getString(R.string.str_follow));
						setFollowButtonStyle(true);

					} else if (userFav == 1) {
						followButton.setVisibility(View.VISIBLE);
						followButton.setText(getActivity().getString(R.string.str_unfollow));

						setFollowButtonStyle(false);
					}


				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		// artist songs to play
		else if (requestId == 200415) {
			// Reply to requestTracks. A toast key means the list cannot play, so the message is
			// shown and the method returns early. Otherwise every entry becomes a track, and
			// playback starts at the pending track's position, or 0 when no id matches. Example:
			// ids [7, 12, 30] with pending track 12 start at position 1.
			try {
				if (responseObjects.containsKey("response_key_toast")) {
					AppUtils2.makeToast(getActivity(), "" + responseObjects.get("response_key_toast"), Toast.LENGTH_LONG).show();
					hideProgress();
					return;
				}
				SearchResponse searchResponse = (SearchResponse) responseObjects.get("response_key_search");
				searchResponse.setType((String) responseObjects.get("response_key_type"));
				List<MediaItem> mediaItems = searchResponse.getContent();
				if (mediaItems != null && mediaItems.size() != 0) {
					List<Track> tracks = new ArrayList<Track>();
					int position = 0;
					for (int i = 0; i < mediaItems.size(); i++) {
						MediaItem mediaItem = mediaItems.get(i);
						if(pendingTrack!=null)
						{
							if(mediaItem.getId()==pendingTrack.getId())
								position = i;      
						  }
						Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImagesArray(), mediaItem.getAlbumId(), sourceSection);
						track.setSubSourceSection(subSourceSection);
						track.setSource("artist_songs");
						tracks.add(track);
					}
					pendingTrack = null;
					((MainActivity)getActivity()).playerBar.playNowFromPosition(tracks, null, sourceSection,position);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		hideProgress();

	}

	/**
	 * The toolbar is set up here because it is looked up inside rootView, which exists only after
	 * onCreateView.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
 		setupToolbarHeader();

    }
	/**
	 * Re-runs the host's navigation update and the toolbar setup. The call is wrapped in a try
	 * because the toolbar lookup needs a view that may not exist yet.
	 */
	public void setFollowState(boolean isstate, boolean status) {

		try {
			((MainActivity)getActivity()).updateNavigation();
			refreshToolbar();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	
	/**
	 * Recomputes the shown follower count from the stored reply and followState. Example: stored
	 * 150 with followState 0 and "set" shows 151, while followState 1 leaves 150, because that
	 * count already includes this user. followState is not changed here, so a follow followed by
	 * an unfollow returns to the stored count.
	 */
	public void updateFollowerCount(String operation) {
		if (operation.equals("set")&& artistDetail!=null)
		{
			int curruntcount = 0;
			if (followState == 0)
				curruntcount = artistDetail.getFollowersCount() + 1;
			else
				curruntcount = artistDetail.getFollowersCount();

			if (curruntcount > 100) {
				followersText.setVisibility(View.VISIBLE);
				followersText.setText((AppUtils2.formatCount(String.valueOf(curruntcount),0)) + " " + "Followers");
			} else
			{
				followersText.setVisibility(View.GONE);

			}
		}
		else if (operation.equals("del")&& artistDetail!=null)
		{
			int curruntcount = 0;
			if (followState == 1)
				curruntcount = artistDetail.getFollowersCount() - 1;
			else
				curruntcount = artistDetail.getFollowersCount();

			if (curruntcount > 100) {
				followersText.setVisibility(View.VISIBLE);
				followersText.setText((AppUtils2.formatCount(String.valueOf(curruntcount),0)) + " " + "Followers");
			} else
			{
				followersText.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Sets the follow button's label and style for "del" (not following) or "set" (following),
	 * then updates the follower count. Other operation values leave the button alone.
	 */
	public void updateFollowState(String operation) {

		if (operation.equals("del"))
		{
			followButton.setVisibility(View.VISIBLE);
			followButton.setText(getActivity().getString(R.string.str_follow));

			setFollowButtonStyle(true);
		}
		else if (operation.equals("set"))
		{
			followButton.setVisibility(View.VISIBLE);
			followButton.setText(getActivity().getString(R.string.str_unfollow));

			setFollowButtonStyle(false);
		}
		updateFollowerCount(operation);
	}

	/**
	 * An open player panel gets the back press first and is closed if it does not use it.
	 * Otherwise, when the panel is not animating, the top back stack entry is popped, or this
	 * fragment is removed if the stack is empty. Returns false when there is no player bar, while
	 * it animates, or on an exception.
	 */
	@Override
	public boolean handleBackPress() {
		try {
			if (((MainActivity) getActivity()).playerBar != null) {
				if (((MainActivity) getActivity()).playerBar.isContentOpened()) {
					if (!((MainActivity) getActivity()).playerBar.handleBackPress())
                    ((MainActivity)getActivity()).playerBar.closeContent();
					return true;
				} else if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isContentAnimating()) {
					if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
						getActivity().getSupportFragmentManager().popBackStack();
					} else {
						FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
						transaction.remove(this);
						transaction.commit();
					}
					return true;
				}
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return false;
	}

	/**
	 * Both showing and hiding the fragment start the artist albums request again, so the list data
	 * is refreshed on every visibility change.
	 */
	@Override
	protected void onFragmentShown() {
		super.onFragmentShown();
		dataManager.fetchArtistAlbums(this,String.valueOf(artistItem.getId()),MediaType.ARTIST.toString().toLowerCase());

	}

	@Override
	protected void onFragmentHidden() {
		super.onFragmentHidden();
		dataManager.fetchArtistAlbums(this,String.valueOf(artistItem.getId()),MediaType.ARTIST.toString().toLowerCase());

	}

	/**
	 * Rebuilds the rows from the last content reply. sectionItems is cleared first because
	 * buildListItems only appends. A new adapter is attached each time, which also drops the
	 * cached ad views.
	 */
	@Override
	protected void refreshItems() {
		super.refreshItems();

		if (artistBucket != null)
		{
			sectionItems.clear();

			mediaItems = buildListItems(artistBucket);
			if (mediaItems != null && mediaItems.size() > 0)
			{

					adapter = new SearchResultsAdapter(mediaItems);
					adapter.setListener(this);
					resultsList.setAdapter(adapter);

			}
		}
	}


	/**
	 * List adapter for title, ad and item rows; the row type comes from each row's id and title.
	 * It keeps a copy of the input list, so later changes to sectionItems do not reach it until a
	 * new adapter is made. Ad views are cached by position, so rebinding a row does not load its
	 * banner again.
	 */
	private class  SearchResultsAdapter extends RecyclerView.Adapter implements View.OnClickListener, ContextMenuDialog.ContextMenuListener {

		int viewTypeAd = 1;
		int		viewTypeTitle = 2;
		int		viewTypeItem = 3;
		boolean showBottomPadding = false;
		private MediaItemClickListener listener;
		private HashMap<Integer, RelativeLayout> holderLayouts = null;
		List<MediaItem> items;
		ContextMenuDialog popupMenu;

 		public SearchResultsAdapter(List<MediaItem> input) {
			holderLayouts = null;
			items = new ArrayList<MediaItem>(input);
			holderLayouts = new HashMap<Integer, RelativeLayout>();
 		}

		/**
		 * Handles a context menu choice by comparing the chosen label with the localized menu
		 * strings, and position indexes this adapter's copy of the rows. The analytics name
		 * defaults to the songs action and follows the item type. The "play" entry does nothing
		 * here, and play next acts only on tracks.
		 */
		@Override
		public void onMenuItemSelected(int menuItemIndex, int position, boolean isMediaPlaying, String menuText) {

			if (getActivity() != null) {

				String caching_text_play = getActivity().getString(R.string.caching_text_play);
				String media_details_custom_dialog_long_click_add_to_queue = getActivity().getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
				String media_details_custom_dialog_long_click_view_details = getActivity().getString(R.string.media_details_custom_dialog_long_click_view_details);
				String caching_text_download_mp4 = getActivity().getString(R.string.general_download);
				String caching_text_download_text = getActivity().getString(R.string.general_download_mp4);
				String media_details_custom_dialog_long_click_general_save_offline = getActivity().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
				String music_detial_3dot_for_playnext = getActivity().getString(R.string.music_detial_3dot_for_playnext);
				String music_detial_3dot_for_viewalbum = getActivity().getString(R.string.music_detial_3dot_for_viewalbum);
				String str_addtoplaylist = getActivity().getString(R.string.more_menu_add_to_playlist);
				if (items != null && items.size() > 0) {
					try {
						MediaItem item = items.get(position);
                        String analytics_name = AnalyticsAction.SearchRecent3DotMenuSongs.toString();
                        if (item.getMediaType() == MediaType.ALBUM)
                            analytics_name = AnalyticsAction.SearchRecent3DotMenuAlbum.toString();
                        else if (item.getMediaType() == MediaType.TRACK)
                            analytics_name = AnalyticsAction.SearchRecent3DotMenuSongs.toString();
                        else if (item.getMediaType() == MediaType.PLAYLIST)
                            analytics_name = AnalyticsAction.SearchRecent3DotMenuPlaylists.toString();
                        else if (item.getMediaType() == MediaType.VIDEO)
                            analytics_name = AnalyticsAction.SearchRecent3DotMenuVideo.toString();
                        if (item != null) {
							if (menuText.equals(str_addtoplaylist)) {
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.AddtoPlaylist.toString(), 0);

							} else if (menuText.equals(caching_text_play)) {

							} else if (menuText.equals(caching_text_download_mp4) || menuText.equals(caching_text_download_text)) {
								Intent intent = new Intent(getActivity(), DownloadConnectingActivity.class);
								intent.putExtra("extra_media_item", item);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getActivity().startActivity(intent);
								Map<String, String> params = new HashMap<String, String>();
								params.put(EventParam.TitleOfTheSong.toString(), item.getTitle());
								params.put(EventParam.SourceSection.toString(), EventParam.SearchResult.toString());
								AnalyticsTracker.trackEventWithParams(EventName.Download.toString(), params);
							} else if (menuText.equals(media_details_custom_dialog_long_click_add_to_queue)) {
								addToQueue(item);
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.Addtoqueue.toString(), 0);
							} else if (menuText.equals(media_details_custom_dialog_long_click_view_details)) {
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.ViewDetails.toString(), 0);
								openMediaDetails(item, false, (ArrayList<MediaItem>) mediaItems);
							} else if (menuText.equals(media_details_custom_dialog_long_click_general_save_offline)) {
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.Download.toString(), 0);
								onDownloadAction(item);

							} else if (menuText.equals(music_detial_3dot_for_playnext)) {
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.PlayNext.toString(), 0);
								if (item.getMediaType() == MediaType.TRACK) {
									Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(), item.getBigImageUrl(), item.getImagesArray(), item.getAlbumId(), item.getSourceSection());
									setScreenTag("artist_songs");
									track.setSource("artist_songs");
									List<Track> list = new ArrayList<Track>();
									list.add(track);
									((MainActivity)getActivity()).playerBar.playNext(list, SearchTabType.Search.toString());
								}


							} else if (menuText.equals(music_detial_3dot_for_viewalbum)) {
								AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), analytics_name, LabelType.ViewAlbum.toString(), 0);
								openVideoOrAlbum(item, false);
							}
						}

					} catch (Exception ex) {
						Logger.printStackTrace(ex);
					}
				}
			}
		}

		@Override
		public void onItemSelected(String menuTitle)
        {

		}
		/**
		 * Looks up the cache state for a row's type, as the fragment's getCacheState does; other
		 * types give null.
		 */
		AudioCacheHolder.CacheState getCacheStateOf(MediaItem mediaItem) {

			AudioCacheHolder.CacheState cacheState = null;
			if (mediaItem.getMediaType() == MediaType.TRACK)
				cacheState = AudioCacheManager2.getTrackCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
			else if (mediaItem.getMediaType() == MediaType.ALBUM)
				cacheState = AudioCacheManager2.getAlbumCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
			else if (mediaItem.getMediaType() == MediaType.PLAYLIST)
				cacheState = AudioCacheManager2.getPlaylistCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
			else if (mediaItem.getMediaType() == MediaType.VIDEO)
				cacheState = AudioCacheManager2.getVideoCacheState(getActivity().getApplicationContext(), "" + mediaItem.getId());
			return cacheState;
		}

		/**
		 * Binds a content row. Holders are recycled, so visibility, listeners and tags are reset
		 * before any type-specific setup. The similar-artist container returns early after
		 * building its horizontal list. Tracks and podcasts get a cache badge and an
		 * album-and-singers line, albums get a year-and-language line, and playlists get a track
		 * count.
		 */
		public void bindMediaItemHolder(int index, MediaItemViewHolder holder)
		{
			Logger.logDebug("MainSearchResult", "Search Adapter Start");
			holder.adImage.setTag(R.string.key_placement, null);
			holder.resultLine.setOnClickListener(this);
			holder.playButton.setOnClickListener(this);

			holder.playButton.setVisibility(View.GONE);
			holder.adImage.setVisibility(View.GONE);
			holder.adLayout.setVisibility(View.GONE);
			holder.rightButtonsLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.mediaImage.setVisibility(View.VISIBLE);

			MediaItem mediaItem = items.get(index);

			if (mediaItem.getMediaType() != null && mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
				holder.similarArtistsList.setVisibility(View.VISIBLE);
                holder.resultLine.setVisibility(View.GONE);
				holder.aboutText.setVisibility(View.GONE);
				// A new layout manager and adapter are created on every bind, built from
				// artistBucket's similar artists. Taps go straight to this fragment's
				// openSimilarArtist.
				holder.similarArtistsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
				HomeMediaAdapter similarArtistAdapter = new HomeMediaAdapter(getActivity(), artistBucket.getSimilarArtists(), MediaType.ARTIST.toString());
                similarArtistAdapter.setClickListener(ArtistDetailFragment.this);
				holder.similarArtistsList.setAdapter(similarArtistAdapter);
				return;
			}

			holder.resultLine.setVisibility(View.VISIBLE);
			holder.similarArtistsList.setVisibility(View.GONE);
			holder.aboutText.setVisibility(View.GONE);

			if (AppUtils2.isMoreHidden(mediaItem)) {
				holder.moreButton.setOnClickListener(null);
				holder.moreButton.setVisibility(View.GONE);
			} else {
				holder.moreButton.setOnClickListener(this);
				holder.moreButton.setVisibility(View.VISIBLE);
			}
			// item and position are read back by the click and menu handlers
			holder.resultLine.setTag(R.id.view_tag_object, mediaItem);
			try {
				holder.resultLine.setTag(R.id.view_tag_position, Integer.valueOf(index));
			} catch (Exception ex) {
				Logger.printStackTrace(ex);
			}
			holder.cacheStateBar.setVisibility(View.GONE);

			holder.topText.setText(mediaItem.getTitle());
 			if (mediaItem.getMediaType() == MediaType.TRACK  || mediaItem.getMediaType() == MediaType.PODCAST) {
				try {
					holder.subtitleEnglishText.setText("");
				    holder.subtitleText.setText("");
                    holder.subTextLayout.setVisibility(View.VISIBLE);

					holder.cacheStateBar.setVisibility(View.VISIBLE);
					holder.cacheStateBar.setOnClickListener(this);
					// Example: album "X" and singers "A, B" give "X | A, B". With only singers the
					// text is "A, B", and with neither it is empty.
					String resultText = "";
					if (!TextUtils.isEmpty(mediaItem.getAlbumName())) {
						resultText = mediaItem.getAlbumName();
					}
					if (!TextUtils.isEmpty(mediaItem.getSingers())) {
						if (!TextUtils.isEmpty(resultText)) {
							resultText = resultText + " | ";
						}
						resultText = resultText + mediaItem.getSingers();
					}
					holder.subtitleText.setText(resultText);
					holder.subtitleEnglishText.setText(resultText);


					loadItemImage(holder, mediaItem);
					try {
					    Logger.logDebug("Detail", "Detail: getTrackCacheState Start :" + index);

						AudioCacheHolder.CacheState state = CacheManager.getTrackCacheState("" + mediaItem.getId());
						Logger.logDebug("Detail", "Detail: getTrackCacheState End :" + index);

						if (mediaItem != null) {
							holder.cacheStateBar.setTag(mediaItem);
							// The artist item's type decides which of the two id slots receives
							// the track id.
							if (artistItem.getMediaType() == MediaType.ALBUM) {
								holder.cacheStateBar.setData(mediaItem.getId(), mediaItem.getId(), 0, false, MediaType.TRACK);
							} else {
								holder.cacheStateBar.setData(mediaItem.getId(), 0, mediaItem.getId(), false, MediaType.TRACK);
							}
						}

						holder.cacheStateBar.setNotCachedStateVisibility(true);
						holder.cacheStateBar.setisDefualtImageGray(true);
						holder.cacheStateBar.showProgressOnly(true);


						holder.cacheStateBar.setCacheState(state);
						Logger.logDebug("Detail", "Detail: getTrackCacheState End :" + index);

					} catch (Exception ex) {
						Logger.printStackTrace(ex);
					}

				} catch (Exception ex) {
					Logger.printStackTrace(ex);
				}
			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				try {
					holder.subtitleEnglishText.setText("");
					holder.subtitleText.setText("");

					holder.subTextLayout.setVisibility(View.VISIBLE);

					String resultText = "";
					if (!TextUtils.isEmpty(mediaItem.getReleaseYear())) {
						resultText = mediaItem.getReleaseYear();
					}
					if (!TextUtils.isEmpty(mediaItem.getLanguage())) {
						if (!TextUtils.isEmpty(resultText)) {
							resultText = resultText + " | ";
						}
						resultText = resultText + mediaItem.getLanguage();
					}
					holder.subtitleText.setText(resultText);
					holder.subtitleEnglishText.setText(resultText);
					loadItemImage(holder, mediaItem);

				} catch (Exception ex) {
					Logger.printStackTrace(ex);
				}
			}
			else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				try {
					holder.subTextLayout.setVisibility(View.VISIBLE);
					holder.subtitleEnglishText.setText("");
					holder.subtitleText.setText("");

					if (mediaItem.getNumberOfTracks() == 0) {
						holder.subtitleText.setText("");
						holder.subtitleEnglishText.setText("");
					} else {
						holder.subtitleText.setText(mediaItem.getNumberOfTracks() + " " + albumPlaylistText);
						holder.subtitleEnglishText.setText(mediaItem.getNumberOfTracks() + " " + albumPlaylistText);
					}
					loadItemImage(holder, mediaItem);

				} catch (Exception ex) {
					Logger.printStackTrace(ex);
				}
			}


			// Both subtitle views carry the same text; the language setting decides which one is
			// visible.
			if (dataManager.getConfigurations().isEnglishLanguage()) {
				holder.subtitleEnglishText.setVisibility(View.VISIBLE);
				holder.subtitleText.setVisibility(View.GONE);
			} else {
				holder.subtitleEnglishText.setVisibility(View.GONE);
				holder.subtitleText.setVisibility(View.VISIBLE);

			}

            View view = holder.itemView;

            // When showBottomPadding is on, the last row gets the app's bottom padding and every
            // other row gets a bottom padding equal to its top.
            if (showBottomPadding && index == getItemCount() - 1) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), AppUtils2.getBottomPadding(getActivity()));
            } else if (showBottomPadding) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingTop());
            }


			Logger.logDebug("MainSearchResult", "Search Adapter End");
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		/**
		 * Id -1 marks a synthetic row: the title "ad" makes it an ad row, and any other title
		 * makes it a section title. Every other id, including the similar-artist container's 0, is
		 * an item row.
		 */
		@Override
		public int getItemViewType(int position) {
			MediaItem container = items.get(position);
			long id = container.getId();
			String title = container.getTitle();
			if (id == -1)
			{
				if (title.equals("ad"))
				{
					return viewTypeAd;
				}
				else {
					return viewTypeTitle;
				}

			}
			else {

				return viewTypeItem;
			}

		}

		public void setListener(MediaItemClickListener listener) {
			this.listener = listener;
		}

		/**
		 * A playlist with its own artwork uses that artwork. Otherwise the first image URL is
		 * used, then the item's plain image URL, and finally the default tile when both are empty.
		 * Exceptions fall back to the default tile, and Errors are swallowed.
		 */
		public void loadItemImage(MediaItemViewHolder v, MediaItem item) {
			try {
				String artUrl = "";

				if (item.getMediaType() == MediaType.PLAYLIST && !TextUtils.isEmpty(item.getPlaylistArtwork())) {

					artUrl = item.getPlaylistArtwork();
					ImageLoader.getInstance(getActivity()).displayImage(null, artUrl, v.mediaImage,
							R.drawable.background_home_tile_album_default);

				} else {
					String urls[] = AdUnitResolver.getImageUrls(item.getImages(), 0, dataManager.getDensityBucket());

					if (urls != null && urls.length > 0) {
						artUrl = urls[0];
					}

					if (TextUtils.isEmpty(artUrl)) {
						artUrl = item.getImageUrl();
					}

					if (artUrl != null && artUrl.length() > 0) {
						ImageLoader.getInstance(getActivity()).displayImage(null, artUrl, v.mediaImage,
								R.drawable.background_home_tile_album_default);
					} else {
						ImageLoader.getInstance(getActivity()).displayImage(null, null, v.mediaImage,
								R.drawable.background_home_tile_album_default);

					}
				}

			} catch (Exception e) {
				Logger.printStackTrace(e);
				ImageLoader.getInstance(getActivity()).displayImage(null, null, v.mediaImage,
						R.drawable.background_home_tile_album_default);
			}
			 catch (Error e) {


			}
		}



		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {

			try {
				if (holder instanceof MediaItemViewHolder) {
					bindMediaItemHolder(index, (MediaItemViewHolder) holder);
				} else if (holder instanceof TitleViewHolder) {
					// The first title row gets a 10dp top margin and later ones get 32dp, so a gap
					// separates each section from the one before. The side margins are 16dp and
					// the bottom margin 10dp throughout.
					if (index == 0) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TitleViewHolder) holder).titleLayout.getLayoutParams();
						params.setMargins(AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10), AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10));
						((TitleViewHolder) holder).titleLayout.setLayoutParams(params);
					} else {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TitleViewHolder) holder).titleLayout.getLayoutParams();
						params.setMargins(AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 32), AppUtils2.dpToPx(getActivity(), 16), AppUtils2.dpToPx(getActivity(), 10));
						((TitleViewHolder) holder).titleLayout.setLayoutParams(params);
					}
					MediaItem mediaItem = items.get(index);
					((TitleViewHolder) holder).seeMoreText.setTag(Integer.valueOf(index));
					String title = mediaItem.getTitle();
					Logger.logDebug("MainSearch", "NeedToShowMoreButton:" + mediaItem.isShowMore());
					if (mediaItem.isShowMore()) {
						((TitleViewHolder) holder).seeMoreText.setVisibility(View.VISIBLE);
					} else {
						((TitleViewHolder) holder).seeMoreText.setVisibility(View.GONE);
					}
					((TitleViewHolder) holder).titleText.setText(title);
				} else if (holder instanceof AdViewHolder) {
					MediaItem mediaItem = items.get(index);
					RelativeLayout adLayout = null;
					((AdViewHolder) holder).adContainer.setVisibility(View.VISIBLE);

					if (holderLayouts.containsKey(index)) {
						adLayout = holderLayouts.get(index);
					}

					// The banner placement comes from the row's album name: "top" uses the first
					// listing banner and "bottom" the second. The new layout is cached by position
					// even when neither name matches.
					if (adLayout == null) {
						adLayout = new RelativeLayout(getActivity());
						if (!TextUtils.isEmpty(mediaItem.getAlbumName()) && mediaItem.getAlbumName().equals("top")) {
							cacheManager.loadBanner(getActivity(), adLayout, AdPlacement.ArtistDetail_Listing_Banner1);
						} else if (!TextUtils.isEmpty(mediaItem.getAlbumName()) && mediaItem.getAlbumName().equals("bottom")) {
							cacheManager.loadBanner(getActivity(), adLayout, AdPlacement.ArtistDetail_Listing_Banner2);
						}
						holderLayouts.put(index, adLayout);
					}

					// A view can have only one parent, so a cached banner is detached from its old
					// container before being added to this holder's container.
					if (adLayout.getParent() != null) {
						((RelativeLayout) adLayout.getParent()).removeView(adLayout);
					}
					((AdViewHolder) holder).adContainer.removeAllViews();
					((AdViewHolder) holder).adContainer.addView(adLayout);
					}
					} catch (Exception e) {
						Logger.printStackTrace(e);
					}
		}

		/**
		 * One handler serves three views: a row's more button, its cache badge and the row itself.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
				case R.id.player_queue_line_button_more:
					{
					// The more button sits two levels below the row that carries the item and
					// position tags, so the layout must keep that nesting.
					View layout = (View) v.getParent();

					layout =   (View) layout.getParent();
					MediaItem item = (MediaItem) layout.getTag(R.id.view_tag_object);
                    if (AppUtils2.isMoreHidden(item)) {
                        return;
                    }
					int position = (int) layout.getTag(R.id.view_tag_position);
					AudioCacheHolder.CacheState state = getCacheStateOf(item);
					menuText = getActivity().getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
					// A cached item gets the check icon in the menu and any other state gets the
					// download icon. Videos open the menu with the video flag set.
					if (state == AudioCacheHolder.CacheState.CACHED) {
						menuIconRes = R.string.ic_check;
						Logger.logError("text_save_offline", menuText);

					} else {
						menuIconRes = R.string.ic_download;
					}

					if (item.getMediaType() ==MediaType.VIDEO)
					{
						popupMenu = new ContextMenuDialog(getActivity(), menuText, menuIconRes, true, position, this,item.getMediaType(), true, state, item);
					}
					else
					{
						popupMenu = new ContextMenuDialog(getActivity(), menuText, menuIconRes, false, position, this,item.getMediaType(), true, state, item);
					}

					popupMenu.setShowIcons(true);
					popupMenu.show(v);
					// The button stays disabled while the menu is open, which blocks a second
					// menu; the dismiss listener turns it back on.
					v.setEnabled(false);
					popupMenu.setDismissListener(new ContextMenuDialog.ContextMenuDismissListener() {
						@Override
						public void onDismiss() {
							v.setEnabled(true);
						}
					});
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// There may be no focused view, and the resulting exception is only logged.
					try {
						imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {
						Logger.printStackTrace(e);
					}

				}
					break;
				// Tapping a cache badge saves its track offline, but only while online. The
				// badge's tag holds the row item, set during binding.
				case R.id.media_details_progress_cache_state:
					if (!AppUtils2.isOnline()) {
						AppUtils2.showOfflineMessage(getActivity());
						return;
                    }
					try {
						MediaItem mediaItem = (MediaItem) v.getTag();
						saveTrackOffline(mediaItem);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case R.id.linearlayout_search_result_line:

					MediaItem itemv = (MediaItem) v.getTag(R.id.view_tag_object);
					(listener).onItemClick(itemv);

					break;
			}
		}

		/**
		 * Inflates the layout for each row type with no parent, so the item layouts' root layout
		 * parameters do not apply.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {

			 if (i == viewTypeAd) {
				View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_artist_ads, null);
				return new AdViewHolder(inflate);
			} else if (i == viewTypeTitle) {
				View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_artist_result_title, null);
				return new TitleViewHolder(inflate);
			} else {
				 View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_media_artist_result_line, null);
				 return new MediaItemViewHolder(inflate);
			 }

		}

		/**
		 * Holds a section title row. Its see-more link opens the section's list, and offline it
		 * shows the offline dialog instead.
		 */
		public class TitleViewHolder extends RecyclerView.ViewHolder {

		    TextView titleText;
		   TextView seeMoreText;
		    RelativeLayout titleLayout;


		    public TitleViewHolder(View view) {
		        super(view);
		        this.titleText = (TextView) view.findViewById(R.id.text_title);
		        this.seeMoreText = (TextView) view.findViewById(R.id.text_see_more);
		        this.titleLayout = (RelativeLayout) view.findViewById(R.id.rl_main);

		        this.seeMoreText.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity(), false);
                            return;
                        }
		                // The position tag was set in onBindViewHolder and indexes the adapter's
		                // copy of the rows.
		                int pos = (int) v.getTag();
						MediaItem item = SearchResultsAdapter.this.items.get(pos);
						openArtistMore(item);
					}
		        });

		    }
		}

		/**
		 * Holds every view a content row can show, including the hidden horizontal list used only
		 * by the similar-artist container.
		 */
		public class MediaItemViewHolder extends RecyclerView.ViewHolder {
		    RecyclerView similarArtistsList;
		    RelativeLayout resultLine;
 		    LanguageTextView aboutText;
 		    GlymphTextView moreButton;
		    RelativeLayout adLayout;
		    ImageButton playButton;
			TextView topText;
			TextView subtitleEnglishText;
			LanguageTextView subtitleText;
		    ImageView adImage;
 		    ImageView mediaImage;
		    LinearLayout contentLayout;
		    LinearLayout rightButtonsLayout;
		    public CustomCacheStateProgressBar cacheStateBar;
			View subTextLayout;

			 public MediaItemViewHolder(View view) {
			        super(view);

			        this.similarArtistsList = (RecyclerView) view.findViewById(R.id.recycler_view_artist_similar);
			        this.resultLine = (RelativeLayout) view.findViewById(R.id.linearlayout_search_result_line);
			        this.aboutText = (LanguageTextView) view.findViewById(R.id.txt_artist_about);
			        this.moreButton = (GlymphTextView) view.findViewById(R.id.player_queue_line_button_more);
			        this.adLayout = (RelativeLayout) view.findViewById(R.id.rl_search_ad);
			        this.playButton = (ImageButton) view.findViewById(R.id.search_result_line_button_play);
					this.topText = (TextView) view.findViewById(R.id.search_result_line_top_text);
					this.subtitleEnglishText = (TextView) view.findViewById(R.id.search_result_text_media_type_and_name_english);
					this.subtitleText = (LanguageTextView) view.findViewById(R.id.search_result_text_media_type_and_name);
			        this.adImage = (ImageView) view.findViewById(R.id.iv_media_search_result_advertisement);
			        this.mediaImage = (ImageView) view.findViewById(R.id.search_result_media_image);
			        this.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
			        this.rightButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_right_buttons);
			        this.cacheStateBar = (CustomCacheStateProgressBar) view.findViewById(R.id.media_details_progress_cache_state);
			        this.subTextLayout = view.findViewById(R.id.llSubText);
			        view.setTag(this);
			    }
			}

		/**
		 * Holds an ad row's container, which receives the cached banner layout on each bind.
		 */
		public class AdViewHolder extends RecyclerView.ViewHolder {


			RelativeLayout adContainer;

			public AdViewHolder(View view) {
				super(view);
				this.adContainer = (RelativeLayout) view.findViewById(R.id.rl_artist_ad);
			}
		}
		}

	/**
	 * Builds the blurred app bar background off the UI thread, and is run through
	 * BackgroundExecutor by imageCallback. The loaded bitmap is scaled to the app bar's width,
	 * cropped around its centre to the app bar's height and blurred with radius 25.
	 */
	private class BlurTask implements Runnable {

		Bitmap sourceBitmap, originalBitmap;
		String imageUrl;
		protected Drawable createBlurredDrawable(String... arg0) {
			try {
				int toImageWidth = sourceBitmap.getWidth();
				int toImageHeight = sourceBitmap.getHeight();

				int fromImageWidth = appBar.getMeasuredWidth();
				int fromImageHeight = appBar.getMeasuredHeight();

				// Example: a 500×500 bitmap and a 1000×600 app bar give a scale of 2.0, so the
				// bitmap becomes 1000×1000. The crop then starts at dx 0, dy 200 and takes
				// 1000×600.
				float scaleFactor = (float) fromImageWidth / toImageWidth;

				Matrix matrix = new Matrix();
				matrix.postScale(scaleFactor, scaleFactor);

				sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, toImageWidth, toImageHeight, matrix, false);


				int dy = (sourceBitmap.getHeight() - fromImageHeight) / 2;
				int dx = (sourceBitmap.getWidth() - fromImageWidth) / 2;
				sourceBitmap = Bitmap.createBitmap(sourceBitmap, dx, dy, fromImageWidth, fromImageHeight);


				// If blurring fails, the scaled and cropped bitmap is used without blur.
				try {
					sourceBitmap = AppUtils2.blurBitmap(sourceBitmap, 25, getActivity());
				}
				catch (OutOfMemoryError outOfMemoryError) {
				}
				catch (Exception exception) {}
				Drawable drawable = new BitmapDrawable(sourceBitmap);
				return drawable;
			}
			catch (Error error1) {
				Logger.printError(error1);
				return null;
			}
 		}

		public BlurTask(Bitmap fromBitmap, String imageUrl) {
			this.sourceBitmap = fromBitmap;
			this.originalBitmap  = fromBitmap;
			this.imageUrl = imageUrl;
		}

		/**
		 * The result is applied only when there is one. Both bitmap references are dropped
		 * afterwards.
		 */
		@Override
		public void run() {
			try {
				Drawable drawable = createBlurredDrawable();
				if (drawable != null) {
					applyBlurredBackground(originalBitmap, drawable, imageUrl);
				}
				originalBitmap = null;
				sourceBitmap = null;
			} catch (Exception e)
			{
				Logger.printStackTrace(e);
			}
		}
	}

	/**
	 * Moves to the UI thread, adds the gradient overlay and sets the result as the app bar
	 * background, fading it in from 30% to full opacity over 500 ms. The drawable must be a
	 * BitmapDrawable, because it is cast, and getActivity must not be null when this is called.
	 */
	void applyBlurredBackground(Bitmap bitmap, final Drawable drawable, final String url) {


		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bitmap blurredBitmap = addGradientOverlay(((BitmapDrawable) drawable).getBitmap());
				try {
					// setBackground needs API 16, so API 15 and below use the older
					// setBackgroundDrawable.
					if(Build.VERSION.SDK_INT>15) {
						appBar.setBackground(null);
						appBar.setBackground(new BitmapDrawable(blurredBitmap));
					}
					else {
						appBar.setBackgroundDrawable(null);
						appBar.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
					}
					AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
					anim.setDuration(500);
					appBar.startAnimation(anim);
 				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
			}
		});
	}

	/**
	 * Last URL given to loadBackgroundImage; it is passed into each BlurTask.
	 */
	String blurImageUrl;
	BlurTask blurTask;
	/**
	 * Only the bitmap callback is used. It starts a BlurTask on the background executor.
	 */
	ImageLoader.ImageLoadCallback2 imageCallback = new ImageLoader.ImageLoadCallback2() {
		@Override
		public void onDrawableLoaded(Drawable drawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap) {
			blurTask = new BlurTask(bitmap, blurImageUrl);
			BackgroundExecutor.execute(blurTask);
		}
	} ;

	/**
	 * Waits 100 ms so the app bar has been laid out and has a size, then loads the image at that
	 * size. The result arrives in imageCallback. An empty URL does nothing.
	 */
	public void loadBackgroundImage(final String url) {
		if (!TextUtils.isEmpty(url)) {
			blurImageUrl = url;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					try {
						int width = appBar.getWidth();
						int height = appBar.getHeight();
						if (width > height) {
							ImageLoader.getInstance(getActivity()).loadBitmap(url, width, height, imageCallback);
						} else {
							ImageLoader.getInstance(getActivity()).loadBitmap(url, width, height, imageCallback);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
 				}
			}, 100);

		}
	}


	/**
	 * verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed.
	 * Example: a range of 600 and an offset of -300 give 0.5, which hides the header block while
	 * the toolbar title stays hidden.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		int maxScroll = appBarLayout.getTotalScrollRange();
		float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        fadeMainLayout(percentage);
        updateHeaderVisibility(percentage);

	}

 	/**
 	 * The radio button logs a start-radio event and plays the artist radio. The follow button
 	 * toggles optimistically from its current label: the label and style change at once and the
 	 * button stays disabled until the reply turns it back on. Only the follow path logs
 	 * install-attribution and analytics events.
 	 */
 	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.btn_playradio: {
				AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), AnalyticsAction.StartRadio.toString(), null, 0);

		startArtistRadio();
			}
 			break;
		case R.id.btn_follow:
		{
		if (artistItem != null)
		{
			if (followButton.getText().equals(getActivity().getString(R.string.str_follow))) {
				followButton.setEnabled(false);
				followButton.setText(getActivity().getString(R.string.str_unfollow));
				setFollowButtonStyle(false);
				dataManager.followArtist(""+artistItem.getId(),"set",this);
				com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(),"Artist", String.valueOf(artistItem.getId()));
                AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), AnalyticsAction.FollowArtist.toString(), null, 0);
			} else {
				setFollowButtonStyle(true);
				followButton.setText(getActivity().getString(R.string.str_follow));
				followButton.setEnabled(false);
				dataManager.unfollowArtist(""+artistItem.getId(),"del", this);
			}
		}

		}
		   break;

		}

    }
}
