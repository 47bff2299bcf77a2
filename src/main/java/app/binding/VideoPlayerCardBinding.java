/*
 * Binds a video card: a RelativeLayout root with a main row, a CardView, a Media3 PlayerView, the
 * user image and its ConstraintLayout, a play icon, a start-watching label, title, subtitle and
 * subscription icon. The constructor reads twelve views from an Object array laid out by viewIds,
 * but passes no root view to AbstractBareBinding and clears the tag on slot 0 itself. dirtyFlags
 * is set by p, cleared by h and checked by o under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class VideoPlayerCardBinding extends AbstractBareBinding {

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
     * Starts at -1 and becomes 1 when the constructor calls p(); any nonzero value makes o()
     * return true.
     */
    public long dirtyFlags = -1;

    public VideoPlayerCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Twelve slots: the root at 0 plus the eleven ids in viewIds, with no included layouts.
        this(root, bindingComponent, VideoPlayerCardBinding.u(bindingComponent, root, 12, null, viewIds));
    }

    private VideoPlayerCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
            CardView cardLayout = (CardView)bindings[3];
            ImageView ivPlay = (ImageView)bindings[7];
            ImageView ivSubscription = (ImageView)bindings[11];
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[5];
            ConstraintLayout ivUserImageCL = (ConstraintLayout)bindings[2];
            LinearLayoutCompat llMain = (LinearLayoutCompat)bindings[1];
            LinearLayout lrLastBucket = (LinearLayout)bindings[6];
            PlayerView playerView = (PlayerView)bindings[4];
            AppCompatTextView tvStartWatching = (AppCompatTextView)bindings[8];
            AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[10];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[9];
            RelativeLayout rootLayout = (RelativeLayout)bindings[0];
        // rootLayout is slot 0 itself, so its plain tag is cleared here while the binding goes
        // under the R.id.dataBinding tag on root.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.llMain, 1);
        viewIds.put(R.id.ivUserImageCL, 2);
        viewIds.put(R.id.cardLayout, 3);
        viewIds.put(R.id.playerView, 4);
        viewIds.put(R.id.ivUserImage, 5);
        viewIds.put(R.id.lrLastBucket, 6);
        viewIds.put(R.id.ivPlay, 7);
        viewIds.put(R.id.tvStartWatching, 8);
        viewIds.put(R.id.tvTitle, 9);
        viewIds.put(R.id.tvSubTitle, 10);
        viewIds.put(R.id.ivSubscription, 11);
    }
}
