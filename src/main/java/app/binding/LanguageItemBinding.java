/*
 * Binds a layout with a LinearLayoutCompat root, a ShapeableImageView, a CircleImageView and four
 * text views. The public constructor maps seven slots. The private one gives slot 0 to
 * HeaderBindingBase, casts the others, clears the inherited rootLayout's mapping tag and registers
 * itself on the root view. invalidateAll, executeBindings and hasPendingBindings share one lock
 * and one flag: set to 1 with a rebind request, cleared to 0 without writing any view, and read as
 * pending while nonzero.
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
import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class LanguageItemBinding extends HeaderBindingBase {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins at -1; the constructor's invalidateAll call replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivParent, 1);
        viewIdMap.put(R.id.ivUserImage, 2);
        viewIdMap.put(R.id.tvTitlePlaceHolder, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.tvSubTitle, 5);
        viewIdMap.put(R.id.tvLang, 6);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public LanguageItemBinding(View root, DataBindingComponent component) {
        // Seven slots: the six ids take 1 to 6, leaving slot 0 for the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    private LanguageItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (LinearLayoutCompat) bindings[0]);
        // Each cast fixes the view type the layout must have at that slot; a mismatch throws
        // ClassCastException while constructing.
        ShapeableImageView ivParent = (ShapeableImageView) bindings[1];
        CircleImageView ivUserImage = (CircleImageView) bindings[2];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        AppCompatTextView tvLang = (AppCompatTextView) bindings[6];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[4];
        TextView tvTitlePlaceHolder = (TextView) bindings[3];
        this.rootLayout.setTag(null);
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
