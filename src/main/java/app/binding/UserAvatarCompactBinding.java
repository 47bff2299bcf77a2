/*
 * Binds a compact layout with a single user image inside a linear layout. The views are mapped
 * once into two slots: slot 0 goes to ItemBindingBase as its layout and slot 1 holds the image.
 * After the root is tagged with this binding, p() sets the dirty flags to 1 and calls v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserAvatarCompactBinding extends ItemBindingBase {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);

    }


    public UserAvatarCompactBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are two slots: the layout at 0 and the ivUserImage id at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idIndexMap));
    }

    // Views are mapped once so the content layout can be handed to the base constructor.
    private UserAvatarCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);

        // the image view is only type-checked here
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        root.setTag(null);

        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }

    /**
     * Clears the flags to 0 under the lock, so o() returns false until p() runs again and sets
     * them back to 1.
     */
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
