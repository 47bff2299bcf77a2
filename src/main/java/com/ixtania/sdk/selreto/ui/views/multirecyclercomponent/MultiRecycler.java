package com.ixtania.sdk.selreto.ui.views.multirecyclercomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selreto.AlbumItem;
import app.selreto.Bucket;
import app.selreto.BucketType;
import app.selreto.PromoItem;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ListObserver;
import app.ui.bucket.list.ObservableList;
import app.ui.bucket.row.BrandRowBase;

import com.ixtania.myplay.activity.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

/**
 * A brand page's list of buckets (rows): each row shows its bucket's title (a header row the
 * brand's name) over its cells side by side, each cell its art and name. A tapped cell goes to
 * the ItemBinder; a row scrolled to another cell is told to the ItemClickListener. The rows
 * follow getRows() as it changes.
 */
public class MultiRecycler extends RecyclerView {

    private final ObservableList<BucketBase> rows = new ObservableList<>();
    private RowAdapter adapter;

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
        adapter = new RowAdapter(binder, listener);
        rows.setObserver(adapter);
        setAdapter(adapter);
    }

    public void release() {
        setAdapter(null);
        adapter = null;
        rows.clear();
    }

    private static String titleOf(CellItem cell) {
        return cell instanceof PromoItem ? ((PromoItem) cell).title : ((AlbumItem) cell).name;
    }

    private static String imageOf(CellItem cell) {
        return cell instanceof PromoItem ? ((PromoItem) cell).promoImage : ((AlbumItem) cell).image;
    }

    private class RowAdapter extends Adapter<ViewHolder> implements ListObserver {
        final ItemBinder binder;
        final ItemClickListener listener;

        RowAdapter(ItemBinder binder, ItemClickListener listener) {
            this.binder = binder;
            this.listener = listener;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            RecyclerView cells = new RecyclerView(parent.getContext());
            cells.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.addView(cells);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BucketBase bucket = rows.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            boolean header = bucket instanceof Bucket && ((Bucket) bucket).bucketType == BucketType.BUCKET_TYPE_HEADER;
            TextView title = (TextView) row.getChildAt(0);
            title.setText(header ? ((Bucket) bucket).bucketLabel : bucket.name);
            title.setVisibility(title.getText().length() > 0 ? View.VISIBLE : View.GONE);
            RecyclerView cells = (RecyclerView) row.getChildAt(1);
            cells.setAdapter(new CellAdapter(bucket, binder));
            cells.clearOnScrollListeners();
            cells.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                    if (state == SCROLL_STATE_IDLE && listener != null) {
                        listener.onItemSelected(bucket, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
                    }
                }
            });
            if (listener != null) {
                listener.onItemViewAttached(row, bucket);
            }
        }
    }

    private static class CellAdapter extends Adapter<ViewHolder> {
        final BucketBase bucket;
        final ItemBinder binder;

        CellAdapter(BucketBase bucket, ItemBinder binder) {
            this.bucket = bucket;
            this.binder = binder;
        }

        @Override
        public int getItemCount() {
            return bucket.cells.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int side = parent.getResources().getDimensionPixelSize(R.dimen.brand_cell_size);
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.addView(new ImageCacheHolder(parent.getContext()), new LinearLayout.LayoutParams(side, side));
            cell.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(side, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CellItem item = bucket.cells.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ((ImageCacheHolder) cell.getChildAt(0)).loadImage(imageOf(item), R.drawable.ph_logo);
            ((TextView) cell.getChildAt(1)).setText(titleOf(item));
            cell.setOnClickListener(v -> {
                if (binder != null) {
                    binder.bindItem(v, item, holder.getBindingAdapterPosition());
                }
            });
        }
    }
}
