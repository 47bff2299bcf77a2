/*
 * Binds a track row with an image, a placeholder, a title, a subtitle and a language text, with no
 * binding variables. Four of the six slots go straight to ImageTitleSubtitleBinding2, and the
 * other two are cast here. The constructor then clears the plain tag of the inherited
 * contentLayout, links itself to the root and calls invalidateAll.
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

public final class TrackItemBinding extends ImageTitleSubtitleBinding2 {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvLanguageView, 5);
    }

    public long dirtyFlags = -1;

    public TrackItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private TrackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in this order: image from slot 1, root layout from slot 0, then
        // subtitle from slot 4 before title from slot 3, matching tvSubTitle mapped to 4 and
        // tvTitle to 3. Swapping the last two would swap the text views the base receives.
        super(bindingComponent, root,
                (ShapeableImageView) bindings[1],
                (LinearLayoutCompat) bindings[0],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        // views not kept as fields, cast for type checking
        final AppCompatTextView tvLanguageView = (AppCompatTextView)bindings[5];
        final TextView tvTitlePlaceHolder = (TextView)bindings[2];
        this.contentLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables; any non-zero value means
                // a rebind is due.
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
