/*
 * Binds a song row by mapping its views once and passing them to SongItemBaseBinding, in the order
 * its constructor expects, which keeps them in fields. After the base call the root is tagged with
 * this binding, and p() sets the flags to 1 and calls v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class SongItemBinding5 extends SongItemBaseBinding {

    public static final SparseIntArray idIndexMap =  new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.ivStatus, 1);
        idIndexMap.put(R.id.ivSong, 2);
        idIndexMap.put(R.id.llSong, 3);
        idIndexMap.put(R.id.tvTitle, 4);
        idIndexMap.put(R.id.tvSubTitle, 5);
        idIndexMap.put(R.id.ivDelete, 6);

    }


    public SongItemBinding5(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are seven slots: the root at 0 and ids 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idIndexMap));
    }

    // Views are mapped once and handed to the base constructor.
    private SongItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not the slot order. For example,
        // R.id.tvTitle maps to slot 4, which is passed last and lands in tvTitle, so
        // getTitleView() returns it. Slot 5, tvSubTitle, is passed second to last and lands in
        // tvSubTitle.
        super(bindingComponent, root,
                (ImageView) bindings[6],
                (ShapeableImageView) bindings[2],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);

        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        v();
    }


}
