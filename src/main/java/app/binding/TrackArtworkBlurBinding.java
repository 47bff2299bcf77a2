/*
 * Binds an artwork card with a RelativeLayout root, a ConstraintLayout group, three background
 * images ivbg1 to ivbg3, a user image, title and subtitle, a blur view, a duration label, a free
 * strip and a details block with title, subtitle and button text. The 16-slot view array is laid
 * out by viewIds, with slot 0 handed to RelativeRootBinding2. Each flag method runs under the
 * instance lock: p marks the binding dirty and then calls v, h clears the flag, and o reports
 * whether anything is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.blurview.CustomBlurView;
import com.ixtania.myplay.activity.R;

public final class TrackArtworkBlurBinding extends RelativeRootBinding2 {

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
     * Holds -1 until the constructor's p() call sets it to 1; h() resets it to 0, and o() treats
     * every nonzero value as dirty.
     */
    public long dirtyFlags = -1;

    public TrackArtworkBlurBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No included layouts are used; 16 covers slots 0 through 15, the root plus the fifteen
        // ids in viewIds.
        this(root, bindingComponent, TrackArtworkBlurBinding.u(bindingComponent, root, 16, null, viewIds));
    }

    private TrackArtworkBlurBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
            CustomBlurView blurView = (CustomBlurView)bindings[8];
            ConstraintLayout consArtwork = (ConstraintLayout)bindings[1];
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[5];
            ShapeableImageView ivbg1 = (ShapeableImageView)bindings[4];
            ShapeableImageView ivbg2 = (ShapeableImageView)bindings[3];
            // Slot numbers run opposite to the names: ivbg3 is slot 2 and ivbg1 is slot 4,
            // matching the order in viewIds.
            ShapeableImageView ivbg3 = (ShapeableImageView)bindings[2];
            ImageView ivfreeStrips = (ImageView)bindings[11];
            RelativeLayout rootLayout = (RelativeLayout)bindings[0];
            LinearLayout lrDetails = (LinearLayout)bindings[12];
            RelativeLayout rlFreeStrip = (RelativeLayout)bindings[10];
            TextView tvDetailBtnTitle = (TextView)bindings[15];
            TextView tvDetailSubTitle = (TextView)bindings[14];
            TextView tvDetailTitle = (TextView)bindings[13];
            TextView tvDuration = (TextView)bindings[9];
            AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[7];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[6];
        // rootLayout from slot 0 is handed to the base class, which keeps it as rootView.
        // Clears the root's plain tag; the binding is stored under the dataBinding key instead.
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Placed after the tag calls, so the binding is registered on root before its flags are
        // marked.
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.consArtwork, 1);
        viewIds.put(R.id.ivbg3, 2);
        viewIds.put(R.id.ivbg2, 3);
        viewIds.put(R.id.ivbg1, 4);
        viewIds.put(R.id.ivUserImage, 5);
        viewIds.put(R.id.tvTitle, 6);
        viewIds.put(R.id.tvSubTitle, 7);
        viewIds.put(R.id.blurView, 8);
        viewIds.put(R.id.tvDuration, 9);
        viewIds.put(R.id.rlFreeStrip, 10);
        viewIds.put(R.id.ivfreeStrips, 11);
        viewIds.put(R.id.lrDetails, 12);
        viewIds.put(R.id.tvDetailTitle, 13);
        viewIds.put(R.id.tvDetailSubTitle, 14);
        viewIds.put(R.id.tvDetailBtnTitle, 15);
    }
}
