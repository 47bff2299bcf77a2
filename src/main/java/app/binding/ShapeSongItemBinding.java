/*
 * Binds a song row through AbstractShapeRowBinding: mapBindings fills five slots, and the image,
 * root container, subtitle and title (slots 1, 0, 4, 3) are passed up, so the superclass exposes
 * them under both of its name sets. Slot 2, a placeholder TextView, is only cast.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeSongItemBinding extends AbstractShapeRowBinding {
    public long mDirtyFlags = -1L;

    /**
     * Ids fill slots 1 to 4; slot 0 is read as the root, so mapBindings gets a count of 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public ShapeSongItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5,
                null, sViewsWithIds));
    }

    private ShapeSongItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The argument order is image, container, subtitle, title; swapping slots 4 and 3 would
        // still compile, because both are AppCompatTextView.
        super(bindingComponent, view,
                (ShapeableImageView) bindings[1],
                (LinearLayoutCompat) bindings[0],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);

        final ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        final LinearLayoutCompat layout = (LinearLayoutCompat) bindings[0];
        final AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];
        final TextView tvTitlePlaceHolder = (TextView) bindings[2];


        // The local layout shadows the inherited field, but both are slot 0, so this clears the
        // root's plain tag.
        layout.setTag(null);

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
