/*
 * Lays out the home page as a vertical list of sections, each with a title, an optional "more"
 * link and a horizontal row of tiles. A String item gets an empty holder. A HomeListingData
 * section whose type id is neither "110" nor "109" gets a two-row horizontal grid. Any other item
 * gets a single-row horizontal list. Each bind builds a fresh HomeListingAdapter4 for the
 * section's contents and passes it the page's click listener. Binding the last item triggers
 * paging through the fragment and the load-more listener.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.HomeListingFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.TitleTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity activity;
	private HomeListingFragment fragment;
	private List<Object> items;
	private GenreCarouselAdapter rowAdapter;
	private ContentListener clickListener;
	
	public HomeSectionsAdapter(HomeListingFragment mFragment, Activity ctx, List<Object> items, boolean ageOfCorsel) {
		this.activity = ctx;
		this.fragment = mFragment;
		// The adapter keeps a copy of the list, so later changes to the caller's list do not reach
		// it until setItems.
		this.items = new ArrayList<Object>(items);
		ImageLoader.getInstance(ctx);
		DfpAdManager.getInstance(ctx);
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);
		ctx.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int padding = (int) ctx.getResources().getDimension(R.dimen.content_padding);
		int itemMargin = padding / 2;
		int percentOfScreen = 2;
		int width = ((displaymetrics.widthPixels - padding * 2 - itemMargin) / percentOfScreen);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * A String gives 2. A HomeListingData gives 7 unless its type id is "110" or "109", and those
	 * give 1. Any other object also gives 1. For example, a section with type "22" gives 7.
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.get(position) instanceof String) {
			return 2;
		}
		if (items.get(position) instanceof HomeListingData && !(((HomeListingData) items.get(position)).getTypeId().equals("110")) && !(((HomeListingData) items.get(position)).getTypeId().equals("109"))){
			return 7;
		}
		else{
		return 1;
	}}
	
	/**
	 * Redraws only the child row at the active position, and only when a row adapter is held and
	 * reports a position of 0 or more.
	 */
	public void refreshNowPlaying() {
		if (rowAdapter != null && rowAdapter.getActivePosition() >= 0) {
			rowAdapter.notifyItemChanged(rowAdapter.getActivePosition());

		}
	}

	public void setClickListener(ContentListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setSectionListener(SectionListener sectionListener) {
	}

	/** The podcast page's taps, under the name it hands them on by: the rows' click listener. */
	public void setHomeCallback(ContentListener homeCallback) {
		setClickListener(homeCallback);
	}

	/**
	 * Called besides the fragment when the last section is bound.
	 */
	private LoadMoreListener loadMoreListener;

	/** Told when the last section is bound, as the fragment is (see onBindViewHolder). */
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/** Binds the rows again (a row's now-playing mark, favourites), e.g. on return to the page. */
	public void refreshVisibleItems() {
		notifyDataSetChanged();
	}

	/** A page that loads its sections a page at a time. */
	public interface LoadMoreListener {
		void loadNextPage();
	}

	/**
	 * Replaces the rows with a copy but does not notify the RecyclerView. The caller must follow
	 * with refreshVisibleItems or another notify call.
	 */
	public void setItems(List<Object> items) {
		this.items = new ArrayList<Object>(items);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof SectionViewHolder) {

			((SectionViewHolder) holder).titleView.setText(((HomeListingData) items.get(position)).getTitle());
			RecyclerView continueListeningList = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
			TextView more = (TextView) holder.itemView.findViewById(R.id.text_more);

			
			List<HomeListingContent> gridData = ((HomeListingData) items.get(position)).getContents();
			AppLogger.debug("HomeListingAdapter", "Name:" + ((HomeListingData) items.get(position)).getTitle() + " :: Content Size:" + gridData.size());
			
			// The "more" link appears from 10 tiles up, so a section of 9 hides it.
			if(gridData.size()>=10){
				more.setVisibility(View.VISIBLE);
				
				// The tag carries the section to the handler. Type "22" goes to the listener with
				// the source "home", "userMydownload" opens downloads, and every other type opens
				// a listing. That last branch needs the activity to be a HomeActivity.
				more.setTag(items.get(position));
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(clickListener != null && v.getTag()!=null) {
							if(((HomeListingData) items.get(position)).getTypeId().equalsIgnoreCase("22")) {
								clickListener.onMoreClicked((HomeListingData) v.getTag(), "home");

							}else if(((HomeListingData) items.get(position)).getTypeId().equalsIgnoreCase("userMydownload")) {
								if(HomeActivity.instance!=null)
								HomeActivity.instance.openDownloads();
							} else {
								((HomeActivity) activity).openListing((HomeListingData) v.getTag(), false, true);

							}

						}
					}
				});
			}else{
				more.setVisibility(View.GONE);
			}

			// A new layout manager, child adapter and scroll listener are created on each bind;
			// the scroll listeners of an earlier bind are cleared first.
			continueListeningList.clearOnScrollListeners();
			continueListeningList.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
			HomeListingAdapter4 ca = new HomeListingAdapter4(activity, (HomeListingData) items.get(position));
			// Tiles get white text, and their taps go to the same listener as the page.
			ca.setTextColor(activity.getResources().getColor(R.color.white));
			ca.setItemListener(clickListener);
			continueListeningList.setAdapter(ca);
			// Each row gets a ListingHelper scroll listener built with its layout manager and the
			// section title.
			continueListeningList.addOnScrollListener(new ListingHelper(activity.getApplicationContext(), continueListeningList.getLayoutManager(), ((HomeListingData) items.get(position)).getTitle()));

		} else if (holder instanceof TitleViewHolder) {
			((TitleViewHolder) holder).titleView.setText(((HomeListingData) items.get(position)).getTitle());
			RecyclerView continueListeningList = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
			TextView more = (TextView) holder.itemView.findViewById(R.id.text_more);
			
			List<HomeListingContent> gridData = ((HomeListingData) items.get(position)).getContents();
			AppLogger.debug("HomeListingAdapter", "Name:" + ((HomeListingData) items.get(position)).getTitle() + " :: Content Size:" + gridData.size());
			
			// These sections show "more" from 2 tiles up, so a single tile hides it.
			int contenetsize = 2;
			if(gridData.size()>=contenetsize){
				more.setVisibility(View.VISIBLE);
				
				more.setTag(items.get(position));
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(clickListener != null && v.getTag()!=null) {
							if(((HomeListingData) items.get(position)).getTypeId().equalsIgnoreCase("22")) {
								clickListener.onMoreClicked((HomeListingData) v.getTag(), "home");

							}else if(((HomeListingData) items.get(position)).getTypeId().equalsIgnoreCase("userMydownload")) {
								if(HomeActivity.instance!=null)
								HomeActivity.instance.openDownloads();
							} else {
								((HomeActivity) activity).openListing((HomeListingData) v.getTag(), false, true);

							}

						}
					}
				});
			}else{
				more.setVisibility(View.GONE);
			}

			continueListeningList.clearOnScrollListeners();
			// A horizontal grid with 2 rows fills column by column, so 6 tiles make 3 columns.
			continueListeningList.setLayoutManager(new GridLayoutManager(this.activity.getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false));
			HomeListingAdapter4 ca = new HomeListingAdapter4(activity, (HomeListingData) items.get(position));
			ca.setTextColor(activity.getResources().getColor(R.color.white));
			ca.setItemListener(clickListener);
			continueListeningList.setAdapter(ca);
			continueListeningList.addOnScrollListener(new ListingHelper(activity.getApplicationContext(), continueListeningList.getLayoutManager(), ((HomeListingData) items.get(position)).getTitle()));

		}
		// On the last item, the fragment is told first. The identity check skips loadNextPage when
		// the fragment itself is the registered listener.
		int arraySize = getItemCount();
		if (arraySize > 0 && position == arraySize - 1) {
			if (fragment != null) {
				fragment.loadMore();
			}
			if (loadMoreListener != null && loadMoreListener != fragment) {
				loadMoreListener.loadNextPage();
			}
		}
	}

	/**
	 * All three types inflate the same layout. Because the root is null, the layout's own root
	 * layout attributes are not turned into layout params.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;

		if (viewType == 2) {
			View viewQobuz = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
			return (viewHolder = new EmptyViewHolder(viewQobuz));

		} else if (viewType == 1) {
			View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
			return (viewHolder = new SectionViewHolder(v1));

		} else if (viewType == 7) {
			View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
			return (viewHolder = new TitleViewHolder(v1));

		}
		
		return viewHolder;

	}

	public interface SectionListener {
	}

	/**
	 * Holder for type 1 sections, which have a single-row list. The list and the "more" view are
	 * looked up on each bind.
	 */
	public static class SectionViewHolder extends RecyclerView.ViewHolder {
		public TitleTextView titleView;
		
		public SectionViewHolder(View view) {
			super(view);
			titleView = (TitleTextView) view.findViewById(R.id.text_title);
		}
	}
	public static class TitleViewHolder extends RecyclerView.ViewHolder {
		public TitleTextView titleView;

		public TitleViewHolder(View view) {
			super(view);
			titleView = (TitleTextView) view.findViewById(R.id.text_title);
		}
	}

	/**
	 * Holder for String items. The title is looked up but nothing is bound to it.
	 */
	public static class EmptyViewHolder extends RecyclerView.ViewHolder {
		public EmptyViewHolder(View view) {
			super(view);
			TitleTextView titleView = (TitleTextView) view.findViewById(R.id.text_title);
		}
	}

}
