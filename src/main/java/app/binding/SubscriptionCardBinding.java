/*
 * Binds the same eleven subscription card view IDs as the alternate card, but extends
 * ItemBaseBinding. The IDs take indices 1 to 11 and u gets a count of 12; the RelativeLayout at
 * index 0 only has its tag cleared, because no field holds it. The view is then tagged with this
 * binding and p runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class SubscriptionCardBinding extends ItemBaseBinding {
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
     * Starts with all bits set; p leaves 1 before calling v, h leaves 0, and o returns true for
     * any nonzero value, each under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionCardBinding(View view, DataBindingComponent bindingComponent) {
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
