/*
 * Binds the episode detail layout, which has nothing to write into its views, so its work is only
 * bookkeeping. The constructor maps the inflated views into 22 slots, keeps only the
 * ConstraintLayout root, attaches this binding to the root view and marks everything dirty.
 * invalidateAll sets dirtyFlags and asks for a rebind. executeBindings only clears the flag, and
 * hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EpisodeDetailBinding extends ConstraintRootBinding3 {

    /**
     * Maps each child view id to its slot in the array mapBindings returns. Slot 0 is the root, so
     * these 21 ids take slots 1 to 21 and the array has 22 entries. The views are located but none
     * of them is stored.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Nonzero means a rebind is pending. The initial -1 never survives construction, because the
     * constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.clMainView, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.episode_player_view, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.preViewProgressBar, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llMute, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivMuteUnmute, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llExpand, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivExpand, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llHeaderTitle, 9);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 10);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivMore, 11);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llHeaderSubTitle, 12);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 13);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llActionButton, 14);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llWatchNow, 15);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivWatchNow, 16);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.txtWatchNow, 17);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlShare, 18);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivAction, 19);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvEpisodesHeader, 20);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvOriginalEpisodes, 21);
    }

    public EpisodeDetailBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent,
                root,
                ((ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap)[0]));
        // Clears the tag the root was matched by, since mapBindings has already done its lookup.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be read back
        // from the view.
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock and after the flag is set, so the pass it schedules sees pending
        // work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
