/*
 * A Bucket that also carries the id of one item; equality and hashing use only that id.
 */
package app.selreto;

import android.text.TextUtils;

import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ObservableList;

public class BannerBucket extends Bucket {
    public String itemId;
    public BannerBucket(String id, String title, ObservableList<CellItem> cells, int bgColor, boolean hasMore,String bucketLabel,BucketType bucketType,String itemId) {
        super(id,title,cells,bgColor,hasMore,bucketLabel,bucketType);
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof BannerBucket){
            // TextUtils.equals counts two null ids as equal.
            if(TextUtils.equals(((BannerBucket) o).itemId, this.itemId)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // itemId must parse as a decimal int; a null or non-numeric id makes this throw
        // NumberFormatException.
        return Integer.parseInt(itemId);
    }
}
