/*
 * Binds a Dolby plan row: the public constructor gets a 7-slot array from u, and the private one
 * passes all seven slots to RowItemBinding in that constructor's parameter order. It then clears
 * the inherited contentLayout's tag, tags the view with this binding and calls p. mDirtyFlags is
 * guarded by the instance lock; p sets it to 1 and calls v, h resets it to 0, and o reports any
 * nonzero value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class DolbyPlanBinding extends RowItemBinding {

    /**
     * Maps layout IDs to slots 1 to 6; slot 0, the LinearLayoutCompat passed fourth to super, has
     * no entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    public DolbyPlanBinding(View rootView, DataBindingComponent c) {
        // 7 is one more than the highest index, 6, covering slots 0 to 6.
        this(rootView, c, u(c, rootView, 7, null, viewIds));
    }

    private DolbyPlanBinding(View view, DataBindingComponent c, Object[] objArr) {
        // Arguments follow the superclass parameter order, not slot order: 6, 3, 5, 0, 4, 2, 1; a
        // slot of the wrong type throws ClassCastException here.
        super(c, view,
              (View) objArr[6], (AppCompatImageView) objArr[3],
              (AppCompatImageView) objArr[5], (LinearLayoutCompat) objArr[0],
              (AppCompatImageView) objArr[4], (RelativeLayout) objArr[2],
              (TextView) objArr[1]);
        // -1 lasts only until p sets the flag to 1 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // contentLayout is inherited rather than set in this file; only its tag is cleared here.
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            // Nonzero means dirty: true right after construction, false after h.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        v();
    }

    static {
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.rlDolby, 2);
        viewIds.put(R.id.ivDolby, 3);
        viewIds.put(R.id.llUpgradePlan, 4);
        viewIds.put(R.id.ivTick, 5);
        viewIds.put(R.id.devider, 6);
    }
}
