/*
 * Binds a now-playing row whose root is a ConstraintLayout, holding artwork, a static and an
 * animated equalizer, two texts and several image views, with no binding variables. mapBindings
 * fills twelve slots: slot 0 is the root and slots 1 to 11 are the mapped ids. Slot 1,
 * vNowPlaying, is the only one handed to the RowAdapter base. The constructor then clears the
 * root's plain tag, registers itself on the root under the dataBinding key and calls
 * invalidateAll, after which dirtyFlags records whether executeBindings is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;

public final class NowPlayingBinding3 extends RowAdapter {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.vNowPlaying, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llMain, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlImageView, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivEqualizer, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivEqualizerAnim, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivE, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 9);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivMore, 10);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivDownload, 11);
    }

    public long dirtyFlags = -1;

    public NowPlayingBinding3(View root, DataBindingComponent bindingComponent) {
        // Twelve slots is one above the highest mapped slot, 11 for ivDownload; a lower size would
        // put that read out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private NowPlayingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so any type of vNowPlaying view is accepted. Slot 0, by
        // contrast, is cast to ConstraintLayout further down and must be one.
        super(bindingComponent, root, (View) bindings[1]);
        // views not kept as fields, cast for type checking
        final ImageView ivDownload = (ImageView)bindings[11];
        final ImageView ivE = (ImageView)bindings[8];
        final FontAwesomeImageView ivEqualizer = (FontAwesomeImageView)bindings[5];
        final LottieAnimationView ivEqualizerAnim = (LottieAnimationView)bindings[6];
        final ImageView ivMore = (ImageView)bindings[10];
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[4];
        final LinearLayoutCompat llMain = (LinearLayoutCompat)bindings[2];
        final RelativeLayout rlImageView = (RelativeLayout)bindings[3];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[9];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        // Runs last, after the view lookups and tag changes, so the first rebind is requested on a
        // binding whose setup is complete.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
