/*
 * Binds a language item row into ShapeImageTextBinding. mapBindings fills seven slots from
 * viewIds, and the constructor passes six of them up, tags the view with this binding and calls
 * invalidateAll. dirtyFlags, guarded by the instance lock, is 1 while a rebind is pending and 0
 * after executeBindings, which changes no view.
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
import com.ixtania.myplay.activity.R;

public final class LanguageItemBinding2 extends ShapeImageTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public LanguageItemBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private LanguageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // After root, the arguments go in the order image, container, then slots 6, 5, 3 and 4,
        // that is tvLanguageView, tvSubTitle, tvTime and tvTitle; what each one means depends on
        // ShapeImageTextBinding's parameter order.
        super(bindingComponent, root, ((ShapeableImageView) bindingComponents[1]), ((LinearLayoutCompat) bindingComponents[0]), ((AppCompatTextView) bindingComponents[6]), ((AppCompatTextView) bindingComponents[5]), ((TextView) bindingComponents[3]), ((AppCompatTextView) bindingComponents[4]));
        this.dirtyFlags = -1;
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        // tvTitlePlaceHolder takes slot 2, which is not passed to the superclass.
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.tvTitlePlaceHolder, 2);
        viewIds.put(R.id.tvTime, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.tvSubTitle, 5);
        viewIds.put(R.id.tvLanguageView, 6);
    }
}
