/*
 * Binds a news row whose root is a LinearLayoutCompat holding one user image, a second news image
 * and two title and subtitle pairs. The constructor resolves these views by index. A single
 * dirty-flag word tracks pending rebinds: invalidateAll raises it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class NewsTwoItemBinding extends ItemBaseBinding {
    /**
     * The initial value of -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ivUserImage, 1);
        VIEW_IDS.put(R.id.tvTitle1, 2);
        VIEW_IDS.put(R.id.tvSubTitle1, 3);
        VIEW_IDS.put(R.id.ivNews2, 4);
        VIEW_IDS.put(R.id.tvTitle2, 5);
        VIEW_IDS.put(R.id.tvSubTitle2, 6);
    }

    public NewsTwoItemBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        // Seven slots: 0 is the root, and 1 to 6 follow VIEW_IDS.
        Object[] os = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, VIEW_IDS);
        // The indices must match VIEW_IDS, for example slot 4 holds ivNews2. A layout view of
        // another type throws ClassCastException here.
        ShapeableImageView userImage = (ShapeableImageView) os[1];
        ShapeableImageView newsImage2 = (ShapeableImageView) os[4];
        AppCompatTextView title1 = (AppCompatTextView) os[2];
        AppCompatTextView subTitle1 = (AppCompatTextView) os[3];
        AppCompatTextView title2 = (AppCompatTextView) os[5];
        AppCompatTextView subTitle2 = (AppCompatTextView) os[6];
        ((LinearLayoutCompat) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
