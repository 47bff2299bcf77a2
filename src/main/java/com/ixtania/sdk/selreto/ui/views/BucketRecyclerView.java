package com.ixtania.sdk.selreto.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ObservableList;

/**
 * A bucket row's cell list: keeps the row's cells (listItems) and the layout manager its holder
 * gave it.
 */
public class BucketRecyclerView extends RecyclerView {
    public ObservableList<CellItem> listItems = new ObservableList<>();
    public LinearLayoutManager linearLayoutManager;

    public BucketRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BucketRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
}
