/*
 * Binds a layout with a LinearLayoutCompat root, an inner RelativeLayout, three image views and
 * five text views. The public constructor maps ten slots. The private one stores slot 0 as
 * CompatCardBinding's root, casts the others, clears that root's mapping tag and registers itself
 * on the view. The flag methods set, clear and report one pending-rebind mark under this binding's
 * lock and write no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class TwoNameBinding extends CompatCardBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rootParent, 1);
        viewIdMap.put(R.id.tvName1, 2);
        viewIdMap.put(R.id.tvName2, 3);
        viewIdMap.put(R.id.ivLeftImage, 4);
        viewIdMap.put(R.id.ivUserImage, 5);
        viewIdMap.put(R.id.ivRightImage, 6);
        viewIdMap.put(R.id.tvTitlePlaceHolder, 7);
        viewIdMap.put(R.id.tvTitle, 8);
        viewIdMap.put(R.id.tvSubTitle, 9);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public TwoNameBinding(View root, DataBindingComponent component) {
        // Ten slots: rootParent through tvSubTitle take 1 to 9, and slot 0 is the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdMap));
    }

    private TwoNameBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (LinearLayoutCompat) bindings[0]);
        AppCompatImageView ivLeftImage = (AppCompatImageView) bindings[4];
        AppCompatImageView ivRightImage = (AppCompatImageView) bindings[6];
        AppCompatImageView ivUserImage = (AppCompatImageView) bindings[5];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        RelativeLayout rootParent = (RelativeLayout) bindings[1];
        TextView tvName1 = (TextView) bindings[2];
        TextView tvName2 = (TextView) bindings[3];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[9];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[8];
        TextView tvTitlePlaceHolder = (TextView) bindings[7];
        // this.root is the CompatCardBinding field; the root on the next line is the constructor's
        // View argument.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules a later binding pass rather than running executeBindings at
        // once.
        requestRebind();
    }

}
