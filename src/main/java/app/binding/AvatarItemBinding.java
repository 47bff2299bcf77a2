/*
 * Binds an avatar row layout that has no variables. mapBindings fills a six-slot array: slot 0
 * becomes the inherited rootLayout and slots 1 to 5 come from the id map. The constructor then
 * clears the root's plain tag, registers this binding on the root view and calls invalidateAll.
 * The synchronized dirtyFlags value is 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarItemBinding extends AvatarRowBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage2, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;

    public AvatarItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast for type checking
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
        final ShapeableImageView ivUserImage2 = (ShapeableImageView)bindings[2];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[5];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[4];
        final TextView tvTitlePlaceHolder = (TextView)bindings[3];
        this.rootLayout.setTag(null);
        // The keyed tag is separate from the plain tag, so clearing rootLayout's plain tag just
        // above does not remove this link to the binding.
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
