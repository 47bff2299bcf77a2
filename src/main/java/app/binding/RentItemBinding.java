/*
 * Binds a rent row with a user image, three text lines and a rent area made of an icon and a
 * label, with no binding variables. mapBindings fills eight slots: the LinearLayoutCompat root is
 * at slot 0 and is passed to RentRowBinding as rootLayout, and the ids fill slots 1 to 7. The
 * constructor clears rootLayout's plain tag, registers itself on the root view under the
 * dataBinding key and calls invalidateAll. The synchronized dirtyFlags value then goes from 1 to 0
 * once executeBindings runs.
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
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;

public final class RentItemBinding extends RentRowBinding {
    /**
     * These puts fix the slot order; for example, ivRent maps to 6, so it is read as bindings[6]
     * and cast to FontAwesomeImageView.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llRent, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivRent, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.txtRent, 7);
    }

    public long dirtyFlags = -1;

    public RentItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private RentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast for type checking
        final FontAwesomeImageView ivRent = (FontAwesomeImageView)bindings[6];
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
        final LinearLayoutCompat llRent = (LinearLayoutCompat)bindings[5];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[3];
        final AppCompatTextView tvSubTitle2 = (AppCompatTextView)bindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[2];
        final TextView txtRent = (TextView)bindings[7];
        this.rootLayout.setTag(null);
        // Lets the binding be found again from the root view. The keyed tag is kept apart from the
        // plain tag cleared just above.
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
