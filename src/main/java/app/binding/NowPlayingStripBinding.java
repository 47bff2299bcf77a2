/*
 * Binds the now-playing strip layout to a 9-slot view array from u. The private constructor gives
 * slot 0, the outer ConstraintLayout, to ConstraintLayoutBinding and casts slots 1 to 8 to their
 * widget types. It then clears the inherited root's tag, tags the passed view with this binding
 * and calls p. p sets mDirtyFlags to 1 and calls v, h clears it and o reports it, all under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class NowPlayingStripBinding extends ConstraintLayoutBinding {

    /**
     * Maps layout IDs to slots 1 to 8; slot 0, the outer ConstraintLayout handed to super, has no
     * entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    public NowPlayingStripBinding(View rootView, DataBindingComponent c) {
        // 9 is one more than the highest index, 8, so slots 0 to 8 exist.
        this(rootView, c, u(c, rootView, 9, null, viewIds));
    }

    private NowPlayingStripBinding(View view, DataBindingComponent c, Object[] objArr) {
        // Slot 0 is cast to ConstraintLayout here, so a different view type throws before the
        // superclass constructor runs.
        super(c, view, (ConstraintLayout) objArr[0]);
        // Each cast throws ClassCastException on a wrong widget type; a null slot passes.
        ConstraintLayout imageContainer = (ConstraintLayout) objArr[2];
        LottieAnimationView equalizerAnimation = (LottieAnimationView) objArr[4];
        ShapeableImageView userImage = (ShapeableImageView) objArr[3];
        ImageView freeStripImage = (ImageView) objArr[6];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        RelativeLayout relativeLayout = (RelativeLayout) objArr[1];
        RelativeLayout freeStripLayout = (RelativeLayout) objArr[5];
        AppCompatTextView subtitleText = (AppCompatTextView) objArr[8];
        AppCompatTextView titleText = (AppCompatTextView) objArr[7];
        // -1 is replaced by 1 when p runs at the end.
        this.mDirtyFlags = -1L;
        // root is inherited, not assigned in this file; only its tag is cleared here.
        this.root.setTag(null);
        // Stores this binding as a keyed tag on the passed view.
        view.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            // Nonzero means dirty: true after construction until h sets the flag to 0.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        v();
    }

    static {
        viewIds.put(R.id.relativeLayout, 1);
        viewIds.put(R.id.clImageMain, 2);
        viewIds.put(R.id.ivUserImage, 3);
        viewIds.put(R.id.ivEqualizerAnim, 4);
        viewIds.put(R.id.rlFreeStrip, 5);
        viewIds.put(R.id.ivfreeStrips, 6);
        viewIds.put(R.id.tvTitle, 7);
        viewIds.put(R.id.tvSubTitle, 8);
    }
}
