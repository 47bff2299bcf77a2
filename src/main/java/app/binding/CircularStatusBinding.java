/*
 * Binds a layout rooted in a LinearLayoutCompat that holds a user image, a CircularStatusView and
 * a title. The static viewIdMap gives those three ids slots 1 to 3, mapBindings fills a four-slot
 * array, and slot 0 goes to CompatLayoutBinding as the root. As in the other bindings here,
 * dirtyFlags under the instance lock records pending work: p() sets it to 1 and calls v(), o()
 * tests it, and h() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.stories.CircularStatusView;

public final class CircularStatusBinding extends CompatLayoutBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        sparsearray.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.circular_status_view, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
    }

    public CircularStatusBinding(View view, DataBindingComponent bindingComponent) {
        // 4 is the top slot, 3, plus one for the root; keep it in step with viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private CircularStatusBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (LinearLayoutCompat) objects[0]);
        dirtyFlags = -1L;

        CircularStatusView circular_status_view = (CircularStatusView) objects[2];
        ShapeableImageView ivUserImage = (ShapeableImageView) objects[1];

        LinearLayoutCompat rootView = (LinearLayoutCompat) objects[0];
        // Clears only the plain tag; the keyed dataBinding tag set below stays.
        rootView.setTag(null);

        AppCompatTextView tvTitle = (AppCompatTextView) objects[3];

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        v();
    }
}
