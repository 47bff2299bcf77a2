/*
 * Binds a placeholder layout with a user image and a placeholder title inside a linear layout. The
 * public constructor maps the views once into three slots, and the private one hands slot 0 to
 * SectionBindingBase before casting the other two. The root is then tagged with this binding, and
 * p() sets the dirty flags to 1 and calls v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserPlaceholderBinding extends SectionBindingBase {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.ivUserImage, 1);
        idIndexMap.put(R.id.tvTitlePlaceHolder, 2);

    }


    public UserPlaceholderBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are three slots: the layout at 0, the image at 1 and the placeholder title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
    }

    // Views are mapped once so the root layout can be handed to the base constructor.
    private UserPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);

        // the other mapped views are only type-checked here
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
        TextView tvTitlePlaceHolder = (TextView) bindings[2];
        root.setTag(null);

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

    /**
     * Sets the flags to 1 inside the lock, then calls v() after releasing it. The constructor
     * calls this last, after the root tag is set.
     */
    @Override
    public void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        v();
    }


}
