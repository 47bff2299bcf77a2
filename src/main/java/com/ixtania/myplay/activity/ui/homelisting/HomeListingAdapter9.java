/*
 * Shows listing content as square tiles in one of three layouts, chosen by the list type: album
 * tiles by default, radio tiles for live radio and artist lists, and mood tiles for mood lists.
 * onCreateViewHolder inflates a layout for each view type. onBindViewHolder sends each row to
 * bindAlbum, bindRadio or bindMood, which tag the shared content object with page and category
 * from the fragment's title, load the poster through the ImageLoader instance and wire the tap
 * handler. Binding the last row asks the fragment for more rows, and addItems appends what it
 * returns. clear() empties the rows and nulls the activity, loader, cache tag and list type.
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
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.ListingFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.List;

public class HomeListingAdapter9 extends RecyclerView.Adapter {

	private Activity activity;
	/**
	 * Drives both the layout and the binding. "live_radio" and "artist" give radio tiles,
	 * "moodsBucketList" gives mood tiles, and any other value gives album tiles. "genreBucketList"
	 * and "browseBucketList" also pick the source prefix that bindAlbum writes.
	 */
	private String listType;
	/**
	 * The adapter's own list. The constructor and addItems copy the lists they are given, but the
	 * HomeListingContent objects are shared with the caller and are changed by the bind methods.
	 */
	private List<HomeListingContent> items = new ArrayList<>();
	private ImageLoader imageLoader;
	/**
	 * Cache tag passed to every image load. It starts as ImageLoader.DEFAULT_TAG.
	 */
	private String imageCachePath;
	/**
	 * Pixel width and height forced onto the tile root of album and radio holders, so those tiles
	 * are square. Mood holders keep their layout's size.
	 */
	private int tileSize;
	private ListingFragment fragment;
	private ContentListener clickListener;

	public HomeListingAdapter9(ListingFragment jFragment, Activity activity, String listType, List<HomeListingContent> items, int size) {
		this.activity = activity;
		this.fragment = jFragment;
		this.listType = listType;
		this.items = new ArrayList<HomeListingContent>(items);
		this.imageLoader = ImageLoader.getInstance(activity);
		this.imageCachePath = ImageLoader.DEFAULT_TAG;
		tileSize = size;
	}

	/**
	 * Returns null only when items is null. A position outside the list throws from List.get.
	 */
	private HomeListingContent getItem(int position) {
		if (items != null) {
			return items.get(position);
		}
		return null;
	}

	private String getImageUrl(HomeListingContent content) {
		return content.getImageUrl();
	}

	/**
	 * Before drawing, marks the content with the playlist page name and the fragment title as its
	 * category. For genre and browse lists it also sets the source: with listType
	 * "genreBucketList" and title "Rock" the source becomes "genre_rock".
	 */
	private void bindAlbum(final AlbumViewHolder holder, final int position) {
		final HomeListingContent content = getItem(position);
		content.setPageName(PageSource.playlist_page.toString());
		content.setCategoryName(fragment.title);
		if (listType.equals("genreBucketList")) {
			content.setSource("genre_" + fragment.title.toLowerCase());
		} else if (listType.equals("browseBucketList")) {
			content.setSource("browse_" + fragment.title.toLowerCase());
		}
		// Types "110" and "109" show the podcast badge; all other types hide it.
		if (content.getTypeId() != null && (content.getTypeId().equalsIgnoreCase("110") || content.getTypeId().equalsIgnoreCase("109"))) {
			holder.podcastIcon.setVisibility(View.VISIBLE);
		} else {
			holder.podcastIcon.setVisibility(View.GONE);
		}
		if (content != null) {
			holder.titleView.setText(content.getTitle());
			try {
				String imageUrl = getImageUrl(content);
				// Drops the previous bitmap first, so a recycled holder does not show the last
				// tile's poster while the new one loads.
				holder.posterView.setImageBitmap(null);
				// With no activity or an empty URL, the loader is still called with a null URL so
				// the view gets the album placeholder.
				if (activity != null && !TextUtils.isEmpty(imageUrl))
					imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
						@Override
						public void onSuccess() {

						}

						@Override
						public void onError() {

						}
					}, imageUrl, holder.posterView, R.drawable.background_home_tile_album_default, imageCachePath);
				else
					imageLoader.loadImage(null, null, holder.posterView, R.drawable.background_home_tile_album_default, null);
			} catch (Error error) {
				// Only Errors, such as running out of memory while decoding, are caught. They are
				// logged, and the tap handler below is still set.
				AppLogger.error(HomeListingAdapter9.class + ":701", error.toString());
			}

			// The tap acts only once a click listener has been set, but it does not call that
			// listener. It logs the tap to analytics and has HomeActivity open the content with
			// the whole list and this position. Type "109" is named
			// "Podcast_Category_<id>_<fragment title>_<content title>", and every other type
			// "Playlist_Listing_<id>_<fragment title>". The position is reported 1-based, so the
			// first tile is 1.
			holder.selectorView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						if (content.getTypeId() != null && content.getTypeId().equalsIgnoreCase("109")) {
							String sourceName = "Podcast_Category_" + content.getContentId() + "_" + fragment.title + "_" + content.getTitle();
							CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), sourceName, AppUtils2.getContentType(content), position + 1);
						} else {
							String sourceName = "Playlist_Listing_" + content.getContentId() + "_" + fragment.title;
							CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), sourceName, AppUtils2.getContentType(content), position + 1);
						}
						if (HomeActivity.instance != null)
							HomeActivity.instance.openContent(content, items, position);
					}
				}
			});

		}
	}

	/**
	 * Mood tiles have no title. When there is no URL, the placeholder is set on the view directly
	 * instead of through the loader, and a tap goes straight to the click listener.
	 */
	private void bindMood(final MoodViewHolder holder, final int position) {
		final HomeListingContent content = getItem(position);
		content.setPageName(PageSource.playlist_page.toString());
		content.setCategoryName(fragment.title);
		if (content != null) {
			try {

				String imageUrl = content.getImageUrl();
				holder.posterView.setImageBitmap(null);
				if (activity != null && !TextUtils.isEmpty(imageUrl))
					imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
						@Override
						public void onSuccess() {

						}

						@Override
						public void onError() {

						}
					}, imageUrl, holder.posterView, R.drawable.background_home_tile_album_default, imageCachePath);
				else
					holder.posterView
							.setImageResource(R.drawable.background_home_tile_album_default);
				// This is set inside the try, after the image load, so it is reached only when
				// that load throws no Error.
				holder.selectorView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (clickListener != null)
							clickListener.onContentClick(content);
					}
				});
			} catch (Error error) {
				AppLogger.error(HomeListingAdapter9.class + ":701", error.toString());
			}

		}
	}

	/**
	 * Artist lists load through displayImage with the activity and the artist placeholder. Radio
	 * lists use loadImage with the album placeholder, and the same placeholders are set directly
	 * when there is no URL.
	 */
	private void bindRadio(final RadioViewHolder holder, final int position) {
		final HomeListingContent content = getItem(position);
		content.setPageName(PageSource.playlist_page.toString());
		content.setCategoryName(fragment.title);
		if (content != null) {
			holder.titleView.setText(content.getTitle());
			try {
				String imageUrl = getImageUrl(content);
				holder.posterView.setImageBitmap(null);
				if (activity != null && !TextUtils.isEmpty(imageUrl)) {
					if (listType.equals("artist")) {
						imageLoader.displayImage(activity, new ImageLoader.ImageLoadCallback() {
							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						}, imageUrl, holder.posterView, R.drawable.ic_artist_default, imageCachePath);
					} else {
						imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						}, imageUrl, holder.posterView, R.drawable.background_home_tile_album_default, imageCachePath);
					}
				} else {
					if (listType.equals("artist")) {
						holder.posterView.setImageResource(R.drawable.ic_artist_default);
					} else {
						holder.posterView.setImageResource(R.drawable.background_home_tile_album_default);
					}
				}
			} catch (Error error) {
				AppLogger.error(HomeListingAdapter9.class + ":701", error.toString());
			}
			// A tap hands the content to the click listener, if one is set.
			holder.selectorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickListener != null)
						clickListener.onContentClick(content);
				}
			});
		}
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * The type depends only on listType, never on position, so all rows in one adapter share a
	 * layout. The numbers 1, 3 and 4 must match the cases in onCreateViewHolder and
	 * onBindViewHolder.
	 */
	@Override
	public int getItemViewType(int position) {
		if (listType.equals("live_radio") || listType.equals("artist")) {
			return 3;
		} else if (listType.equals("moodsBucketList")) {
			return 4;
		} else {
			return 1;
		}
	}

	/**
	 * Empties the rows and tells the RecyclerView, then nulls the activity, loader, cache tag and
	 * list type, which getItemViewType and the bind methods read.
	 */
	public void clear() {
		activity = null;
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
		imageLoader = null;
		imageCachePath = null;
		listType = null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		switch (viewType) {
			case 1:
				bindAlbum((AlbumViewHolder) holder, position);
				break;
			case 3:
				bindRadio((RadioViewHolder) holder, position);
				break;
			case 4:
				bindMood((MoodViewHolder) holder, position);
				break;
			default:
				break;
		}
		// Paging trigger: with 20 rows, binding position 19 calls fragment.loadMore(). It fires
		// again each time that last row is rebound.
		int arraySize = getItemCount();
		if (arraySize > 0 && position == arraySize - 1) {
			if (fragment != null) {
				fragment.loadMore();
			}
		}
	}

	/**
	 * All layouts inflate from the activity. The default branch uses the home album layout rather
	 * than the listing one.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 1:
				return new AlbumViewHolder(LayoutInflater.from(activity)
						.inflate(R.layout.item_more_listing_album, parent, false));
			case 3:
				return new RadioViewHolder(LayoutInflater.from(activity)
						.inflate(R.layout.item_more_listing_radio, parent, false));
			case 4:
				return new MoodViewHolder(LayoutInflater.from(activity)
						.inflate(R.layout.item_home_listing_mood, parent, false));
			default:
				return new AlbumViewHolder(LayoutInflater.from(activity)
						.inflate(R.layout.item_home_listing_album, parent, false));
		}
	}

	public void setClickListener(ContentListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Appends a copy of the new rows and redraws the whole list rather than notifying only the
	 * inserted range.
	 */
	public void addItems(List<HomeListingContent> mListItems) {
		items.addAll(new ArrayList<HomeListingContent>(mListItems));
		notifyDataSetChanged();
	}

	/**
	 * The tile root is resized to tileSize in both directions, read from the enclosing adapter.
	 */
	private class AlbumViewHolder extends RecyclerView.ViewHolder {
		LanguageTextView titleView;
		ImageView posterView;
		ImageView podcastIcon;
		ImageView selectorView;

		public AlbumViewHolder(View view) {
			super(view);

			titleView = view.findViewById(R.id.text_title);
			posterView = view.findViewById(R.id.iv_poster);
			podcastIcon = view.findViewById(R.id.iv_podcast);
			selectorView = view.findViewById(R.id.iv_selector);
			RelativeLayout rlParent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
			rlParent.getLayoutParams().height = tileSize;
			rlParent.getLayoutParams().width = tileSize;

		}

	}

	/**
	 * Same square sizing as album tiles, and the title is also centred horizontally. -1 is
	 * RelativeLayout.TRUE.
	 */
	private class RadioViewHolder extends RecyclerView.ViewHolder {
		LanguageTextView titleView;
		ImageView posterView;
		ImageView selectorView;

		public RadioViewHolder(View view) {
			super(view);

			titleView = view.findViewById(R.id.text_title);
			posterView = view.findViewById(R.id.iv_poster);
			selectorView = view.findViewById(R.id.iv_selector);
			RelativeLayout rlParent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
			rlParent.getLayoutParams().height = tileSize;
			rlParent.getLayoutParams().width = tileSize;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			titleView.setLayoutParams(layoutParams);

		}

	}

	/**
	 * The layout's own size is kept, and only the poster and the tap target are looked up.
	 */
	private class MoodViewHolder extends RecyclerView.ViewHolder {

		ImageView posterView;
		ImageView selectorView;

		public MoodViewHolder(View view) {
			super(view);
			posterView = view.findViewById(R.id.iv_poster);
			selectorView = view.findViewById(R.id.iv_selector);

		}
	}

}
