package app.ui.adapter;

import com.ixtania.music.data.model.OnParentItemClickListener;
import com.ixtania.music.data.model.RowsItem;

/**
 * Forwards a page click to the parent adapter's listener along with the row item and its position.
 */
public final class Itype23ClickListener implements Itype23PagerAdapter.Itype23ItemClickListener {
    public final RowsItem $item;
    public final int $position;
    public final CategoryRowsAdapter this$0;

    public Itype23ClickListener(CategoryRowsAdapter categoryRowsAdapter, RowsItem rowsItem, int i) {
        this.this$0 = categoryRowsAdapter;
        this.$item = rowsItem;
        this.$position = i;
    }

    @Override
    public final void onItemClick(int i) {
        // Null listener means the click is dropped.
        OnParentItemClickListener onParentItemClickListener = this.this$0.listener;
        if (onParentItemClickListener != null) {
            onParentItemClickListener.onParentItemClick(this.$item, this.$position, i);
        }
    }
}
