/*
 * Binds the now-playing list item: a ConstraintLayout holding a marker view, status, user and
 * equalizer images, an animated equalizer, a free-strip image, title texts and more and download
 * icons. The public constructor maps 17 slots and hands the array to the private constructor.
 * Unlike bindings that pass their outer container to the superclass, this one passes the view in
 * slot 1. The private constructor then casts every slot, clears the outer view's plain tag,
 * registers the binding on the root and calls invalidateAll. mDirtyFlags is the only state:
 * invalidateAll sets it to 1, hasPendingBindings reports nonzero and executeBindings resets it to
 * 0 without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class ItemNowPlayingBinding extends ViewBaseBinding {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Ids fill slots 1 to 16 in layout order; slot 0 is left for the outer ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vNowPlaying, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.ivStatus, 3);
        sViewsWithIds.put(R.id.rlImageViewParent, 4);
        sViewsWithIds.put(R.id.rlImageView, 5);
        sViewsWithIds.put(R.id.ivUserImage, 6);
        sViewsWithIds.put(R.id.ivEqualizer, 7);
        sViewsWithIds.put(R.id.ivEqualizerAnim, 8);
        sViewsWithIds.put(R.id.rlFreeStrip, 9);
        sViewsWithIds.put(R.id.ivFreeStrips, 10);
        sViewsWithIds.put(R.id.llView, 11);
        sViewsWithIds.put(R.id.ivE, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.tvSubTitle, 14);
        sViewsWithIds.put(R.id.ivMore, 15);
        sViewsWithIds.put(R.id.ivDownload, 16);
    }

    public long mDirtyFlags;


    public ItemNowPlayingBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // 17 slots covers index 0 plus the sixteen ids; no included layouts, so sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ItemNowPlayingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        // The superclass receives the vNowPlaying view from slot 1, cast to plain View, rather
        // than the outer container.
        super(bindingComponent, root, (View) bindings[1]);
        this.mDirtyFlags = -1L;

        ConstraintLayout mboundView0;
        final ImageView ivDownload;
        final ImageView ivE;
        final FontAwesomeImageView ivEqualizer;
        final LottieAnimationView ivEqualizerAnim;
        final ImageView ivFreeStrips;
        final ImageView ivMore;
        final ImageView ivStatus;
        final ShapeableImageView ivUserImage;
        final LinearLayoutCompat llMain;
        final LinearLayout llView;
        final RelativeLayout rlFreeStrip;
        final RelativeLayout rlImageView;
        final RelativeLayout rlImageViewParent;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvTitle;
        // Slot 0 must be a ConstraintLayout, and every cast below throws ClassCastException if the
        // layout puts another type in its slot.
        mboundView0 = (ConstraintLayout)bindings[0];
        ivDownload = (ImageView)bindings[16];
        ivE = (ImageView)bindings[12];
        ivEqualizer = (FontAwesomeImageView)bindings[7];
        ivEqualizerAnim = (LottieAnimationView)bindings[8];
        ivFreeStrips = (ImageView)bindings[10];
        ivMore = (ImageView)bindings[15];
        ivStatus = (ImageView)bindings[3];
        ivUserImage = (ShapeableImageView)bindings[6];
        llMain = (LinearLayoutCompat)bindings[2];
        llView = (LinearLayout)bindings[11];
        rlFreeStrip = (RelativeLayout)bindings[9];
        rlImageView = (RelativeLayout)bindings[5];
        rlImageViewParent = (RelativeLayout)bindings[4];
        tvSubTitle = (AppCompatTextView)bindings[14];
        tvTitle = (AppCompatTextView)bindings[13];












        // Clears the outer view's plain tag; the binding itself goes under the keyed dataBinding
        // tag next.
        mboundView0.setTag((java.lang.Object)null);

        root.setTag(R.id.dataBinding, this);
        // Raises mDirtyFlags from -1 to 1, so a binding pass is pending right after construction.
        invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checking and returning inside the lock reads a consistent value even if
            // invalidateAll runs on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass; no view receives a value.
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the same lock that guards the reads, then a rebind is scheduled outside
            // it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
