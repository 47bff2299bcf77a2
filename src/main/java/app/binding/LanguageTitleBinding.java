/*
 * Binds a layout with a LinearLayoutCompat root, a ShapeableImageView and five text views, one of
 * them tvTime. The public constructor maps seven slots. The private one stores slot 0 as
 * CompatGridBinding's root, casts the others, clears that root's mapping tag and registers itself
 * on the view. Its dirty flag goes to 1 in invalidateAll and to 0 in executeBindings, each under
 * this binding's lock, and no view is written.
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
import com.ixtania.myplay.activity.R;

public final class LanguageTitleBinding extends CompatGridBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivUserImage, 1);
        viewIdMap.put(R.id.tvTitlePlaceHolder, 2);
        viewIdMap.put(R.id.tvTime, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.tvSubTitle, 5);
        viewIdMap.put(R.id.tvLanguageView, 6);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public LanguageTitleBinding(View root, DataBindingComponent component) {
        // Seven slots: ids fill 1 to 6, with tvTime at 3 and tvLanguageView at 6; slot 0 is the
        // root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    private LanguageTitleBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (LinearLayoutCompat) bindings[0]);
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        AppCompatTextView tvLanguageView = (AppCompatTextView) bindings[6];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[5];
        TextView tvTime = (TextView) bindings[3];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[4];
        TextView tvTitlePlaceHolder = (TextView) bindings[2];
        // this.root is the CompatGridBinding field from slot 0; the root on the next line is the
        // constructor's View argument.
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
        requestRebind();
    }

}
