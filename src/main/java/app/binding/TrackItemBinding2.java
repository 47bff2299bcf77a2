/*
 * Binds a track row with a user image, a play icon, a placeholder title, a time, a title, a
 * subtitle and a language label. The public constructor maps the views once. The private one gives
 * slot 0, a linear layout, to CompatRootBaseBinding and then casts the other seven slots. The root
 * is tagged with this binding before p() sets the flags to 1 and calls v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class TrackItemBinding2 extends CompatRootBaseBinding {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Guarded by this instance: h(), o() and p() touch it only inside synchronized blocks, and v()
     * runs after the block has released the lock.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.play_icon, 2);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 3);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTime, 4);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 5);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 6);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvLanguageView, 7);

    }


    public TrackItemBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are eight slots: the root at 0 and seven ids at 1 to 7. Adding an id at slot 8
        // would require raising the size to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idIndexMap));
    }

    // Views are mapped once so the root layout can be handed to the base constructor.
    private TrackItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // the other mapped views are only type-checked here
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
        AppCompatImageView playIcon = (AppCompatImageView) bindings[2];
        AppCompatTextView tvLanguageView = (AppCompatTextView) bindings[7];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[6];
        TextView tvTime = (TextView) bindings[4];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[5];
        TextView tvTitlePlaceHolder = (TextView) bindings[3];
        // The plain tag and the keyed tag at R.id.dataBinding are separate slots on the view, so
        // clearing the plain one leaves the binding stored below intact.
        root.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        v();
    }


}
