/*
 * Shows an empty-result screen as a vertical list of up to three rows: a heading row, one content
 * row with a horizontal nested list built from the first HomeListingData, and a footer with a pro
 * button. The footer appears only when the app was online when the adapter was built. Each
 * position has a fixed type (0 for the heading, 3 for the content row, 1 for the footer), and
 * onCreateViewHolder and onBindViewHolder both dispatch on it. setLayoutType picks which nested
 * adapter the content row builds, and the click listener is handed to that adapter during bind.
 * Both should therefore be set before the content row binds.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.dragdrop.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmptyResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ContentListener clickListener;
    /**
     * Holds the copy made by setItems. Only element 0 is read, and an empty list hides the content
     * body.
     */
    private List<HomeListingData> items = new ArrayList<>();
    String title;
    Activity activity;
    /**
     * Only the value 3 is tested: it selects HomeListingAdapter6, and any other value selects
     * HomeListingAdapter4.
     */
    private int layoutType = 0;
    /**
     * Called with no null check when the footer button is clicked, so the constructor needs a
     * non-null listener whenever the footer can appear.
     */
    private EmptyResultListener goProListener;
    private final boolean offline;

    public EmptyResultAdapter(Activity activity, String heading, EmptyResultListener listener) {
        title = heading;
        this.activity = activity;
        goProListener = listener;
        offline = AudioCacheManager.isOffline(activity);
    }

    public void setClickListener(ContentListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Offline mode is read once, when the adapter is made, so the count stays what the list
        // was told. While offline the footer row is dropped, giving 2 rows instead of 3.
        return offline ? 2 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2, the only other position, is the footer and exists only when not offline.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 3;
        }
        return 1;
    }

    public void setLayoutType(int layoutType) {
        // Read only during bind, so a change shows after the content row is rebound, for example
        // by setItems.
        this.layoutType = layoutType;
    }

    public void setItems(List<HomeListingData> items) {
        // The caller's list is copied. Position 1 is the content row, which exists in both the
        // online and the offline row count.
        this.items = new ArrayList<>(items);
        notifyItemChanged(1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The heading, content and footer rows are told apart by holder class, not by position.
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).headingView.setText(title);
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            // With no items only the body layout is hidden; the title and nested list from any
            // earlier bind stay as they were.
            if (AppUtils2.isListEmpty(items)) {
                contentViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            } else {
                contentViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                contentViewHolder.setTitle(items.get(0).getTitle());
                RecyclerView cross = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView text_more = (TextView) holder.itemView.findViewById(R.id.text_more);
                // The more link ends up hidden either way; the non-empty branch only logs the
                // content count before hiding it.
                if (items.get(0).isEmpty()) {
                    text_more.setVisibility(View.GONE);
                } else {

                    List<HomeListingContent> innerList = items.get(0).getContents();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + items.get(0).getTitle() + " :: Content Size:" + innerList.size());

                    text_more.setVisibility(View.GONE);
                }

                // A new horizontal layout manager replaces the old one on every bind.
                cross.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Example: after setLayoutType(3), a new HomeListingAdapter6 is made with
                // setShowDownload(true) and setShowPlayButton(false). Any other value, including
                // the default 0, gives a HomeListingAdapter4 made with setCacheEnabled(true).
                if (layoutType == 3) {
                    if (contentViewHolder.nestedAdapter != null && contentViewHolder.nestedAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter6 crossOldAdapter = ((HomeListingAdapter6) contentViewHolder.nestedAdapter);
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        crossOldAdapter.setListener(clickListener);
                        crossOldAdapter.setListingData(items.get(0));
                    } else {
                        HomeListingAdapter6 crossAdapter = new HomeListingAdapter6(activity, items.get(0));
                        crossAdapter.setShowDownload(true);
                        crossAdapter.setShowPlayButton(false);
                        crossAdapter.setListener(clickListener);
                        cross.setAdapter(crossAdapter);
                    }
                } else {
                    // When the holder already carries a HomeListingAdapter4, that adapter is given
                    // the new listener and data instead of being replaced.
                    if (contentViewHolder.nestedAdapter != null && contentViewHolder.nestedAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter4 crossOldAdapter = ((HomeListingAdapter4) contentViewHolder.nestedAdapter);
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available ::" + " 0");
                        crossOldAdapter.setItemListener(clickListener);
                        crossOldAdapter.setListData(items.get(0));
                    } else {
                        HomeListingAdapter4 crossAdapter = new HomeListingAdapter4(activity, items.get(0));
                        crossAdapter.setCacheEnabled(true);
                        crossAdapter.setItemListener(clickListener);
                        cross.setAdapter(crossAdapter);
                    }
                }
                // Runs on every bind of the content row, with the first item's title.
                ListingHelper.attachScrollTracker(activity, cross, items.get(0).getTitle());
            }

        } else {
            ((FooterViewHolder) holder).footerView.findViewById(R.id.btn_pro).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goProListener.onGoProClicked();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The heading and footer types inflate against the parent. Type 3 inflates with no parent,
        // so its full-width, wrap-height params are set by hand.
        if (viewType == 0) {
            View textView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.text_layout, parent, false);

            TextViewHolder viewHolder = new TextViewHolder(textView);
            return viewHolder;
        } else if (viewType == 3) {
            View headView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_home_content_listing, null);
            ContentViewHolder mainHolder = new ContentViewHolder(headView);
            headView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return mainHolder;
        } else {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_go_pro, parent, false);
            return new FooterViewHolder(footer);
        }
    }

    /**
     * Heading holder. Through ItemTouchViewHolder it turns light gray while selected and goes back
     * to transparent when cleared.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchViewHolder {

        public final TextView headingView;

        public TextViewHolder(View itemView) {
            super(itemView);
            headingView = (TextView) itemView.findViewById(R.id.txt_heading);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole inflated footer view, which bind searches for the pro button.
         */
        public View footerView;

        public FooterViewHolder(View view) {
            super(view);
            footerView = view;
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Checked during bind so that an existing HomeListingAdapter4 can be updated in place.
         */
        public RecyclerView.Adapter nestedAdapter;

        public ContentViewHolder(View view) {
            super(view);
        }

        public void setTitle(String title) {
            TextView text = (TextView) itemView.findViewById(R.id.text_title);
            text.setText(title);
        }
    }

    /**
     * Callback for Go Pro
     */
    public interface EmptyResultListener {

        /**
         * Called each time the footer's pro button is clicked, with no arguments.
         */
        void onGoProClicked();

    }
}
