/*
 * Binds a LinearLayoutCompat-rooted layout with a user image and a title placeholder. It keeps
 * only the root and a dirty-flag word that shows whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class UserTitlePlaceholderBinding extends CompatFrameBinding {
    /**
     * Starts with all bits set, so the binding reads as pending before its first bind.
     */
    public long dirtyFlags = -1L;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ivUserImage, 1);
        VIEW_IDS.put(R.id.tvTitlePlaceHolder, 2);
    }

    public UserTitlePlaceholderBinding(View view, DataBindingComponent dataBindingComponent) {
        // Three slots: the root at 0, ivUserImage at 1 and tvTitlePlaceHolder at 2. The count must
        // stay one above the highest VIEW_IDS index.
        super(dataBindingComponent, view, ((LinearLayoutCompat) ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_IDS)[0]));
        this.rootView.setTag(null);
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
