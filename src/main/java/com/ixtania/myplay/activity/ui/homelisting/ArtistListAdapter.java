/*
 * Shows a list of artists in a RecyclerView, one row each with a name, a picture, a tappable area
 * and a follow toggle. Each bind stamps the item with fixed content type and source values, picks
 * an image source, and wires taps to analytics and to HomeActivity's artist page. Follow changes
 * go to an optional listener. When a fragment is supplied, binding the last row asks it to load
 * more, and new rows arrive through addItems. The list is held by reference, so getItems,
 * clearItems and setItems all act on the same list the rows are drawn from.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.services.FavoriteArtistService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.ArtistListingFragment;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.List;

public class ArtistListAdapter extends RecyclerView.Adapter {
	private Activity activity;
	private List<MediaItem> items;
	private ImageLoader imageLoader;
	/**
	 * Optional; when null, a follow tap still flips the row's state and icon but no one is told.
	 */
	private ArtistFollowListener followListener;
	private String defaultImageKey;
	/**
	 * Set only by the four-argument constructor; while it is null, onBindViewHolder makes no
	 * paging request.
	 */
	private ArtistListingFragment fragment;

	/**
	 * The caller's list is kept as is, not copied, so later changes the caller makes to it show up
	 * in the rows.
	 */
	public ArtistListAdapter(Activity activity, List<MediaItem> items) {
		this.activity = activity;
		this.items = items;
        imageLoader= ImageLoader.getInstance(activity);
		defaultImageKey=ImageLoader.DEFAULT_TAG;
	}

	/**
	 * Same as the two-argument form, plus the fragment used for paging; version is not stored.
	 */
	public ArtistListAdapter(Activity activity, List<MediaItem> items,
                             int version, ArtistListingFragment fragment) {
		this.activity = activity;
		this.items = items;
        imageLoader= ImageLoader.getInstance(activity);
		defaultImageKey=ImageLoader.DEFAULT_TAG;
		this.fragment = fragment;
	}

	/**
	 * Stamps the item with content type "Artists" and the artist page source on every fetch, on
	 * the shared item itself, so the click handlers bound afterwards read these values.
	 */
	private MediaItem getItem(int position) {
		MediaItem item = items.get(position);
		item.setContentType("Artists");
		item.setSourcePage(PageSource.my_music_artist_radio.toString());
		item.setSourceName("my_music_artists");
		return item;
	}

	private void bindArtist(final ArtistViewHolder holder, final int position) {
		final MediaItem artist = getItem(position);
		if (artist != null) {
			holder.title.setText(artist.getTitle());
			try {
				// The resolved key wins whenever it is non-empty; the item's own image URL is used
				// only when the resolved key is empty. For example, an empty resolved key with an
				// image URL of "u" loads "u", while a non-empty key is loaded even if a URL
				// exists.
				final String resolvedImgKey= AdUnitResolver.resolve(artist.getImageKey());
				final String imgUrl =TextUtils.isEmpty(resolvedImgKey) && !TextUtils.isEmpty(artist.getImageUrl())?artist.getImageUrl(): resolvedImgKey;
				// Cleared first so a recycled row does not keep showing the previous artist's
				// picture while the new one loads.
				holder.poster.setImageBitmap(null);
				if (activity!=null&& !TextUtils.isEmpty(imgUrl)) {
					imageLoader.displayImage(activity,new ImageLoader.ImageLoadCallback() {
						@Override
						public void onSuccess() {

						}

						@Override
						public void onError() {

						}
					},imgUrl, holder.poster, R.drawable.ic_artist_default,defaultImageKey);
				} else {
					holder.poster.setImageResource(R.drawable.ic_artist_default);
				}
			} catch (Error e) {
				// Only Error subclasses are caught here; an Exception thrown in this block
				// propagates out of the bind.
				AppLogger.logDebug(ArtistListAdapter.class + ":701",e.toString());
			}
			holder.selector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The rank sent is one-based, so the first row, at position 0, is reported as
					// 1. The cast below requires the activity to be a HomeActivity.
					com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(
							SourceManager.getLastSource(),
							"Artists",
							"Artist",
							position + 1);
					((HomeActivity) activity).openArtistPage(artist);
				}
			});
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes title taps through the selector, so both trigger the same analytics
                    // and navigation.
                    holder.selector.performClick();
                }
            });
			
			holder.followState.setData(artist.getId(), MediaType.ARTIST_OLD);

			holder.followState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item's flag is first refreshed from FavoriteArtistService, so the flip
					// below starts from the service's current state rather than a value left on
					// the item by an earlier tap.
					final boolean isFavoriteArtist = FavoriteArtistService.isFavoriteArtist(""+artist.getId());
					artist.setFollowed(isFavoriteArtist);

					// The toggle flips that state: a followed artist is unfollowed and any other is
					// followed; the listener sends the change.
					artist.setFollowed(!artist.isFollowed());

					// The icon is updated at once from the new state, before the listener hears of
					// the change.
					if(artist.isFollowed()){
                        holder.followState.setImageResource(R.drawable.ic_artist_followed);
                    }else{
                        holder.followState.setImageResource(R.drawable.ic_artist_add_follow);
                    }

					if (followListener != null) {
							// The second argument is the row position captured when this row was
							// bound.
							followListener.onFollowChanged(artist, position);
					}
				}
			});

		}

	}
	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<MediaItem> getItems() {
		return items;
	}
	/**
	 * Empties the live list in place; no change notification is sent here.
	 */
	public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
	}

	/**
	 * Takes the given list by reference and redraws every row.
	 */
	public void setItems(List<MediaItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setSelectable(boolean selectable) {

	}

	private class ArtistViewHolder extends RecyclerView.ViewHolder {

		LanguageTextView title;
		CustomFavoriteView followState;
		ImageView poster;
		ImageView selector;

		public ArtistViewHolder(View itemView) {
			super(itemView);
			title = (LanguageTextView) itemView.findViewById(R.id.text_title);
			poster = (ImageView) itemView.findViewById(R.id.iv_poster);
			selector = (ImageView) itemView.findViewById(R.id.iv_selector);
			followState = (CustomFavoriteView) itemView.findViewById(R.id.iv_follow_state);
		}

	}

	public interface ArtistFollowListener {
		public void onFollowChanged(MediaItem item, int action);
	}

	public void setFollowListener(ArtistFollowListener followListener) {
		this.followListener = followListener;
	}

	/**
	 * Replaces the row only if the item already at that position has the same id as the new one.
	 * When the ids differ or the list is empty, nothing changes. A position past the end of a
	 * non-empty list throws from List.get.
	 */
	public void updateItem(MediaItem item, int position){
        if(!AppUtils2.isEmpty(items)) {
            if (items.get(position).getId() == item.getId()) {
                items.set(position, item);
                notifyItemChanged(position);
            }
        }

    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindArtist((ArtistViewHolder) holder, position);
		final int itemCount = getItemCount();
		if (fragment != null) {
			// With 20 items, binding position 19 calls loadMore; this runs on every bind of the
			// last row, so the fragment may be asked more than once.
			if (itemCount > 0 && position == itemCount - 1) {
				fragment.loadMore();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// Every row uses the same layout; passing false lets RecyclerView attach the view itself.
		holder = new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_music_artist, parent, false));
		return holder;
	}
	public void addItems(List<MediaItem> newItems) {
		// A null list is replaced by a new empty one so the append below works.
		if (items == null) {
			this.items = new ArrayList<>();
		}
		// The new items are copied before appending, and the whole list is redrawn.
		items.addAll(new ArrayList<MediaItem>(newItems));

		notifyDataSetChanged();
	}
}
