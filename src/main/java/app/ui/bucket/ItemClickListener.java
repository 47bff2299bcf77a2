/*
 * Callback pair for a row item: one call takes its position, the other its root view.
 */
package app.ui.bucket;

import android.view.View;

import app.ui.bucket.cell.BucketBase;

public interface ItemClickListener {
    void onItemSelected(BucketBase item, int position);

    void onItemViewAttached(View viewRoot, BucketBase item);
}
