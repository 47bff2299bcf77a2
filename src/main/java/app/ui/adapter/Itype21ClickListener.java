/*
 * Turns an item click on an Itype21 pager page into a parent-item click on the rows adapter,
 * tagging it with the row item and the row's position.
 */
package app.ui.adapter;

import com.ixtania.music.data.model.OnParentItemClickListener;
import com.ixtania.music.data.model.RowsItem;

public final class Itype21ClickListener implements Itype21PagerAdapter.Itype21ItemClickListener {
    public final RowsItem $item;
    public final int $position;
    public final CategoryRowsAdapter this$0;

    public Itype21ClickListener(CategoryRowsAdapter categoryRowsAdapter, RowsItem rowsItem, int i) {
        this.this$0 = categoryRowsAdapter;
        this.$item = rowsItem;
        this.$position = i;
    }

    @Override
    public final void onItemClick(int i) {
        // Reads the listener into a local once, so the null check and the call see the same value.
        OnParentItemClickListener onParentItemClickListener = this.this$0.listener;
        if (onParentItemClickListener != null) {
            onParentItemClickListener.onParentItemClick(this.$item, this.$position, i);
        }
    }
}
