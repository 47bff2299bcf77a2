package app.ui.bucket.cell;

import app.ui.bucket.list.ObservableList;

/** A bucket of the brand hub: its name, id, cells, background colour and whether it has more. */
public class BucketBase {
    public String name;
    public String bucketId;
    public ObservableList<CellItem> cells;
    public int bgColor;
    public boolean hasMore;

    public BucketBase(String name, String bucketId, ObservableList<CellItem> cells, int bgColor, boolean hasMore) {
        this.name = name;
        this.bucketId = bucketId;
        this.cells = cells;
        this.bgColor = bgColor;
        this.hasMore = hasMore;
    }
}
