/*
 * Binds a card layout whose root is a CardView, handing the circular image, inner layout, blur
 * container and two text views to CircleUserBindingBase. The constructor maps the view tree once,
 * clears binding tags, registers itself on the root, then marks everything dirty. executeBindings
 * has no variables to apply, so it only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleCardBinding extends CircleUserBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public CircleCardBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // mapBindings fills an 8-slot array: slot 0 is the root, slots 3 to 7 come from the id
        // table below, and slots 1 and 2 come from views the layout tags for binding.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewsWithIds));
    }

    private CircleCardBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (CircleImageView) bindings[5], (LinearLayoutCompat) bindings[3], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6]);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        Object temp = bindings[2];
        // Slot 2 can be null when no tagged view is found, so the blur setup is skipped in that
        // case.
        if (temp != null) {
            BlurViewBinder.bindBlurView((View) temp);
        }
        this.blurTarget.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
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
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.llMain, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUshape, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 6);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 7);
    }
}
