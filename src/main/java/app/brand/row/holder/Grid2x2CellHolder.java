package app.brand.row.holder;

import android.view.View;

/** The content adapter's cell for a 2x2 grid (content_type_2x2_grid): a DefaultCellHolder. */
public class Grid2x2CellHolder extends DefaultCellHolder {
    public Grid2x2CellHolder(View itemView) {
        super(itemView);
    }
}
