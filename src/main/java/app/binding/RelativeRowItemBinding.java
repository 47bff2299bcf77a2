/*
 * Binds a RelativeLayout row: mapBindings fills five slots, slot 0 goes to
 * AbstractRelativeRowBinding as layout, and the image and text views in slots 1 to 4 are cast to
 * their types. No data is bound; mDirtyFlags records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class RelativeRowItemBinding extends AbstractRelativeRowBinding {

    public long mDirtyFlags = -1L;

    /**
     * rootParent takes slot 1 and the image, title and subtitle take slots 2 to 4, giving an array
     * of five.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rootParent, 1);
    }

    public RelativeRowItemBinding(View view, DataBindingComponent bindingComponent) {

        this(view, bindingComponent, mapBindings(bindingComponent, view, 5,

                null, sViewsWithIds));
    }

    private RelativeRowItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[0]);

        final ShapeableImageView ivUserImage = (ShapeableImageView) bindings[2];
        final RelativeLayout layout = (RelativeLayout) bindings[0];
        // Here the rootParent id must be a ShapeableImageView, while ConstraintSongItemBinding
        // casts the same id to RelativeLayout; each cast depends only on its own layout.
        final ShapeableImageView rootParent = (ShapeableImageView) bindings[1];

        // this. is needed because the local layout shadows the field; both hold slot 0.
        this.layout.setTag(null);

        final TextView tvSubTitle = (TextView) bindings[4];
        final TextView tvTitle = (TextView) bindings[3];


        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
