/*
 * Binds the large song row. Fifteen view IDs, from the image through the download, play, time and
 * progress views, take indices 1 to 15, and the constructor passes u a count of 16 with that
 * table, keeping index 0 as the LinearLayoutCompat root. After clearing the root's tag it stores
 * this binding under R.id.dataBinding and calls p. p, h and o share mDirtyFlags under this
 * object's lock: p sets 1 and calls v, h sets 0, and o is true for any nonzero value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LargeSongItemBinding extends CompatListBinding {
    /**
     * Index 0 is absent from the table, so the count 16 is the highest index, 15, plus one.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rlFreeStrip, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivfreeStrips, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rlSubscription, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivCrown, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubscription, 6);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.llDetails, 7);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 8);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 9);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivMore, 10);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 11);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivDownload, 12);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivPlay, 13);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTime, 14);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.pbSong, 15);
    }
    /**
     * -1 means every bit is set until the constructor's p call replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public LargeSongItemBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 16, null, sViewsWithIds)[0]);

        this.root.setTag(null);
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
