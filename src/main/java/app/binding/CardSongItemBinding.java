/*
 * Binds a card-style song item whose root at slot 0 is a CardView; the image, main linear
 * container, subtitle and title from slots 3, 1, 6 and 5 go to ImageTextBaseBinding2 in that
 * order. Nothing is bound from data; mDirtyFlags tracks only whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class CardSongItemBinding extends ImageTextBaseBinding2 {
    public long mDirtyFlags = -1L;

    /**
     * Ids are listed in slot order 1 to 7; with slot 0 read as the root, mapBindings is asked for
     * eight slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.llMain, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.imageMain, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 6);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.pbSong, 7);
    }

    public CardSongItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 8,

                null, sViewsWithIds));
    }

    private CardSongItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Subtitle (slot 6) comes before title (slot 5) in the argument list; both are
        // AppCompatTextView, so swapping them would still compile and hand over the wrong views.
        super(bindingComponent, view,
                (ImageView) bindings[3],
                (LinearLayoutCompat) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5]);

        final RelativeLayout imageMain = (RelativeLayout) bindings[2];
        final LinearLayoutCompat llMain = (LinearLayoutCompat) bindings[1];
        final CardView root = (CardView) bindings[0];

        // The root CardView is not passed to the superclass; only its plain tag is cleared here.
        root.setTag(null);

        final ProgressBar pbSong = (ProgressBar) bindings[7];
        final TextView tvTitlePlaceHolder = (TextView) bindings[4];

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Sets the flag before calling requestRebind, so hasPendingBindings already reports true by
     * the time the rebind is requested, and stays true until executeBindings zeroes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
