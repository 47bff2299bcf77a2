/*
 * Binds a header list layout with no variables. mapBindings collects the layout's views into ten
 * slots. The private constructor then checks each slot's type, hands slot 0 to the parent as a
 * LinearLayoutCompat and clears view tags. Slot 2 goes to BlurViewBinder only when present.
 * invalidateAll, hasPendingBindings and executeBindings share one flag word under the object's
 * lock. executeBindings has nothing to write to views, so it only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class HeaderUserListBinding extends ScrollContainerBinding  {
    /**
     * Maps IDs to slots 3 to 9 only. Slots 0 to 2 are not listed here, so mapBindings can fill
     * them only from the layout's binding tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.llTop, 3);
        viewIdIndexes.put(R.id.ivHeader, 4);
        viewIdIndexes.put(R.id.tvHeaderSubTitle, 5);
        viewIdIndexes.put(R.id.tvHeaderTitle, 6);
        viewIdIndexes.put(R.id.ivUserImage, 7);
        viewIdIndexes.put(R.id.tvTitle, 8);
        viewIdIndexes.put(R.id.tvSubTitle, 9);
    }

    /**
     * Starts at -1 with every bit set, so a fresh binding reports pending work. invalidateAll
     * narrows it to 1 and executeBindings to 0.
     */
    public long dirtyFlags = -1;

    public HeaderUserListBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
    }

    private HeaderUserListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast only to check their types
        CircleImageView ivHeader = (CircleImageView) bindings[4];
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[7];
        LinearLayoutCompat llTop = (LinearLayoutCompat) bindings[3];
        AppCompatTextView tvHeaderSubTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvHeaderTitle = (AppCompatTextView) bindings[6];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[9];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[8];
        // this.root is the inherited field, not the constructor's root parameter, which gets the
        // binding tag below.
        this.root.setTag(null);
        RelativeLayout llMain = (RelativeLayout) bindings[1];
        llMain.setTag(null);

        View blurView = (View) bindings[2];
        // Slot 2 is absent from the ID map and may be null, so the call is skipped then.
        if (blurView != null) {
            BlurViewBinder.bindBlurView(blurView);
        }
        root.setTag(R.id.dataBinding, this);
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
