/*
 * Page-change callback for OrderDetailsFragment's vpTransactions pager that logs each selected
 * position and asks the pager's adapter to redraw just that item.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

public final class OrderDetailsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OrderDetailsFragment this$0;

    public OrderDetailsPageChangeListener(OrderDetailsFragment orderDetailsFragment) {
        this.this$0 = orderDetailsFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        // Any exception from logging or the lookups is caught and dropped, so a page change never
        // throws out of the callback.
        try {
            CommonUtils.logDebugMessage("onPageSelected", "Selected position:" + i);
            ViewPager2 viewPager2 = (ViewPager2) this.this$0._$_findCachedViewById(R.id.vpTransactions);
            if (viewPager2 != null) {
                RecyclerView.Adapter adapter = viewPager2.getAdapter();
                if (adapter != null) {
                    // Only the selected position is rebound: selecting page 2 calls
                    // notifyItemChanged(2) and leaves the other pages as they are.
                    adapter.notifyItemChanged(i);
                }
            }
        } catch (Exception unused) {
        }
    }
}
