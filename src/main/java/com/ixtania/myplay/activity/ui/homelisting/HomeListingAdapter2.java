/*
 * Feeds a RecyclerView with a mixed list of section titles, ad markers, single playlist tiles,
 * rows of three browse tiles, rows of two recommended tiles and one genre carousel.
 * getItemViewType picks each row's kind from the item's runtime class, or from the string value
 * for ad markers. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Taps go to the ContentListener, or, for recommended tiles, straight to HomeActivity. The
 * carousel holder and its adapter are built once and kept in fields, and each banner view is kept
 * after its first load so later binds move that same view into the new container. replaceItems
 * trims trailing recommended rows and their heading before appending a new page of items.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.BrowsePlaylistContent;
import com.ixtania.myplay.activity.data.dao.ixtania.BrowseRecommendedPlaylist;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.ui.widgets.TitleTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.carousal.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeListingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Row kinds returned by getItemViewType and compared one by one in onCreateViewHolder; the
	 * values only need to differ from each other.
	 */
	private static final int VIEW_TYPE_GENRE_CAROUSEL = 1;
	private static final int VIEW_TYPE_TITLE = 2;

	private static final int VIEW_TYPE_PLAYLIST_TILE = 4;
	private static final int VIEW_TYPE_BROWSE_PLAYLIST = 5;
	private static final int VIEW_TYPE_BROWSE_RECOMMENDED_PLAYLIST = 6;

	private static final int VIEW_TYPE_AD_BANNER = 3;

	private ImageLoader imageLoader;

	private Activity activity;
	/**
	 * The adapter's own list of rows. Each entry is a String (a title or an ad marker),
	 * HomeListingContent, BrowsePlaylistContent, BrowseRecommendedPlaylist or HomeListingData,
	 * matching the checks in getItemViewType.
	 */
	private List<Object> items;

	/**
	 * The one carousel holder; onCreateViewHolder hands back this same instance for every carousel
	 * row instead of inflating again.
	 */
	private GenreCarouselViewHolder genreViewHolder;
	/**
	 * Created on the first carousel bind; once it is set, bindGenreCarousel only redraws the
	 * active page.
	 */
	private GenreCarouselAdapter genreCarouselAdapter;

	private ContentListener playlistListener;
	private ActionListener actionListener;

	private DfpAdManager adManager;
	/**
	 * Banner views remembered by loadAd for each placement: adLayout for the ad_unit marker and
	 * largeAdLayout for ad_unit_large, so a rebind reuses the view that already loaded.
	 */
	private RelativeLayout adLayout;
	private RelativeLayout largeAdLayout;

	/**
	 * Width in pixels of one recommended tile, computed once in the constructor and applied to
	 * each recommended row in onCreateViewHolder.
	 */
	private int tileWidth;

	public HomeListingAdapter2(final Activity activity, List<Object> items, boolean supportsBanner) {
		super();
		this.activity = activity;
		// Copying into a new ArrayList lets replaceItems remove and append rows without touching
		// the caller's list.
		this.items = new ArrayList<Object>(items);
		this.imageLoader = ImageLoader.getInstance(activity);
		this.adManager = DfpAdManager.getInstance(activity);

		Display display = ((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int contentPadding = (int) activity.getResources().getDimension(R.dimen.content_padding);
		// Usable width is the screen width minus two and a half content paddings. For example, a
		// 1080 px screen with 32 px padding gives 1080 - 64 - 16 = 1000, so tileWidth is 500.
		int viewWidth = displayMetrics.widthPixels - contentPadding * 2 - contentPadding / 2;
		tileWidth = viewWidth / 2;
	}

	/**
	 * Puts the banner for a placement into the holder's container. With no cached view it creates
	 * one and starts a load whose callbacks set the container padding. A cached view that has
	 * children gets the loaded padding at once, and a cached empty view gets none. In every case
	 * the view is detached from its old parent, made the container's only child and cached for its
	 * placement.
	 */
	private void loadAd(final BannerAdViewHolder adViewHolder, RelativeLayout adView, final AdPlacement adPlacement) {

		adViewHolder.adContainer.setVisibility(View.VISIBLE);
		AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (adView == null));
		if (adView == null) {
			adView = new RelativeLayout(activity);
			AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + adPlacement.get_ad_unit_id());
			// The padding waits for the callbacks because the result is not known yet. A failed
			// load clears the padding, so a failed slot adds no 16dp margins.
			adManager.loadBannerWithListener(activity, adView, adPlacement, new DfpAdManager.AdLoadListener() {

				@Override
				public void onloadfail(AdPlacement loadedPlacement, RelativeLayout loadedView) {
					AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
					if (adViewHolder.adContainer != null) {
						adViewHolder.adContainer.setPadding(0, 0, 0, 0);
					}
				}

				@Override
				public void onloadcomplete(AdPlacement loadedPlacement, RelativeLayout loadedView) {
					AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
					if (activity != null && adViewHolder.adContainer != null) {
						// The regular placement gets 16dp above only; the large placement gets
						// 16dp above and below.
						if (adPlacement == AdPlacement.Home_Category_Playlist) {
							adViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
						} else {
							adViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, (int) activity.getResources().getDimension(R.dimen.margin_16dp));
						}
					}
				}
			});
		} else if (adView.getChildCount() > 0) {
			if (activity != null) {
				if (adPlacement == AdPlacement.Home_Category_Playlist) {
					adViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
				} else {
					adViewHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, (int) activity.getResources().getDimension(R.dimen.margin_16dp));
				}
			}
		} else {
			// A cached view that holds no content yet gets no spacing around it.
			adViewHolder.adContainer.setPadding(0, 0, 0, 0);
		}

		// A view can have only one parent, so it is removed from the container it was last bound
		// into before it is added here. The cast assumes that parent is a RelativeLayout.
		if (adView.getParent() != null) {
			((RelativeLayout) adView.getParent()).removeView(adView);
		}
		adViewHolder.adContainer.removeAllViews();
		adViewHolder.adContainer.addView(adView);

		// Caching by placement means the next bind of the same marker takes the reuse branches
		// above instead of loading again.
		if (adPlacement == AdPlacement.Home_Category_Playlist) {
			this.adLayout = adView;
		} else {
			this.largeAdLayout = adView;
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (items.get(position) instanceof String) {
			if (items.get(position).equals("ad_unit") || items.get(position).equals("ad_unit_large"))
				return VIEW_TYPE_AD_BANNER;
			return VIEW_TYPE_TITLE;

		}
		else if (items.get(position) instanceof HomeListingContent) {
			return VIEW_TYPE_PLAYLIST_TILE;
		} else if (items.get(position) instanceof BrowsePlaylistContent) {
			return VIEW_TYPE_BROWSE_PLAYLIST;
		} else if (items.get(position) instanceof BrowseRecommendedPlaylist) {
			return VIEW_TYPE_BROWSE_RECOMMENDED_PLAYLIST;
		} else if (items.get(position) instanceof HomeListingData) {
			return VIEW_TYPE_GENRE_CAROUSEL;
		}
		return super.getItemViewType(position);
	}

	/**
	 * Walks back from the end, removing consecutive recommended rows, then removes the one title
	 * just before them and stops. For example, [title, tile, title, rec, rec] becomes [title,
	 * tile] before the new items are appended. If the last row is not a recommended row, nothing
	 * is removed.
	 */
	public void replaceItems(List<Object> items) {
		boolean removeAd = false;

		for (int i = this.items.size() - 1; i >= 0; i--) {
			if (getItemViewType(i) == VIEW_TYPE_BROWSE_RECOMMENDED_PLAYLIST) {
				this.items.remove(i);
				removeAd = true;
			}
			// also drop the title that preceded the removed recommended items
			else if (removeAd && getItemViewType(i) == VIEW_TYPE_TITLE) {
				this.items.remove(i);
				break;
			} else {
				break;
			}
		}

		int start = this.items.size() - 1;

		this.items.addAll(items);

		// Positions shift after the removals, so the whole list is refreshed rather than only the
		// inserted range.
		notifyDataSetChanged();
	}

	/**
	 * Builds the carousel only on its first bind, and the data argument is used only then. Every
	 * later call just redraws the active page, so a later HomeListingData row shows the pages of
	 * the first one.
	 */
	protected void bindGenreCarousel(GenreCarouselViewHolder holder, final HomeListingData data) {

		if (genreCarouselAdapter != null) {
			if (genreCarouselAdapter.getActivePosition() >= 0) {
				genreCarouselAdapter.notifyItemChanged(genreCarouselAdapter.getActivePosition());
			}
			return;
		}
		final RecyclerViewPager recyclerView = holder.carousel;
		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

		recyclerView.setLayoutManager(manager);
		manager.setSmoothScrollbarEnabled(true);
		genreCarouselAdapter = new GenreCarouselAdapter(activity, recyclerView, data.getItems());
		genreCarouselAdapter.setClickListener(playlistListener);
		recyclerView.setAdapter(genreCarouselAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLongClickable(true);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			// shrink pages the further they are from the centre
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// With P as the gap left of a centred page, a page whose left edge is at P keeps
				// full size. A page a full width further left reaches rate 1 and scale 0.9. On the
				// right, scale rises from 0.9 back to 1 as the left edge moves from P plus one
				// width to P. For example, width 300 and a left edge 150 px left of P give rate
				// 0.5 and scale 0.95.
				try {
					int childCount = recyclerView.getChildCount();
					// Every page is treated as wide as child 0. With no children this throws, and
					// the catch below handles it.
					int width = recyclerView.getChildAt(0).getWidth();

					int padding = (recyclerView.getWidth() - width) / 2;

					for (int j = 0; j < childCount; j++) {
						View v = recyclerView.getChildAt(j);
						float rate = 0;
						if (v.getLeft() <= padding) {
							if (v.getLeft() >= padding - v.getWidth()) {
								rate = (padding - v.getLeft()) * 1f / v.getWidth();
							} else {
								rate = 1;
							}
							v.setScaleY(1 - 0.1f * rate);
							v.setScaleX(1 - 0.1f * rate);
						} else {
							if (v.getLeft() <= recyclerView.getWidth() - padding) {
								rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
							}
							v.setScaleY(0.9f + 0.1f * rate);
							v.setScaleX(0.9f + 0.1f * rate);
						}
					}
				} catch (Exception e) {
					// Errors are reported instead of thrown, so a failed scaling pass does not
					// break scrolling.
					AppLogger.reportException(e);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView arg0, int arg1) {
			}
		});

		recyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
			@Override
			public void onPageChanged(int oldPosition, int newPosition) {
				String m = "oldPosition:" + oldPosition + " newPosition:" + newPosition;
				if (newPosition == 0) {
					recyclerView.setMillisecondsPerInch(100f);
				}
				// The carousel adapter records the new page, so refreshGenreCarousel and later
				// binds redraw it.
				genreCarouselAdapter.setActivePosition(newPosition);
				onCarouselPageChanged();

				// Analytics gets a one-based page number, except for the last page, which keeps
				// its zero-based index. With 5 pages, page 0 reports 1, page 3 reports 4 and page
				// 4 also reports 4.
				if (data.getItems().size() - 1 != newPosition) {
					newPosition = newPosition + 1;
				}
				CommonAnalytics.trackBucketSwiped(SourceManager.getLastSource(), data.getName(), newPosition);
			}
		});

		// Runs the hook once after setup, so it fires for the first page before any swipe.
		onCarouselPageChanged();
	}

	/**
	 * Redraws only the active carousel page. It does nothing before the carousel exists or while
	 * no page is active.
	 */
	public void refreshGenreCarousel() {
		if (genreCarouselAdapter != null && genreCarouselAdapter.getActivePosition() >= 0) {
			genreCarouselAdapter.notifyItemChanged(genreCarouselAdapter.getActivePosition());
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof TitleViewHolder) {
			((TitleViewHolder) holder).title.setText((String) items.get(position));
		} else if (holder instanceof PlaylistTileViewHolder) {
			final HomeListingContent hContent = (HomeListingContent) items.get(position);
			hContent.setSourceTab(TabType.playlist_page.toString());
			PlaylistTileViewHolder hHodler = ((PlaylistTileViewHolder) holder);
			hHodler.title.setText(hContent.getTitle());
			imageLoader.loadImage(null, hContent.getImageUrl(), hHodler.image, R.drawable.background_home_tile_default);
			// The tile keeps its content so the click listener set in its constructor can report
			// it.
			hHodler.setContent(hContent);
		} else if (holder instanceof BrowsePlaylistViewHolder) {
			BrowsePlaylistContent gContent = (BrowsePlaylistContent) items.get(position);
			gContent.setSourceTab(TabType.playlist_page.toString());

			((BrowsePlaylistViewHolder) holder).bind(gContent);
		} else if (holder instanceof RecommendedPlaylistViewHolder) {
			BrowseRecommendedPlaylist gContent = (BrowseRecommendedPlaylist) items.get(position);
			gContent.setSourceTab(TabType.playlist_page.toString());

			((RecommendedPlaylistViewHolder) holder).bind(gContent);
		} else if (holder instanceof GenreCarouselViewHolder) {
			bindGenreCarousel((GenreCarouselViewHolder) holder, (HomeListingData) items.get(position));
		} else if (holder instanceof BannerAdViewHolder) {

			// The marker string decides which cached view and which placement are used, so small
			// and large banners keep separate views.
			if (items.get(position).equals("ad_unit")) {
				loadAd((BannerAdViewHolder) holder, adLayout, AdPlacement.Home_Category_Playlist);
			} else if (items.get(position).equals("ad_unit_large")) {
				loadAd((BannerAdViewHolder) holder, largeAdLayout, AdPlacement.Home_Category_Playlist_Large);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_TITLE) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_playlist_title, null);
			TitleViewHolder holder = new TitleViewHolder(view);
			return holder;
		} else if (viewType == VIEW_TYPE_PLAYLIST_TILE) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_playlist_browse, null);
			PlaylistTileViewHolder holder = new PlaylistTileViewHolder(view);
			return holder;
		} else if (viewType == VIEW_TYPE_BROWSE_PLAYLIST) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_playlist_browse_grid, null);
			BrowsePlaylistViewHolder holder = new BrowsePlaylistViewHolder(view);
			return holder;
		} else if (viewType == VIEW_TYPE_BROWSE_RECOMMENDED_PLAYLIST) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_playlist_browse_recommended_grid, null);
			RecommendedPlaylistViewHolder holder = new RecommendedPlaylistViewHolder(view);

			// Both recommended tiles are forced to tileWidth and their images to a tileWidth
			// square, for example 500 x 500 px with the constructor example.
			View item1 = view.findViewById(R.id.ll_browse1);
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) item1.getLayoutParams();
			layoutParams1.width = tileWidth;
			item1.setLayoutParams(layoutParams1);
			int imageWidth = tileWidth;
			View image1 = item1.findViewById(R.id.image);
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
			layoutParams2.height = imageWidth;
			layoutParams2.width = imageWidth;
			image1.setLayoutParams(layoutParams2);

			View item2 = view.findViewById(R.id.ll_browse2);
			LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) item2.getLayoutParams();
			layoutParams5.width = tileWidth;
			item2.setLayoutParams(layoutParams5);
			View image2 = item2.findViewById(R.id.image);
			RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
			layoutParams6.height = imageWidth;
			layoutParams6.width = imageWidth;
			image2.setLayoutParams(layoutParams6);

			return holder;
		}
		else if (viewType == VIEW_TYPE_GENRE_CAROUSEL) {
			// the carousel holder is created once and reused
			if (genreViewHolder != null) {
				return genreViewHolder;
			}

			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist_genre_carousal, null);
			genreViewHolder = new GenreCarouselViewHolder(view);

			// Inflating with a null parent leaves no layout params, so full width and content
			// height are set explicitly.
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

			return genreViewHolder;
		}

		else if (viewType == VIEW_TYPE_AD_BANNER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
			BannerAdViewHolder holder = new BannerAdViewHolder(view);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return holder;
		}
		return null;
	}

	/**
	 * Sizes the carousel when the holder is built. Each page is a third of the screen plus 12dp,
	 * the row is 1.772 times that tall, and the padding on each side is half the leftover width.
	 * For example, a 1080 px screen with 12dp = 36 px gives a 396 px page, a 701 px row and 342 px
	 * of padding on each side.
	 */
	private class GenreCarouselViewHolder extends RecyclerView.ViewHolder {
		public RecyclerViewPager carousel;

		public GenreCarouselViewHolder(View itemView) {
			super(itemView);
			carousel = (RecyclerViewPager) itemView.findViewById(R.id.vpRecyclerView);

			int screenWidth = AppUtils2.getScreenWidth(activity);
			int item_width = (screenWidth / 3) + (int) activity.getResources().getDimension(R.dimen.margin_12dp);
			AppUtils2.getCarouselHeightRatio();
			LinearLayout parent = ((LinearLayout) itemView.findViewById(R.id.llCarousalParent));
			parent.getLayoutParams().height = (int) (item_width * 1.772);

			// centre the current page horizontally
			int space = (screenWidth - item_width) / 2;

			carousel.setPadding(space, carousel.getPaddingTop(), space, carousel.getPaddingBottom());
		}
	}

	/**
	 * Holds only the container that loadAd fills; it is static because it reads nothing from the
	 * adapter.
	 */
	public static class BannerAdViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout adContainer;

		public BannerAdViewHolder(View itemView) {
			super(itemView);
			adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_promo_ad);
		}
	}

	public static class TitleViewHolder extends RecyclerView.ViewHolder {
		public TitleTextView title;

		public TitleViewHolder(View itemView) {
			super(itemView);
			title = (TitleTextView) itemView.findViewById(R.id.text_title);
		}
	}

	/**
	 * Single playlist tile; a click reports the content last passed to setContent, and nothing
	 * happens while no ContentListener is set.
	 */
	public class PlaylistTileViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public LanguageTextView title;
		private HomeListingContent content;

		public PlaylistTileViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.image);
			title = (LanguageTextView) view.findViewById(R.id.text_title);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null) {
						playlistListener.onContentSelected(content);
					}
				}
			});
		}

		public void setContent(HomeListingContent content) {
			this.content = content;
		}
	}

	/**
	 * Row of up to three tiles backed by one BrowsePlaylistContent. A tile's click reports its own
	 * entry only when the listener, the row and that entry all exist.
	 */
	public class BrowsePlaylistViewHolder extends RecyclerView.ViewHolder {

		public ImageView image1;
		public LanguageTextView title1;
		public ImageView image2;
		public LanguageTextView title2;
		public ImageView image3;
		public LanguageTextView title3;
		private BrowsePlaylistContent content;
		public LinearLayout tile1;
		public LinearLayout tile2;
		public LinearLayout tile3;

		public BrowsePlaylistViewHolder(View view) {
			super(view);

			tile1 = (LinearLayout) view.findViewById(R.id.ll_browse1);
			image1 = (ImageView) tile1.findViewById(R.id.image);
			title1 = (LanguageTextView) tile1.findViewById(R.id.text_title);

			tile2 = (LinearLayout) view.findViewById(R.id.ll_browse2);
			image2 = (ImageView) tile2.findViewById(R.id.image);
			title2 = (LanguageTextView) tile2.findViewById(R.id.text_title);

			tile3 = (LinearLayout) view.findViewById(R.id.ll_browse3);
			image3 = (ImageView) tile3.findViewById(R.id.image);
			title3 = (LanguageTextView) tile3.findViewById(R.id.text_title);

			tile1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null && content != null && content.getFirst() != null) {
						playlistListener.onContentSelected(content.getFirst());
					}
				}
			});
			tile2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null && content != null && content.getSecond() != null) {
						playlistListener.onContentSelected(content.getSecond());
					}
				}
			});
			tile3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null && content != null && content.getThird() != null) {
						playlistListener.onContentSelected(content.getThird());
					}
				}
			});
		}

		/**
		 * Missing entries are made INVISIBLE rather than GONE, so the remaining tiles keep their
		 * places in the row. A null row hides all three.
		 */
		public void bind(BrowsePlaylistContent gContent) {
			this.content = gContent;
			if (gContent != null && gContent.getFirst() != null) {
				tile1.setVisibility(View.VISIBLE);
				title1.setText(gContent.getFirst().getTitle());
				imageLoader.loadImage(null, gContent.getFirst().getImageUrl(), image1, R.drawable.background_home_tile_default);
			} else {
				tile1.setVisibility(View.INVISIBLE);
			}
			if (gContent != null && gContent.getSecond() != null) {
				tile2.setVisibility(View.VISIBLE);
				title2.setText(gContent.getSecond().getTitle());
				imageLoader.loadImage(null, gContent.getSecond().getImageUrl(), image2, R.drawable.background_home_tile_default);
			} else {
				tile2.setVisibility(View.INVISIBLE);
			}
			if (gContent != null && gContent.getThird() != null) {
				tile3.setVisibility(View.VISIBLE);
				title3.setText(gContent.getThird().getTitle());
				imageLoader.loadImage(null, gContent.getThird().getImageUrl(), image3, R.drawable.background_home_tile_default);
			} else {
				tile3.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Row of two recommended tiles. A tap does nothing unless a ContentListener has been set. When
	 * one is set, the tap opens the entry through HomeActivity.instance with the flattened list of
	 * every recommended entry, then notifies the ActionListener.
	 */
	public class RecommendedPlaylistViewHolder extends RecyclerView.ViewHolder {

		public ImageView firstImage;
		public LanguageTextView firstTitle;
		public ImageView secondImage;
		public LanguageTextView secondTitle;
		public LanguageTextView firstSubtitle;
		public LanguageTextView secondSubtitle;

		private BrowseRecommendedPlaylist playlist;
		public RelativeLayout firstTile;
		public RelativeLayout secondTile;

		public RecommendedPlaylistViewHolder(View view) {
			super(view);

			firstTile = (RelativeLayout) view.findViewById(R.id.ll_browse1);
			firstImage = (ImageView) firstTile.findViewById(R.id.image);
			firstTitle = (LanguageTextView) firstTile.findViewById(R.id.title);
			firstSubtitle = (LanguageTextView) firstTile.findViewById(R.id.subtitle);

			secondTile = (RelativeLayout) view.findViewById(R.id.ll_browse2);
			secondImage = (ImageView) secondTile.findViewById(R.id.image);
			secondTitle = (LanguageTextView) secondTile.findViewById(R.id.title);
			secondSubtitle = (LanguageTextView) secondTile.findViewById(R.id.subtitle);

			firstTile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null && playlist != null && playlist.getFirst() != null) {
						// The start position passed is the tapped entry's index in the flattened
						// list. For example, the second tile of the second row gets index 3 when
						// the first row is full.
						ArrayList<HomeListingContent> items = getPlaylistContents();
						HomeActivity homeActivity = HomeActivity.instance;
						// The static activity reference may be null; in that case only the
						// ActionListener is told.
						if (homeActivity != null) {
                            homeActivity.openContent(playlist.getFirst(), items, items.indexOf(playlist.getFirst()));
						}
						if (actionListener != null) {
							actionListener.onPlaylistOpened();
						}
					}
				}
			});
			secondTile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (playlistListener != null && playlist != null && playlist.getSecond() != null) {
						ArrayList<HomeListingContent> items = getPlaylistContents();
						HomeActivity homeActivity = HomeActivity.instance;
						if (homeActivity != null) {
                            homeActivity.openContent(playlist.getSecond(), items, items.indexOf(playlist.getSecond()));
						}
						if (actionListener != null) {
							actionListener.onPlaylistOpened();
						}
					}
				}
			});
		}

		/**
		 * Flattens every recommended row, in item order, into first and second entries. A row with
		 * no first entry adds nothing, not even its second.
		 */
		public ArrayList<HomeListingContent> getPlaylistContents() {
			ArrayList<HomeListingContent> contents = new ArrayList<HomeListingContent>();

			for (int i = 0; i < items.size(); i++) {
				Object obj = items.get(i);
				if (obj != null && obj instanceof BrowseRecommendedPlaylist) {
					BrowseRecommendedPlaylist playlist = (BrowseRecommendedPlaylist) obj;
					HomeListingContent first = playlist.getFirst();
					if (first != null) {
						contents.add(first);
						HomeListingContent second = playlist.getSecond();
						if (second != null) {
							contents.add(second);
						}
					}
				}
			}

			return contents;
		}

		/**
		 * The subtitle shows the primary and secondary info joined by " | " only when both exist.
		 * Otherwise it is cleared, so a recycled holder does not keep old text.
		 */
		public void bind(BrowseRecommendedPlaylist gContent) {
			this.playlist = gContent;

			if (gContent != null && gContent.getFirst() != null) {
				firstTile.setVisibility(View.VISIBLE);
				firstTitle.setText(gContent.getFirst().getTitle());
				if (gContent.getFirst().getPrimaryInfo() != null && gContent.getFirst().getSecondaryInfo() != null) {
					firstSubtitle.setText(gContent.getFirst().getPrimaryInfo() + " | " + gContent.getFirst().getSecondaryInfo());
				} else {
					firstSubtitle.setText("");
				}
				imageLoader.displayImage(null, gContent.getFirst().getImageUrl(), firstImage, R.drawable.background_home_tile_default);
			} else {
				firstTile.setVisibility(View.INVISIBLE);
			}
			if (gContent != null && gContent.getSecond() != null) {
				secondTile.setVisibility(View.VISIBLE);
				secondTitle.setText(gContent.getSecond().getTitle());
				if (gContent.getSecond().getPrimaryInfo() != null && gContent.getSecond().getSecondaryInfo() != null) {
					secondSubtitle.setText(gContent.getSecond().getPrimaryInfo() + " | " + gContent.getSecond().getSecondaryInfo());
				} else {
					secondSubtitle.setText("");
				}
				imageLoader.displayImage(null, gContent.getSecond().getImageUrl(), secondImage, R.drawable.background_home_tile_default);
			} else {
				secondTile.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Tile clicks read this field each time, but the carousel adapter receives its value only
	 * once, when the carousel is first bound, so set it before that bind.
	 */
	public void setPlaylistListener(ContentListener playlistListener) {
		this.playlistListener = playlistListener;
	}

	/**
	 * Notified after a recommended playlist is opened from a tile tap.
	 */
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Empty hook, called after each carousel page change and once after carousel setup; subclasses
	 * can override it.
	 */
	public void onCarouselPageChanged() {
	}

	/**
	 * Callback for a recommended playlist being opened, set through setActionListener.
	 */
	public static interface ActionListener {
		public void onPlaylistOpened();
	}
}
