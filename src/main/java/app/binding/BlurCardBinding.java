/*
 * Binds a card layout whose root is a CardView to its child views. The static viewIdMap gives
 * eight child ids the slots 1 to 8. The public constructor has ViewDataBinding.mapBindings fill a
 * nine-slot array from the view tree, and the private constructor hands slot 0 to CardBinding
 * before tagging the view with this binding. A single dirtyFlags word, read and written only under
 * the instance lock, tracks pending work: p() sets it to 1 and calls v(), o() tests it, and h()
 * zeroes it. Construction ends in p(), so a new binding starts by calling v() with its flag set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.blurview.CustomShapeBlurView;

public final class BlurCardBinding extends CardBinding {

    /**
     * Maps each child view id to an array slot; the numbers must stay unique and below the array
     * size given to mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        sparsearray.put(com.ixtania.myplay.activity.R.id.blurView, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llMain, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.imageMain, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.pbSong, 8);
    }

    public BlurCardBinding(View view, DataBindingComponent bindingComponent) {
        // The count 9 is the highest slot here, 8, plus one for the root in slot 0, so adding an
        // id to viewIdMap means raising it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private BlurCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (CardView) objects[0]);
        // -1 marks every bit dirty, but p() below replaces it with 1 before the constructor
        // returns.
        dirtyFlags = -1L;

        // Each cast checks the view that mapBindings put in that slot; a layout whose view types
        // differ throws ClassCastException here.
        CustomShapeBlurView blurView = (CustomShapeBlurView) objects[1];

        CardView rootView = (CardView) objects[0];
        // Clears only the root's plain tag; the keyed dataBinding tag set below is separate and
        // stays.
        rootView.setTag(null);

        RelativeLayout imageMain = (RelativeLayout) objects[3];
        ShapeableImageView ivUserImage = (ShapeableImageView) objects[4];
        LinearLayoutCompat llMain = (LinearLayoutCompat) objects[2];
        ProgressBar pbSong = (ProgressBar) objects[8];
        AppCompatTextView tvSubTitle = (AppCompatTextView) objects[7];
        AppCompatTextView tvTitle = (AppCompatTextView) objects[6];
        TextView tvTitlePlaceHolder = (TextView) objects[5];

        // Lets code that holds only the root view get this binding back through getTag with the
        // same key.
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        p();
    }

    @Override
    public final void h() {
        // Taking the lock on this makes the write visible to o() and p() on other threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is already set.
        v();
    }
}
