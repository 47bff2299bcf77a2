/*
 * Binds the now-playing row to a 15-slot view array from u. The private constructor passes slot 1
 * to BaseRootBindingA, which keeps it in root. It casts the other slots to their widget types,
 * clears the tag of the outer ConstraintLayout in slot 0, tags the passed view with this binding
 * and calls p. p sets mDirtyFlags to 1 and calls v, h clears it, and o reports whether it is
 * nonzero, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class NowPlayingBinding extends BaseRootBindingA {

    /**
     * Maps layout IDs to slots 1 to 14, matching the casts in the private constructor; slot 0, the
     * outer ConstraintLayout, has no entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;


    public NowPlayingBinding(View rootView, DataBindingComponent c) {
        // 15 is one more than the highest index, 14, so the array spans slots 0 to 14.
        this(rootView, c, u(c, rootView, 15, null, viewIds));
    }

    private NowPlayingBinding(View view, DataBindingComponent c, Object[] objArr) {
        // Slot 1, registered under vNowPlaying, becomes the root field; the passed view goes up
        // the chain as the superclass root view.
        super(c, view,  (View) objArr[1]);
        // Each cast throws ClassCastException if its slot holds another widget type, which stops
        // construction before any tag is set; a null slot passes.
        ImageView downloadImage = (ImageView) objArr[14];
        ImageView explicitImage = (ImageView) objArr[11];
        FontAwesomeImageView equalizerImage = (FontAwesomeImageView) objArr[6];
        LottieAnimationView equalizerAnimation = (LottieAnimationView) objArr[7];
        ImageView moreImage = (ImageView) objArr[13];
        ShapeableImageView userImage = (ShapeableImageView) objArr[5];
        ImageView freeStripImage = (ImageView) objArr[9];
        LinearLayoutCompat mainLayout = (LinearLayoutCompat) objArr[2];
        RelativeLayout freeStripLayout = (RelativeLayout) objArr[8];
        RelativeLayout imageLayout = (RelativeLayout) objArr[4];
        RelativeLayout imageParentLayout = (RelativeLayout) objArr[3];
        AppCompatTextView subtitleText = (AppCompatTextView) objArr[12];
        AppCompatTextView titleText = (AppCompatTextView) objArr[10];

        // The -1 start value is replaced by 1 once p runs below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding as a keyed tag on the passed view after the outer layout's own tag
        // is cleared.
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
            // Nonzero means dirty, so this is true after construction until h resets the flag to
            // 0.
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
        // v runs after the lock is released.
        v();
    }

    static {
        // The order of these puts does not matter; each ID is keyed to a fixed slot.
        viewIds.put(R.id.vNowPlaying, 1);
        viewIds.put(R.id.llMain, 2);
        viewIds.put(R.id.rlImageView_parent, 3);
        viewIds.put(R.id.rlImageView, 4);
        viewIds.put(R.id.ivUserImage, 5);
        viewIds.put(R.id.ivEqualizer, 6);
        viewIds.put(R.id.ivEqualizerAnim, 7);
        viewIds.put(R.id.rlFreeStrip, 8);
        viewIds.put(R.id.ivfreeStrips, 9);
        viewIds.put(R.id.tvTitle, 10);
        viewIds.put(R.id.ivE, 11);
        viewIds.put(R.id.tvSubTitle, 12);
        viewIds.put(R.id.ivMore, 13);
        viewIds.put(R.id.ivDownload, 14);
    }
}
