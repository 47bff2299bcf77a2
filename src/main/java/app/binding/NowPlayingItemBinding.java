/*
 * Binds a now-playing list item made of a main row, an edit icon, user artwork inside two
 * RelativeLayouts, an equalizer icon with a Lottie animation, a free strip, title and subtitle
 * texts, and more, download and cancel controls. Its views arrive as a 17-slot Object array laid
 * out by viewIds, and the constructor hands slot 1, the vNowPlaying view, to SingleRootBinding as
 * rootView while clearing the tag of the ConstraintLayout at slot 0. Dirty state lives in one
 * dirtyFlags field that p sets, h clears and o reads, each under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class NowPlayingItemBinding extends SingleRootBinding {

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        v();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static final SparseIntArray viewIds;
    /**
     * Initialised to -1 once the super constructor returns, then set to 1 by the constructor's p()
     * call; o() treats any nonzero value as pending.
     */
    public long dirtyFlags = -1;

    public NowPlayingItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No includes are passed, and 17 covers slots 0 through 16, the root plus the sixteen ids
        // in viewIds.
        this(root, bindingComponent, NowPlayingItemBinding.u(bindingComponent, root, 17, null, viewIds));
    }

    private NowPlayingItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 is the vNowPlaying view, so rootView refers to that view rather than to the
        // ConstraintLayout at slot 0.
        super(bindingComponent, root, (View)bindings[1]);
            LinearLayoutCompat cancelPlaylist = (LinearLayoutCompat)bindings[16];
            ImageView ivDownload = (ImageView)bindings[15];
            ImageView ivE = (ImageView)bindings[12];
            ImageView ivEditPlaylist = (ImageView)bindings[3];
            FontAwesomeImageView ivEqualizer = (FontAwesomeImageView)bindings[7];
            LottieAnimationView ivEqualizerAnim = (LottieAnimationView)bindings[8];
            ImageView ivMore = (ImageView)bindings[14];
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[6];
            ImageView ivfreeStrips = (ImageView)bindings[10];
            LinearLayoutCompat llMain = (LinearLayoutCompat)bindings[2];
            RelativeLayout rlFreeStrip = (RelativeLayout)bindings[9];
            RelativeLayout rlImageView = (RelativeLayout)bindings[5];
            RelativeLayout rlImageViewParent = (RelativeLayout)bindings[4];
            AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[13];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[11];
            ((ConstraintLayout)bindings[0]).setTag(null);
        // Tagging root under R.id.dataBinding, after the ConstraintLayout's plain tag is cleared,
        // lets the binding be looked up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Called last, so dirtyFlags is marked only after every field assignment above has run.
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.vNowPlaying, 1);
        viewIds.put(R.id.llMain, 2);
        viewIds.put(R.id.ivEditPlaylist, 3);
        viewIds.put(R.id.rlImageViewParent, 4);
        viewIds.put(R.id.rlImageView, 5);
        viewIds.put(R.id.ivUserImage, 6);
        viewIds.put(R.id.ivEqualizer, 7);
        viewIds.put(R.id.ivEqualizerAnim, 8);
        viewIds.put(R.id.rlFreeStrip, 9);
        viewIds.put(R.id.ivfreeStrips, 10);
        viewIds.put(R.id.tvTitle, 11);
        viewIds.put(R.id.ivE, 12);
        viewIds.put(R.id.tvSubTitle, 13);
        viewIds.put(R.id.ivMore, 14);
        viewIds.put(R.id.ivDownload, 15);
        viewIds.put(R.id.cancelPlaylist, 16);
    }
}
