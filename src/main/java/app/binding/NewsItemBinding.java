/*
 * Binds a news item layout with no variables. mapBindings fills seven slots: slot 0 is the root
 * LinearLayoutCompat and slots 1 to 6 come from the ID map. The private constructor checks each
 * slot's type, clears the root's tag and stores itself on the view under R.id.dataBinding before
 * calling invalidateAll. dirtyFlags is the only state, read and written under the object's lock by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class NewsItemBinding extends ItemBaseBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ivUserImage, 1);
        viewIdIndexes.put(R.id.tvTitle1, 2);
        viewIdIndexes.put(R.id.tvSubTitle1, 3);
        viewIdIndexes.put(R.id.ivNews2, 4);
        viewIdIndexes.put(R.id.tvTitle2, 5);
        viewIdIndexes.put(R.id.tvSubTitle2, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction. After executeBindings it
     * is false until invalidateAll sets 1 again.
     */
    public long dirtyFlags = -1;

    public NewsItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdIndexes));
    }

    private NewsItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view);
        // views not kept as fields, cast only to check their types
        ShapeableImageView ivNews2 = (ShapeableImageView) bindings[4];
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        AppCompatTextView tvSubTitle1 = (AppCompatTextView) bindings[3];
        AppCompatTextView tvSubTitle2 = (AppCompatTextView) bindings[6];
        AppCompatTextView tvTitle1 = (AppCompatTextView) bindings[2];
        AppCompatTextView tvTitle2 = (AppCompatTextView) bindings[5];
        LinearLayoutCompat lyTop = (LinearLayoutCompat) bindings[0];
        lyTop.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last, so the flag and the rebind request come after the rest of the setup is
        // done.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
