/*
 * Holds one brand logo cell. The constructor finds the logo view and sends its clicks, with the
 * adapter position, to a weakly held listener. It also sets the cell's top and start margins to
 * margin_8.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import java.lang.ref.WeakReference;

/**
 * Used to represent a logo ImageView in the
 * bucket row list.
 */
public class LogoViewHolder extends RecyclerView.ViewHolder {
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ImageCacheHolder logoView;
    public WeakReference<ItemClickListener> listenerRef;

    /**
     *
     * @param itemView Row layout view
     */
    public LogoViewHolder(View itemView, ItemClickListener logoClickListener) {
        super(itemView);
        listenerRef = new WeakReference<>(logoClickListener);
        logoView = itemView.findViewById(R.id.iv_brand_logo);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerRef != null
                        && listenerRef.get() != null) {
                    // The position can be NO_POSITION (-1) while the list is changing;
                    // BrandRowAdapter.onItemClick checks the range before using it.
                    listenerRef.get().onItemClick(getAdapterPosition());
                }
            }
        });
        int margin = (int) itemView.getContext().getResources().getDimension(R.dimen.margin_8);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // setMargins zeroes left, right and bottom and sets the top. The start margin set next
        // applies on the leading side in either layout direction.
        layoutParams.setMargins(0, margin, 0, 0);
        layoutParams.setMarginStart(margin);
    }
}
