/*
 * Binds a dialog layout that holds a close icon, a title and two buttons. The static id map gives
 * each view id a slot in an array, and the constructor fills those slots once, casts each view to
 * its widget type, tags the root with this binding and calls p(). The dirtyFlags field is shared
 * by h(), o() and p() under this instance's lock. It starts at -1, p() sets it to 1, h() clears it
 * to 0, and o() reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DialogConfirmBinding extends AbstractBareBinding {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivClose, 1);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.btnYes, 3);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.btnNo, 4);

    }


    public DialogConfirmBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root);

        // The size 5 is the highest slot in the map, 4, plus one for slot 0. An id mapped at 5 or
        // above would have no place in the array, so the size must grow with the map.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexMap);

        // the mapped views are only type-checked here
        Button btnNo=(Button) bindings[4];
        Button btnYes=(Button) bindings[3];
        ImageView ivClose=(ImageView) bindings[1];
        TextView tvTitle=(TextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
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
