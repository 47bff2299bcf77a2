/*
 * Binds a now-playing layout with no variables by handing slots 1 to 7 of the eight mapped views
 * straight to the PlayerControlBinding constructor. Only the root ConstraintLayout in slot 0 stays
 * local and has its tag cleared. The rebind methods only track dirtyFlags under the object's lock,
 * since there is nothing to write to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class NowPlayingBinding2 extends PlayerControlBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.vNowPlaying, 1);
        viewIdIndexes.put(R.id.llMain, 2);
        viewIdIndexes.put(R.id.ivUserImage, 3);
        viewIdIndexes.put(R.id.ivEqualizer, 4);
        viewIdIndexes.put(R.id.ivEqualizerAnim, 5);
        viewIdIndexes.put(R.id.tvTitle, 6);
        viewIdIndexes.put(R.id.tvSubTitle, 7);
    }

    public long dirtyFlags = -1;

    public NowPlayingBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private NowPlayingBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slots 4, 5, 3, 2, 7, 6,
        // 1. The casts run before super, so a view of the wrong type throws ClassCastException
        // before the parent is built.
        super(bindingComponent, root, (FontAwesomeImageView) bindings[4], (LottieAnimationView) bindings[5], (ShapeableImageView) bindings[3], (LinearLayoutCompat) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (View) bindings[1]);
        ConstraintLayout nowplayingRoot = (ConstraintLayout) bindings[0];
        nowplayingRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // 1 marks the single flag, and any nonzero value makes hasPendingBindings true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
