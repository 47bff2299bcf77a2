/*
 * Binds a subscription card whose root is a RelativeLayout. Eleven view IDs, including the rent,
 * rating and subscription views, take indices 1 to 11, and the constructor passes u a count of 12.
 * It clears the tag of the root at index 0 without storing it, since the superclass constructor
 * takes only the component and view, then tags the view with this binding and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class SubscriptionCardAltBinding extends AbstractBareBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.llMain, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImageCL, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.txtRent, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rlRating, 6);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivStar, 7);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.txtRating, 8);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 9);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 10);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivSubscription, 11);
    }
    /**
     * Starts with all bits set; p leaves 1, h leaves 0, and o returns true for anything but 0. All
     * three touch it under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionCardAltBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        ((RelativeLayout) u(bindingComponent, view, 12, null, sViewsWithIds)[0]).setTag(null);
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }


    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        v();
    }
}
