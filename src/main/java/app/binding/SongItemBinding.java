/*
 * Binds a layout with a LinearLayoutCompat root, four image views, four text views and a
 * ProgressBar. The public constructor maps ten slots. The private one gives slot 0 to
 * PanelBindingBase, casts the others, clears the inherited rootLayout's mapping tag and registers
 * itself on the view. invalidateAll sets the shared flag to 1 and requests a rebind,
 * executeBindings resets it to 0 without writing views, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class SongItemBinding extends PanelBindingBase {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1; the constructor's invalidateAll call sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivUserImage, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.tvSubTitle, 3);
        viewIdMap.put(R.id.ivMore, 4);
        viewIdMap.put(R.id.tvSubTitle2, 5);
        viewIdMap.put(R.id.ivDownload, 6);
        viewIdMap.put(R.id.tvTime, 7);
        viewIdMap.put(R.id.ivPlay, 8);
        viewIdMap.put(R.id.pbSong, 9);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public SongItemBinding(View root, DataBindingComponent component) {
        // Ten slots: the nine ids take 1 to 9, with pbSong last at 9, and slot 0 is the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdMap));
    }

    private SongItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (LinearLayoutCompat) bindings[0]);
        // Each cast fixes the type the layout must have at that slot; a mismatch throws
        // ClassCastException while constructing.
        ImageView ivDownload = (ImageView) bindings[6];
        ImageView ivMore = (ImageView) bindings[4];
        ImageView ivPlay = (ImageView) bindings[8];
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        ProgressBar pbSong = (ProgressBar) bindings[9];
        TextView tvSubTitle = (TextView) bindings[3];
        TextView tvSubTitle2 = (TextView) bindings[5];
        TextView tvTime = (TextView) bindings[7];
        TextView tvTitle = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
