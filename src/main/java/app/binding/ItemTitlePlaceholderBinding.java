/*
 * Binds an eight-slot item layout. The root LinearLayoutCompat at slot 0 goes to the superclass,
 * and seven views (a RelativeLayout, an image and five text views) are cast from slots 1 to 7. The
 * root is then tagged with this binding and invalidateAll marks it pending; executeBindings clears
 * the mark without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemTitlePlaceholderBinding extends BaseTileRootBinding {
    /**
     * Slots are not grouped by role: tvTitle sits at 6 and tvSubTitle at 7, after the second title
     * fields at 3 and 4.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    /**
     * -1 keeps the binding pending from construction until the first executeBindings sets 0.
     */
    public long dirtyFlags = -1L;
    
    public ItemTitlePlaceholderBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ItemTitlePlaceholderBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemTitlePlaceholderBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat)views[0]);
        // The casts only confirm each slot's type; a mismatch throws ClassCastException while the
        // binding is built.
        final ShapeableImageView userImage = (ShapeableImageView)views[2];
        final RelativeLayout rootParent = (RelativeLayout)views[1];
        final AppCompatTextView subTitle = (AppCompatTextView)views[7];
        final TextView subTitle2 = (TextView)views[3];
        final AppCompatTextView title = (AppCompatTextView)views[6];
        final TextView title2 = (TextView)views[4];
        final TextView titlePlaceHolder = (TextView)views[5];
        this.rootLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // True from construction, or from any invalidateAll, until executeBindings runs.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.rootParent, 1);
        viewIndices.put(R.id.ivUserImage, 2);
        viewIndices.put(R.id.tvSubTitle2, 3);
        viewIndices.put(R.id.tvTitle2, 4);
        viewIndices.put(R.id.tvTitlePlaceHolder, 5);
        viewIndices.put(R.id.tvTitle, 6);
        viewIndices.put(R.id.tvSubTitle, 7);
    }
}
