/*
 * Binds an empty-state layout with an image, a title, body text and an explore view. The public
 * constructor maps the views once. The private one passes slot 0, the constraint root, up to the
 * base so it becomes rootLayout before the other slots are cast and the tags are set. p() then
 * sets the flags to 1 and calls v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class NoContentBinding extends NoContentBaseBinding{
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.ivMusicNoContent, 1);
        idIndexMap.put(R.id.tvnoContentTitle, 2);
        idIndexMap.put(R.id.tvNoContentBody, 3);
        idIndexMap.put(R.id.btnExplore, 4);

    }


    public NoContentBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // The mapping call sits inside this(...) because Java lets nothing run before a this or
        // super call. Its result is needed both for that call and after it, so it is computed once
        // here and passed along.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexMap));
    }

    // Views are mapped once so the root layout can be handed to the base constructor.
    private NoContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);

        // the other mapped views are only type-checked here
        LinearLayoutCompat llExplore=(LinearLayoutCompat)  bindings[4];
        ImageView ivContent=(ImageView) bindings[1];
        TextView tvTitle=(TextView) bindings[2];
        TextView tvDescription=(TextView) bindings[3];

        // rootLayout is slot 0, received by the base, so this clears the plain tag of that same
        // view. The keyed tag set below lives in a separate slot on the view and is not affected.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
