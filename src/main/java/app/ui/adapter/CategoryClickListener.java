/*
 * Forwards a tab click inside one category row to the parent listener of the rows adapter. It
 * passes along that row's item and position, so the listener learns which row and which tab were
 * tapped.
 */
package app.ui.adapter;

import com.ixtania.music.data.model.RowsItem;
import com.ixtania.music.utils.CommonUtils;

public final class CategoryClickListener implements TabAdapter.TabClickListener {
    public final RowsItem $item;
    public final int $position;
    public final CategoryRowsAdapter this$0;

    public CategoryClickListener(CategoryRowsAdapter categoryRowsAdapter, RowsItem rowsItem, int i) {
        this.this$0 = categoryRowsAdapter;
        this.$item = rowsItem;
        this.$position = i;
    }

    @Override
    public final void onItemClick(int i) {
        // Does nothing without a listener; otherwise a debug line is logged before the click is
        // forwarded.
        if (this.this$0.listener != null) {
            CommonUtils.instance.getClass();
            CommonUtils.logDebugMessage("CategoryDetailPage", "CategoryParentChildAdapter-onUserClick");
            this.this$0.listener.onParentItemClick(this.$item, this.$position, i);
        }
    }
}
