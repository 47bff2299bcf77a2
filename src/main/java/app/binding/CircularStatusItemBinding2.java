/*
 * Binds a status row with a circular avatar, a CircularStatusView and a title: mapBindings fills
 * four slots, slot 0 becomes the root LinearLayoutCompat passed to AbstractLinearRowBinding, and
 * the rest are only cast to their types. mDirtyFlags marks a pending rebind without carrying data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.music.utils.customview.stories.CircularStatusView;

public final class CircularStatusItemBinding2 extends AbstractLinearRowBinding {
    public long mDirtyFlags = -1L;

    /**
     * Three ids fill slots 1 to 3; slot 0 is read as the root, so the array size passed to
     * mapBindings is 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.circular_status_view, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public CircularStatusItemBinding2(View view, DataBindingComponent bindingComponent) {

        this(view, bindingComponent, mapBindings(bindingComponent, view, 4,
                null, sViewsWithIds));
    }

    private CircularStatusItemBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayoutCompat) bindings[0]);

        final CircularStatusView circularStatusView = (CircularStatusView) bindings[2];
        // In this layout the ivUserImage id must be a CircleImageView, or this cast throws
        // ClassCastException.
        final CircleImageView ivUserImage = (CircleImageView) bindings[1];


        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        root.setTag(null);

        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];


        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
