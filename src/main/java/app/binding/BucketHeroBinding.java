/*
 * Wraps a layout whose root is a LinearLayoutCompat and which holds twelve views mapped by id. A
 * single dirty-flag word is raised when the binding is built or invalidated and cleared when
 * bindings run. No view values are written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class BucketHeroBinding extends CompatRootBinding2 {
    /**
     * Starts at -1 so every bit is set, which makes hasPendingBindings report true even before the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.llHeaderTitle, 1);
        VIEW_IDS.put(R.id.ivShorts, 2);
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.tvSubTitle, 4);
        VIEW_IDS.put(R.id.switchPublic, 5);
        VIEW_IDS.put(R.id.ivMore, 6);
        VIEW_IDS.put(R.id.blurView, 7);
        VIEW_IDS.put(R.id.rvBucketItem, 8);
        VIEW_IDS.put(R.id.dotedView, 9);
        VIEW_IDS.put(R.id.pager, 10);
        VIEW_IDS.put(R.id.rvHero, 11);
        VIEW_IDS.put(R.id.pager_indicator, 12);
    }

    public BucketHeroBinding(View view, DataBindingComponent dataBindingComponent) {
        // The array has 13 slots: index 0 is the root, cast to LinearLayoutCompat, and indices 1
        // to 12 come from VIEW_IDS. Adding an id therefore means raising this count.
        super(dataBindingComponent, view, ((LinearLayoutCompat) ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, VIEW_IDS)[0]));
        this.rootView.setTag(null);
        // Tagging the view with this binding lets the binding be found again from the view.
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
