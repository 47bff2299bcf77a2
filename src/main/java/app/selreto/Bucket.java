/*
 * A BucketBase section that also records a display label and its BucketType.
 */
package app.selreto;

import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ObservableList;

public class Bucket extends BucketBase {

    public BucketType bucketType;
    public String bucketLabel;
    public Bucket(String id, String title, ObservableList<CellItem> cells, int bgColor, boolean hasMore,String bucketLabel,BucketType bucketType) {
        super(id,title,cells,bgColor,hasMore);
        this.bucketLabel = bucketLabel;
        this.bucketType = bucketType;

    }

}
