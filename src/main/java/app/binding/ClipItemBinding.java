/*
 * Binds a clip row that has an image area, a user image, an equalizer animation and two texts,
 * with no binding variables. mapBindings fills a six-slot array, and slot 0 is handed to
 * CompatViewBinding as the row layout. The constructor then clears the plain tag of the inherited
 * root field, links this binding to the root under the dataBinding key and calls invalidateAll,
 * which sets dirtyFlags under the lock and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ClipItemBinding extends CompatViewBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.clImageMain, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivEqualizerAnim, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
    }

    public long dirtyFlags = -1;

    public ClipItemBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots cover slot 0 plus the five ids in viewIdMap, the highest of which is slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ClipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast for type checking
        final ConstraintLayout clImageMain = (ConstraintLayout)bindings[1];
        final LottieAnimationView ivEqualizerAnim = (LottieAnimationView)bindings[3];
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[2];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[5];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[4];
        // Reads the inherited root field rather than the root parameter. Only its plain tag is
        // cleared, and the keyed tag set on the next line is not affected.
        this.root.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Nothing is bound here, so a rebind only clears the pending state.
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
