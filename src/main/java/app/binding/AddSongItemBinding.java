/*
 * Binds a list row layout: the public constructor has mapBindings collect six view slots, and the
 * private one casts them, hands slot 0 to AbstractLinearSongBinding as root, and tags the view
 * with this binding. No data reaches the views; mDirtyFlags only tracks whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class AddSongItemBinding extends AbstractLinearSongBinding {
    /**
     * Starts at -1 (all bits set, so a rebind counts as pending); the constructor's invalidateAll
     * replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the mapBindings array; ids use slots 1 to 5 and slot 0 is
     * read as the root, so the array size is 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivAddSong, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivE, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public AddSongItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 6,
                null, sViewsWithIds));
    }

    private AddSongItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayoutCompat) bindings[0]);

        final ImageView ivAddSong = (ImageView) bindings[5];
        final ImageView ivE = (ImageView) bindings[3];
        final ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];

        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        // Clears the root's plain tag; the binding is stored under the separate dataBinding key
        // below, so the two tags don't collide.
        root.setTag(null);

        final AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[2];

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
