/*
 * Cell holder whose bind runs the base poster and margin logic, then sets both the start and end
 * margins to margin_16. Every cell therefore gets the same side spacing whatever its index.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.cell.CellItem;

import com.ixtania.sdk.selreto.R;

/**
 * Bucket Cell Holder for margin cell ui.
 */
public class MarginCellHolder extends CellViewHolder {
    public MarginCellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CellItem cellItemModel, int itemIndex, int spanSize, int totalItemCount) {
        super.bind(cellItemModel, itemIndex, spanSize, totalItemCount);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Both margins are overwritten after the base bind, so its first-item and last-item
        // margins have no effect here.
        layoutParams.setMarginStart((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));
        layoutParams.setMarginEnd((int) itemView.getContext().getResources().getDimension(R.dimen.margin_16));


    }

    @Override
    public boolean isFirstItemMarginStart() {
        // With false, the base reset does not restore a margin_8 start, and the base bind never
        // widens the first cell.
        return false;
    }
}
