package com.ixtania.sdk.selreto.ui.views.multirecyclercomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.holder.BucketAdapter;
import app.ui.bucket.list.ObservableList;
import app.ui.bucket.row.BrandRowBase;

/**
 * A brand page's list of buckets (rows), one under the other, shown by the BucketAdapter: each
 * row's holder and layout follow its bucket's type, its cells go through the row's
 * ContentAdapter. A tapped cell goes to the ItemBinder; a row scrolled to another cell is told to
 * the ItemClickListener.
 */
public class MultiRecycler extends RecyclerView {

    private final ObservableList<BucketBase> rows = new ObservableList<>();

    public MultiRecycler(@NonNull Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MultiRecycler(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MultiRecycler(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** The rows are laid out one under the other. */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) super.getLayoutManager();
    }

    public ObservableList<BucketBase> getRows() {
        return rows;
    }

    public void setupRows(BrandRowBase rowType, ItemBinder binder, ItemClickListener listener) {
        setAdapter(new BucketAdapter(rows, rowType, binder, listener));
    }

    public void release() {
        setAdapter(null);
        rows.clear();
    }
}
