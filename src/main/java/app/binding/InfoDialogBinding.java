/*
 * Binds an info dialog layout with a close icon, a title and four text lines. The constructor maps
 * the root's views once through the static id map, casts each slot to its widget type, stores this
 * binding on the root and calls p(). The dirty flags are read and written only inside synchronized
 * blocks on this instance, so h(), o() and p() see one another's writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class InfoDialogBinding extends ItemBaseBinding {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivClose, 1);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tv1, 3);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tv2, 4);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tv3, 5);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tv4, 6);

    }


    public InfoDialogBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root);

        // There are seven slots: the ids fill 1 to 6 and the root layout takes slot 0. A slot the
        // layout lacks stays null, and casting null succeeds, so only a view of the wrong widget
        // type makes the casts below throw.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idIndexMap);

        // the mapped views are only type-checked here
        ImageView ivClose=(ImageView) bindings[1];
        TextView tv1=(TextView) bindings[3];
        TextView tv2=(TextView) bindings[4];
        TextView tv3=(TextView) bindings[5];
        TextView tv4=(TextView) bindings[6];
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
