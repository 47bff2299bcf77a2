package app.ui.bucket.cell;

import app.ui.bucket.holder.ContentAdapter;
import app.ui.bucket.list.ObservableList;

/**
 * A bucket of the brand hub: its name, id, cells, view type (its BucketType's code) and whether it
 * has more. The row holders read the name as title and the cells as items; both name the same
 * value. The view type also picks the cells' layout (contentType); the row keeps its cells'
 * adapter here once built.
 */
public class BucketBase {
    public String name;
    public String title;
    public String bucketId;
    public ObservableList<CellItem> cells;
    public ObservableList<CellItem> items;
    public int viewType;
    public int contentType;
    public boolean hasMore;
    public ContentAdapter adapter;

    public BucketBase(String name, String bucketId, ObservableList<CellItem> cells, int viewType, boolean hasMore) {
        this.name = this.title = name;
        this.bucketId = bucketId;
        this.cells = this.items = cells;
        this.viewType = this.contentType = viewType;
        this.hasMore = hasMore;
    }
}
