/*
 * Binds a rating layout that has nothing to write into its views and keeps no reference to its
 * root layout. Construction maps 6 slots, clears the tag on the ConstraintLayout in slot 0,
 * attaches this binding to the root view and marks it dirty. A later pass only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RatingFeedbackBinding extends AbstractBareBinding {

    /**
     * Five ids take slots 1 to 5, and with the root in slot 0 that gives the 6 slots requested.
     * None of these views is kept.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivClose, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.emoji_rating_bar, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.btnSumit, 5);
    }

    public RatingFeedbackBinding(View root, DataBindingComponent bindingComponent) {
        // The parent receives only the component and the root view. The ConstraintLayout from slot
        // 0 is used here just to clear its tag.
        super(bindingComponent, root);
        ((ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap)[0]).setTag(null);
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
