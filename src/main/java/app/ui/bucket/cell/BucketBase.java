package app.ui.bucket.cell;

import app.ui.bucket.list.ObservableList;

/** A bucket of the brand hub: its id, title, cells, background colour and whether it has more. */
public class BucketBase {
    public String id;
    public String title;
    public ObservableList<CellItem> cells;
    public int bgColor;
    public boolean hasMore;

    public BucketBase(String id, String title, ObservableList<CellItem> cells, int bgColor, boolean hasMore) {
        this.id = id;
        this.title = title;
        this.cells = cells;
        this.bgColor = bgColor;
        this.hasMore = hasMore;
    }
}
