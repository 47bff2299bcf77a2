/*
 * Binds the downloads screen: a RelativeLayout root with a header, download, play-all, pause and
 * cancel controls, a playlist RecyclerView, an empty-state panel and an included progress layout.
 * The constructor receives its views as an Object array whose slots are fixed by the static
 * viewIds map and the includes table, casts each slot, binds the header when present and adopts
 * the included progress binding. Dirty tracking combines this binding's own dirtyFlags with those
 * of layoutProgress, so h, p and o each also call the same-named or matching method on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;

public final class DownloadsFragmentBinding extends RelativeBaseBinding2 {

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.layoutProgress.j();
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.layoutProgress.p();
        v();
    }

    /**
     * Reports pending work if either this binding's flags are nonzero or the included progress
     * binding's o() returns true, checking the local flags first under the lock.
     */
    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutProgress.o()) {
            return true;
        }
        return false;
    }

    public static final SparseIntArray viewIds;
    public static final ViewDataBinding.IncludedLayouts includes;
    public final ResourceBindingBase layoutProgress;
    /**
     * Starts at -1, which o() already counts as dirty; the constructor's p() call then sets it to
     * 1 and h() clears it to 0.
     */
    public long dirtyFlags = -1;

    public DownloadsFragmentBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The 13 passed here equals the number of slots read below, 0 through 12; includes
        // supplies slot 2 and viewIds the other numbered slots.
        this(root, bindingComponent, DownloadsFragmentBinding.u(bindingComponent, root, 13, includes, viewIds));
    }

    private DownloadsFragmentBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
            LinearLayoutCompat btnExplore = (LinearLayoutCompat)bindings[12];
            LinearLayoutCompat cancel = (LinearLayoutCompat)bindings[6];
            ConstraintLayout clExplore = (ConstraintLayout)bindings[8];
            ImageView ivMusicNoContent = (ImageView)bindings[9];
            LinearLayoutCompat llDownload = (LinearLayoutCompat)bindings[3];
            LinearLayoutCompat llPlayAll = (LinearLayoutCompat)bindings[4];
            TextView pauseAll = (TextView)bindings[5];
            // Slot 1 is the rlHeader view, and HeaderBarBinding.bind is only called when that slot
            // holds a view.
            if (bindings[1] != null) {
                HeaderBarBinding.bind((View)bindings[1]);
            }
            RelativeLayout rootLayout = (RelativeLayout)bindings[0];
            RecyclerView rvPlaylist = (RecyclerView)bindings[7];
            TextView tvNoContentBody = (TextView)bindings[11];
            TextView tvNoContentTitle = (TextView)bindings[10];
            layoutProgress = (ResourceBindingBase)bindings[2];
            // Registering layoutProgress as a contained binding links it to this one; the null
            // check skips that when slot 2 is empty.
            if(layoutProgress != null) {
                setContainedBinding(layoutProgress);
            }
        layout.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        p();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The include belongs to the view at slot 0, the root, and the view tagged layout_progress
        // fills slot 2 using R.layout.layout_progress.
        includes.setIncludes(0, new String[]{"layout_progress"}, new int[]{2}, new int[]{R.layout.layout_progress});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rlHeader, 1);
        viewIds.put(R.id.llDownload, 3);
        viewIds.put(R.id.llPlayAll, 4);
        viewIds.put(R.id.pauseAll, 5);
        viewIds.put(R.id.cancel, 6);
        viewIds.put(R.id.rvPlaylist, 7);
        viewIds.put(R.id.clExplore, 8);
        viewIds.put(R.id.ivMusicNoContent, 9);
        viewIds.put(R.id.tvnoContentTitle, 10);
        viewIds.put(R.id.tvNoContentBody, 11);
        viewIds.put(R.id.btnExplore, 12);
    }
}
