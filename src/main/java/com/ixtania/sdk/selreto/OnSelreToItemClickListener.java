/*
 * Receives content-item clicks, clicks within a list, and bucket swipes that the SelreTo row
 * reports.
 */
package com.ixtania.sdk.selreto;

import java.util.ArrayList;

public interface OnSelreToItemClickListener {
    void onSelreToItemClickInList(ArrayList<ISelreToItem> items, int position);

    void onSelreToItemClick(ISelreToItem item, int position);

    void onSelreToBucketSwipe(String title, int position);
}
