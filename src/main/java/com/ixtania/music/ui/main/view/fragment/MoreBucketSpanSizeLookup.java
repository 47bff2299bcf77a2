/*
 * Span-size lookup for a GridLayoutManager that shows MoreBucketListFragment's itemList. An item
 * whose itype is 201 spans the fragment's spanCount; every other position spans 1. Each call also
 * logs the itype of the first entry in the fragment's rowsItem, together with either the full span
 * or the layout manager's span count.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtania.music.data.model.BodyRowsItemsItem;
import com.ixtania.music.data.model.RowsItem;
import com.ixtania.music.utils.CommonUtils;

import java.util.ArrayList;

public final class MoreBucketSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Holder of the GridLayoutManager whose span count goes into the log for ordinary items.
     */
    public final rp.b0_2<GridLayoutManager> layoutManagerRef;
    public final MoreBucketListFragment fragment;

    public MoreBucketSpanSizeLookup(MoreBucketListFragment moreBucketListFragment, rp.b0_2<GridLayoutManager> objectRef) {
        super();
        this.fragment = moreBucketListFragment;
        this.layoutManagerRef = objectRef;
    }

    @Override
    public final int getSpanSize(int position) {
        MoreBucketListFragment moreBucketListFragment = this.fragment;
        ArrayList<BodyRowsItemsItem> arrayList = moreBucketListFragment.itemList;
        BodyRowsItemsItem item;
        Integer itype;
        // A null itemList, null item or null itype each gives span 1, and a position past the end
        // of itemList throws from get. With spanCount 3, an itype-201 row fills all 3 columns.
        boolean fullSpan = arrayList != null && (item = arrayList.get(position)) != null && (itype = item.getItype()) != null && itype.intValue() == 201;
        if (fullSpan) {
            CommonUtils instance = CommonUtils.instance;
            StringBuilder sb = new StringBuilder();
            RowsItem rowsItem = fragment.rowsItem;
            Integer num = null;
            if (rowsItem != null) {
                ArrayList<BodyRowsItemsItem> items = rowsItem.getItems();
                if (items != null && !items.isEmpty()) {
                    // Logging reads the first item of rowsItem when the items list is not empty;
                    // only the log needs it.
                    BodyRowsItemsItem bodyRowsItemsItem = items.get(0);
                    if (bodyRowsItemsItem != null) {
                        num = bodyRowsItemsItem.getItype();
                    }
                }
            }
            // When rowsItem, its items or its first item is missing, num stays null and the
            // message reads "null:- 1".
            sb.append(num);
            sb.append(":- 1");
            instance.logDebugMessage("spnaAds-1.1", sb.toString());
            return moreBucketListFragment.spanCount;
        }
        CommonUtils instance2 = CommonUtils.instance;
        StringBuilder sb2 = new StringBuilder();
        RowsItem rowsItem2 = moreBucketListFragment.rowsItem;
        Integer num2 = null;
        if (rowsItem2 != null) {
            ArrayList<BodyRowsItemsItem> items2 = rowsItem2.getItems();
            if (items2 != null && !items2.isEmpty()) {
                BodyRowsItemsItem bodyRowsItemsItem2 = items2.get(0);
                if (bodyRowsItemsItem2 != null) {
                    num2 = bodyRowsItemsItem2.getItype();
                }
            }
        }
        sb2.append(num2);
        sb2.append(":- ");
        sb2.append(layoutManagerRef.a.getSpanCount());
        instance2.logDebugMessage("spnaAds-1.2", sb2.toString());
        // Every item whose itype is not 201 takes a single cell, e.g. one of three columns.
        return 1;
    }
}
