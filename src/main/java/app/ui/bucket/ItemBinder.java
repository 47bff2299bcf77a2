/*
 * Callback that binds one cell item into its root view at a given position.
 */
package app.ui.bucket;

import android.view.View;

import app.ui.bucket.cell.CellItem;

public interface ItemBinder {
    void bindItem(View root, CellItem item, int position);
}
