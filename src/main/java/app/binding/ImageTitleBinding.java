/*
 * Binds an image-and-title row into UserItemBaseBinding's fields. mapBindings collects four slots,
 * and the constructor passes on the image, the container and the two text views. It then tags the
 * view with this binding and calls invalidateAll. dirtyFlags, read and written under the instance
 * lock, is 1 after an invalidation, which makes hasPendingBindings true, and executeBindings sets
 * it back to 0 without touching any view.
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

public final class ImageTitleBinding extends UserItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public ImageTitleBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // The slots cross over: viewIds puts tvTitle at 2 and tvSubTitle at 3, but slot 3 is
        // passed as title and slot 2 as subTitle.
        super(bindingComponent, root, ((ShapeableImageView) bindingComponents[1]), ((LinearLayoutCompat) bindingComponents[0]), ((AppCompatTextView) bindingComponents[3]), ((AppCompatTextView) bindingComponents[2]));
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
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.tvTitle, 2);
        viewIds.put(R.id.tvSubTitle, 3);
    }
}
