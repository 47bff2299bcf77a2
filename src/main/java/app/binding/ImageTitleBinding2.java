/*
 * Binds a row layout with no variables. mapBindings gathers five slots, and the private
 * constructor checks their types, clears the tag on the root LinearLayout in slot 0 and stores
 * itself under R.id.dataBinding on the view. The three rebind methods share dirtyFlags under the
 * object's lock, and executeBindings only resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class ImageTitleBinding2 extends ItemBaseBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 1 to 4 come from IDs. The image slot uses an ID from a different R class than the
        // others.
        viewIdIndexes.put(R.id.itemView, 1);
        viewIdIndexes.put(com.appsflyer.R.id.image, 2);
        viewIdIndexes.put(R.id.tvTitle, 3);
        viewIdIndexes.put(R.id.tvSubTitle, 4);
    }

    public long dirtyFlags = -1;

    public ImageTitleBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdIndexes));
    }

    private ImageTitleBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view);
        // views not kept as fields, cast only to check their types
        ImageView image = (ImageView) bindings[2];
        LinearLayout itemView = (LinearLayout) bindings[1];
        TextView tvSubTitle = (TextView) bindings[4];
        TextView tvTitle = (TextView) bindings[3];
        // Slot 0 is the layout root. If mapBindings left it null, setTag throws a
        // NullPointerException.
        LinearLayout img = (LinearLayout) bindings[0];
        img.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
