/*
 * Holds the views of a player layout; viewIdMap places fourteen child ids in slots 1 to 14. The
 * public constructor calls u with a count of 15 and passes the array on. The private constructor
 * gives the superclass element 0 as the ConstraintLayout root and element 2 as a plain View. It
 * then clears the root tag, stores this binding under R.id.dataBinding and calls p. h, o and p
 * share dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class EpisodePlayerBinding extends ConstraintViewBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.episode_player_view, 1);
        sparseIntArray.put(R.id.vTopBottom, 2);
        sparseIntArray.put(R.id.preViewProgressBar, 3);
        sparseIntArray.put(R.id.llMute, 4);
        sparseIntArray.put(R.id.ivMuteUnmute, 5);
        sparseIntArray.put(R.id.ivUserImage, 6);
        sparseIntArray.put(R.id.llBottom, 7);
        sparseIntArray.put(R.id.tvTitle, 8);
        sparseIntArray.put(R.id.tvSubTitle, 9);
        sparseIntArray.put(R.id.llRentBanner, 10);
        sparseIntArray.put(R.id.ivRent, 11);
        sparseIntArray.put(R.id.txtRent, 12);
        sparseIntArray.put(R.id.rlAction, 13);
        sparseIntArray.put(R.id.ivAction, 14);
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * p writes 1 while holding the lock and calls v only after the synchronized block ends.
     */
    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        v();
    }

    public EpisodePlayerBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, u(bindingComponent, view, 15, null, viewIdMap));
    }

    private EpisodePlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Element 2 is the slot viewIdMap assigns to vTopBottom; element 0 has no map entry and
        // serves as the root.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (View) bindings[2]);

        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
