package app.ui.bucket.base;

import android.view.View;

import androidx.annotation.NonNull;

import app.brand.row.holder.BaseBucketHolder;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.row.BrandRowBase;

import com.ixtania.sdk.selreto.ui.views.BucketRecyclerView;

/**
 * A brand hub bucket's row holder. The bucket adapter sets it up (setup) with the cell and row
 * listeners and binds it (bind with the bucket's content type); the row holders take these under
 * the names setupRow/bindRow and setupRecyclerView/bind. Once bound, the row's content list is
 * its cell recycler's.
 */
public abstract class BucketHolderBase extends BaseBucketHolder {
    protected BucketHolderBase(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(BucketBase bucket, BrandRowBase row, boolean rowVisible, int position);

    public abstract void setupRecyclerView(View rootView, ItemBinder cellEvents, ItemClickListener rowEvents);

    public abstract BucketRecyclerView getRecyclerView();

    public void bindRow(BucketBase bucket, BrandRowBase row, boolean rowVisible, int position) {
        bind(bucket, row, rowVisible, position);
    }

    public void setupRow(View rootView, ItemBinder cellEvents, ItemClickListener rowEvents) {
        setupRecyclerView(rootView, cellEvents, rowEvents);
    }

    public void bind(BucketBase bucket, BrandRowBase row, int contentType, int position) {
        bindRow(bucket, row, true, position);
        contentItems = getRecyclerView().listItems;
    }

    public void setup(View rootView, ItemBinder cellEvents, ItemClickListener rowEvents) {
        setupRow(rootView, cellEvents, rowEvents);
    }
}
