package app.ui.bucket.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.cell.CellItem;

/**
 * A brand hub bucket's cell holder: bound to its item with its index, span and the bucket's item
 * count, reset before it is bound again, and given the view whose tap goes to the cell listener.
 */
public abstract class CellHolderBase extends RecyclerView.ViewHolder {
    protected CellHolderBase(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void reset();

    public abstract void bind(CellItem item, int itemIndex, int spanSize, int totalItemCount);

    public abstract void setClickTarget(View target, ItemBinder listener);

    /** setClickTarget under the name the bucket adapter calls. */
    public void setListener(View target, ItemBinder listener) {
        setClickTarget(target, listener);
    }
}
