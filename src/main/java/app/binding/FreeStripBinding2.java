/*
 * Binds a RelativeLayout-rooted item with a user image, title texts and a free-strip image row.
 * Unlike the bindings that use a private constructor, it calls the AbstractBareBinding constructor
 * first and maps the view tree afterwards, so the root is not handed to the superclass. The static
 * viewIdMap gives seven child ids slots 1 to 7 in an eight-slot array. dirtyFlags, guarded by the
 * instance lock, is set by p() before v() runs, tested by o() and cleared by h().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class FreeStripBinding2 extends AbstractBareBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        sparsearray.put(com.ixtania.myplay.activity.R.id.llMain, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlFreeStrip, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivfreeStrips, 7);
    }

    public FreeStripBinding2(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);
        dirtyFlags = -1L;

        // Because mapping comes after super, the superclass constructor runs before any child view
        // is looked up; 8 is the top slot, 7, plus one for the root.
        Object[] objects = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap);

        ShapeableImageView ivUserImage = (ShapeableImageView) objects[2];
        ImageView ivFreeStrip = (ImageView) objects[7];
        LinearLayoutCompat llMain = (LinearLayoutCompat) objects[1];
        RelativeLayout rlFreeStrip = (RelativeLayout) objects[6];
        AppCompatTextView tvSubTitle = (AppCompatTextView) objects[5];
        AppCompatTextView tvTitle = (AppCompatTextView) objects[4];
        TextView tvTitlePlaceHolder = (TextView) objects[3];

        RelativeLayout rootView = (RelativeLayout) objects[0];
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        rootView.setTag(null);

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        v();
    }
}
