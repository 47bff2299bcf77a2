/*
 * Binds the gold variant of the now-playing row to a 14-slot view array from u. It has the same
 * flow as the free variant: slot 1 goes to BaseRootBindingB as root, the other slots are cast, the
 * outer ConstraintLayout's tag is cleared and the view is tagged, then p marks it dirty. It has no
 * free-strip layout; the gold strip image sits in slot 8, which shifts the text, more and download
 * slots down by one. mDirtyFlags is read and written only under the instance lock.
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

public final class NowPlayingGoldBinding extends BaseRootBindingB {

    /**
     * Maps layout IDs to slots 1 to 13; slot 0, the outer ConstraintLayout, has no entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    public NowPlayingGoldBinding(View rootView, DataBindingComponent c) {
        // 14 is one more than the highest index, 13, giving slots 0 to 13.
        this(rootView, c, u(c, rootView, 14, null, viewIds));
    }

    private NowPlayingGoldBinding(View view, DataBindingComponent c, Object[] objArr) {
        // Slot 1, registered under vNowPlaying, becomes the root field of BaseRootBindingB.
        super(c, view, (View) objArr[1]);
        ImageView downloadImage = (ImageView) objArr[13];
        ImageView explicitImage = (ImageView) objArr[10];
        FontAwesomeImageView equalizerImage = (FontAwesomeImageView) objArr[6];
        LottieAnimationView equalizerAnimation = (LottieAnimationView) objArr[7];
        // Slot 8 pairs with R.id.ivGoldStrips in viewIds; a view of another type there throws
        // ClassCastException.
        ImageView goldStripImage = (ImageView) objArr[8];
        ImageView moreImage = (ImageView) objArr[12];
        ShapeableImageView userImage = (ShapeableImageView) objArr[5];
        LinearLayoutCompat mainLayout = (LinearLayoutCompat) objArr[2];
        RelativeLayout imageLayout = (RelativeLayout) objArr[4];
        RelativeLayout imageParentLayout = (RelativeLayout) objArr[3];
        AppCompatTextView subtitleText = (AppCompatTextView) objArr[11];
        AppCompatTextView titleText = (AppCompatTextView) objArr[9];

        // -1 lasts only until p sets the flag to 1 at the end of this constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // The binding is tagged onto the view only after every cast above succeeds.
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
            if (mDirtyFlags != 0L) {
                // Nonzero means dirty: true after construction, false after h.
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
        // p sets the flag under the lock, then calls v outside it.
        v();
    }

    static {
        viewIds.put(R.id.vNowPlaying, 1);
        viewIds.put(R.id.llMain, 2);
        // This row uses rlImageViewParent where the free variant uses rlImageView_parent.
        viewIds.put(R.id.rlImageViewParent, 3);
        viewIds.put(R.id.rlImageView, 4);
        viewIds.put(R.id.ivUserImage, 5);
        viewIds.put(R.id.ivEqualizer, 6);
        viewIds.put(R.id.ivEqualizerAnim, 7);
        viewIds.put(R.id.ivGoldStrips, 8);
        viewIds.put(R.id.tvTitle, 9);
        viewIds.put(R.id.ivE, 10);
        viewIds.put(R.id.tvSubTitle, 11);
        viewIds.put(R.id.ivMore, 12);
        viewIds.put(R.id.ivDownload, 13);
    }
}
