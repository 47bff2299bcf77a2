/*
 * Builds a vertical list with at most two rows: a bold heading row and one listing row that hosts
 * a horizontal nested RecyclerView for the first HomeListingData passed to setItems. The
 * two-argument constructor turns the heading on and gives two rows. The one-argument constructor
 * gives a single row, and because that row's type is 0 it is bound as the heading. The click
 * listener and autoPlay flag reach the nested adapter only during bind, so values set later take
 * effect on the next bind of the listing row.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ListingHelper;

import java.util.ArrayList;
import java.util.List;

public class ContinueListeningAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ContentListener clickListener;
    /**
     * Holds the copy made by setItems. Only element 0 is ever read, and an empty list hides the
     * listing body.
     */
    private List<HomeListingData> items = new ArrayList<>();
    /**
     * Set to true only by the Activity constructor. It decides both the row count and whether
     * position 1 is the listing row.
     */
    private boolean hasHeader = false;
    private String title;
    /**
     * Left null by the one-argument constructor. Only the listing row reads it, and that mode
     * never creates a listing row.
     */
    private Activity activity;

    /**
     * Passed to setShowFavorites on a type "22" nested adapter, or to setFavoritesEnabled on a
     * newly made HomeListingAdapter4; a reused HomeListingAdapter4 keeps the value it was built
     * with.
     */
    private boolean autoPlay = false;

    public ContinueListeningAdapter2(String heading) {
        this.title = heading;
    }

    public ContinueListeningAdapter2(Activity activity, String heading) {
        this.activity = activity;
        this.title = heading;
        hasHeader = true;
    }

    public void setClickListener(ContentListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public int getItemCount() {
        // With the heading, the rows are the heading at 0 and the listing at 1; without it, only
        // position 0 exists.
        return hasHeader ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 makes onCreateViewHolder build a ListingViewHolder. Every other position,
        // including the lone row of the headerless mode, gets heading type 0.
        if (hasHeader && position == 1) {
            return 1;
        }
        return 0;
    }

    public void setItems(List<HomeListingData> items) {
        // The list is copied, so later changes to the caller's list do not show until setItems
        // runs again. Position 1 is refreshed because it is the listing row when the heading is
        // on.
        this.items = new ArrayList<>(items);
        notifyItemChanged(1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ListingViewHolder) {
            ListingViewHolder crossHolder = (ListingViewHolder) holder;
            // With no items only the body's visibility changes, so a recycled holder keeps its old
            // title and nested adapter behind the hidden layout.
            if (AppUtils2.isListEmpty(items)) {
                crossHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            } else {
                crossHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                crossHolder.setTitle(items.get(0).getTitle());
                RecyclerView cross = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView text_more = (TextView) holder.itemView.findViewById(R.id.text_more);
                // Both branches hide the more link; the non-empty branch only logs the content
                // count first.
                if (items.get(0).isEmpty()) {
                    text_more.setVisibility(View.GONE);
                } else {

                    List<HomeListingContent> innerList = items.get(0).getContents();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + items.get(0).getTitle() + " :: Content Size:" + innerList.size());

                    text_more.setVisibility(View.GONE);
                }
                // A fresh horizontal layout manager is set on every bind, replacing any set by an
                // earlier bind.
                cross.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                // Type "22" always gets a new HomeListingAdapter6, which is stored in the holder.
                // Other types reuse the holder's HomeListingAdapter4 if it has one, pushing only
                // the new listener and data, and otherwise build and store one. Example: a holder
                // first bound with type "22" and then rebound with another type holds a
                // HomeListingAdapter6, fails the instanceof test and gets a new
                // HomeListingAdapter4.
                if (items.get(0).getType().equals("22")) {
                    HomeListingAdapter6 crossAdapter = new HomeListingAdapter6(activity, items.get(0));
                    crossAdapter.setShowFavorites(autoPlay);
                    crossAdapter.setHideOptions(true);
                    crossAdapter.setListener(clickListener);
                    cross.setAdapter(crossAdapter);
                    crossHolder.nestedAdapter = crossAdapter;
                } else {
                    if (crossHolder.nestedAdapter != null && crossHolder.nestedAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter4 crossOldAdapter = ((HomeListingAdapter4) crossHolder.nestedAdapter);
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available ::" + " 0");
                        crossOldAdapter.setItemListener(clickListener);
                        crossOldAdapter.setListData(items.get(0));
                    } else {
                        HomeListingAdapter4 crossAdapter = new HomeListingAdapter4(activity, items.get(0));
                        crossAdapter.setFavoritesEnabled(autoPlay);
                        crossAdapter.setItemListener(clickListener);
                        cross.setAdapter(crossAdapter);
                        crossHolder.nestedAdapter = crossAdapter;
                    }
                }
                // Called on every bind of this row, with the first item's title.
                ListingHelper.attachScrollTracker(activity, cross, items.get(0).getTitle());

            }

        } else {
            // Any holder that is not a listing row is the heading. Bold is applied on top of
            // whatever typeface the view already has.
            HeadingViewHolder viewHolder = (HeadingViewHolder) holder;
            viewHolder.headingView.setText(title);
            viewHolder.headingView.setTypeface(viewHolder.headingView.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The listing row is inflated with no parent, so its root layout params are set by hand to
        // full width and wrapped height.
        if (viewType == 1) {
            View headView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_home_content_listing, null);
            ListingViewHolder mainHolder = new ListingViewHolder(headView);
            headView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return mainHolder;
        } else {
            View textView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.text_layout, parent, false);
            HeadingViewHolder viewHolder = new HeadingViewHolder(textView);
            return viewHolder;
        }

    }

    class HeadingViewHolder extends RecyclerView.ViewHolder {
        private final LanguageTextView headingView;

        public HeadingViewHolder(View itemView) {
            super(itemView);
            headingView = (LanguageTextView) itemView.findViewById(R.id.txt_heading);
        }
    }

    private class ListingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that a rebind of a non-"22" row can update the existing adapter instead of
         * replacing it.
         */
        public RecyclerView.Adapter nestedAdapter;

        public ListingViewHolder(View view) {
            super(view);
        }

        public void setTitle(String title) {
            TextView text = (TextView) itemView.findViewById(R.id.text_title);
            text.setText(title);
        }
    }
}
