/*
 * Binds a card showing three user images, a main layout and three text lines. The constructor maps
 * the views once and casts the slots that come from ids. It then clears the tags on slots 0 and 1,
 * passes slot 2 to BlurViewBinder when that slot is present, tags the root with this binding and
 * calls p(). The dirty flags start at -1, p() sets them to 1 and h() to 0, and o() is true while
 * they are non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ThreeAvatarCardBinding extends ItemBaseBinding {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The id map starts at 3. Slots 0 to 2 have no id entry, so mapBindings can fill them only
        // from view tags, not from ids.
        idIndexMap.put(com.ixtania.myplay.activity.R.id.llMain, 3);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvConentTitle, 6);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivUserImage3, 7);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivUserImage2, 8);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivUserImage1, 9);

    }

    public ThreeAvatarCardBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The array has ten slots because the highest mapped slot is 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idIndexMap);
        // the views with ids are only type-checked here
        AppCompatImageView ivUserImage1 = (AppCompatImageView) bindings[9];
        AppCompatImageView ivUserImage2 = (AppCompatImageView) bindings[8];
        AppCompatImageView ivUserImage3 = (AppCompatImageView) bindings[7];
        LinearLayoutCompat llMain = (LinearLayoutCompat) bindings[3];
        AppCompatTextView tvConentTitle = (AppCompatTextView) bindings[6];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[4];

        ((CardView) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 2 may be null when the layout lacks that tagged view, and the check skips the blur
        // call in that case. Slots 0 and 1 are used above without a check, so the layout must
        // provide both.
        if (bindings[2] != null)
            BlurViewBinder.bindBlurView((View)bindings[2]);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        v();
    }


}
