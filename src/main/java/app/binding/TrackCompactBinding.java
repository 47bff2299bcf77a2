/*
 * Binds a compact track row with an image, a placeholder text, a title and a subtitle, with no
 * binding variables. mapBindings fills five slots: the LinearLayoutCompat root at slot 0 goes to
 * CompactRowBinding, and the ids fill slots 1 to 4. The constructor then clears the root's plain
 * tag, links itself to the root and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class TrackCompactBinding extends CompactRowBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
    }

    public long dirtyFlags = -1;

    public TrackCompactBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots cover the root plus the four ids, the highest being tvSubTitle at slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TrackCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast for type checking
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[3];
        // tvTitlePlaceHolder is cast to plain TextView while the other texts are cast to
        // AppCompatTextView, so the placeholder in the layout may be any TextView.
        final TextView tvTitlePlaceHolder = (TextView)bindings[2];
        this.rootLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Resets to 0 so that hasPendingBindings reports false until the next
                // invalidateAll.
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
