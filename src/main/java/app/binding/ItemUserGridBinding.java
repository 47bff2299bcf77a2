/*
 * Binds a sixteen-slot layout holding five repeated user cells, each made of an image, a name and
 * a subtitle, under a root LinearLayoutCompat. The private constructor casts all fifteen cell
 * views, clears the root's plain tag, tags the root with this binding and calls invalidateAll. A
 * lock-guarded flag then records whether a rebind is pending, and executeBindings just clears it.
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

public final class ItemUserGridBinding extends ItemBaseBinding {
    /**
     * Cell n (1 to 5) uses slots 3n-2, 3n-1 and 3n for its image, name and subtitle; cell 4, for
     * example, takes slots 10, 11 and 12.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    public ItemUserGridBinding(final View root, final DataBindingComponent bindingComponent) {
        // Sixteen is one root slot plus five cells of three views each.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, ItemUserGridBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemUserGridBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        // Only the component and root view reach the superclass; the casts below check each cell
        // view's type and throw ClassCastException on a mismatch.
        super(bindingComponent, root);
        final ShapeableImageView userImage1 = (ShapeableImageView)views[1];
        final ShapeableImageView userImage2 = (ShapeableImageView)views[4];
        final ShapeableImageView userImage3 = (ShapeableImageView)views[7];
        final ShapeableImageView userImage4 = (ShapeableImageView)views[10];
        final ShapeableImageView userImage5 = (ShapeableImageView)views[13];
        final AppCompatTextView name1 = (AppCompatTextView)views[2];
        final AppCompatTextView name2 = (AppCompatTextView)views[5];
        final AppCompatTextView name3 = (AppCompatTextView)views[8];
        final AppCompatTextView name4 = (AppCompatTextView)views[11];
        final AppCompatTextView name5 = (AppCompatTextView)views[14];
        final AppCompatTextView subTitle1 = (AppCompatTextView)views[3];
        final AppCompatTextView subTitle2 = (AppCompatTextView)views[6];
        final AppCompatTextView subTitle3 = (AppCompatTextView)views[9];
        final AppCompatTextView subTitle4 = (AppCompatTextView)views[12];
        final AppCompatTextView subTitle5 = (AppCompatTextView)views[15];
        ((LinearLayoutCompat)views[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no view expressions to evaluate, this just clears the flag, so
            // hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The constructor's call replaces the initial -1 with 1; both values count as pending
            // in hasPendingBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.ivUserImage1, 1);
        viewIndices.put(R.id.tvName1, 2);
        viewIndices.put(R.id.tvSubTitle1, 3);
        viewIndices.put(R.id.ivUserImage2, 4);
        viewIndices.put(R.id.tvName2, 5);
        viewIndices.put(R.id.tvSubTitle2, 6);
        viewIndices.put(R.id.ivUserImage3, 7);
        viewIndices.put(R.id.tvName3, 8);
        viewIndices.put(R.id.tvSubTitle3, 9);
        viewIndices.put(R.id.ivUserImage4, 10);
        viewIndices.put(R.id.tvName4, 11);
        viewIndices.put(R.id.tvSubTitle4, 12);
        viewIndices.put(R.id.ivUserImage5, 13);
        viewIndices.put(R.id.tvName5, 14);
        viewIndices.put(R.id.tvSubTitle5, 15);
    }
}
