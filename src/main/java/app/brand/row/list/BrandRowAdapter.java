/*
 * Adapter for a horizontal list of brand logos. It binds each Brand's logo, gives the last cell an
 * end margin, and starts a header image load for premium brands that have a header image. The
 * adapter itself is the click listener for every logo holder: it maps the clicked position back to
 * a Brand and forwards it to a weakly held listener. Recycled holders have their image cleared and
 * their margins reset.
 */
package app.brand.row.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.sdk.core.image.ImageLoaderHolder;
import app.selreto.Brand;
import app.selreto.BrandType;
import app.brand.row.holder.BrandImageCallback;
import app.brand.row.holder.LogoViewHolder;

import com.ixtania.sdk.selreto.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Brand logo adapter to populate horizontal brands recyclerview.
 */
public class BrandRowAdapter extends RecyclerView.Adapter<LogoViewHolder>
        implements LogoViewHolder.ItemClickListener {
    /**
     * Interface for broadcasting events from this adapter class.
     */
    public interface OnBrandItemClickListener {
        void onBrandListItemClick(Brand brand);
    }

    /**
     * Assigned from outside the adapter; null is treated as an empty list by getItemCount and
     * onItemClick.
     */
    public List<Brand> items;
    public WeakReference<OnBrandItemClickListener> listener;

    public BrandRowAdapter(OnBrandItemClickListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onItemClick(int position) {
        // The range check drops NO_POSITION clicks and positions that no longer match the current
        // list.
        if (items != null
                && position >= 0 && position < items.size()) {
            Brand item = items.get(position);
            if (listener != null
                    && listener.get() != null) {
                listener.get().onBrandListItemClick(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LogoViewHolder holder,
                                 int position) {
        Brand item = items.get(position);
        boolean isLast = position == getItemCount() - 1;

        holder.logoView.loadImage(item.logoImage, R.drawable.ph_logo);

        // The end margin added here is removed again in onViewRecycled, so a reused holder does
        // not keep it.
        if(isLast) {
            int margin = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.margin_8);
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(margin);
        }

        if (item.brandType == BrandType.BRAND_TYPE_PREMIUM
                && !TextUtils.isEmpty(item.headerImage)) {
            // The header load runs only for premium brands with a non-empty header image, and
            // passes -1 for both size arguments.
            ImageLoaderHolder.loader.load(new BrandImageCallback(holder),
                    item.headerImage, -1, -1);
        }
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
        // The parent is passed with attachToRoot false, so the inflated view gets
        // RecyclerView.LayoutParams, which LogoViewHolder and this adapter cast to.
        return new LogoViewHolder(LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.vh_list_brand, parent, false),
                this);
    }

    @Override
    public void onViewRecycled(@NonNull LogoViewHolder holder) {
        super.onViewRecycled(holder);
        holder.logoView.setImageDrawable(null);

        int margin = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.margin_8);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // This restores the margin_8 start from the holder's constructor and removes any last-item
        // end margin.
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(0);
    }
}
