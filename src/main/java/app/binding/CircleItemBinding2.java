/*
 * Binds a circle item layout: the public constructor gets a 6-slot array from u, and the private
 * one casts slots 0 to 5 to their widget types. It then clears the outer layout's tag, tags the
 * view with this binding and calls p. p sets mDirtyFlags to 1 and calls v, h clears the flag to 0,
 * and o reports whether it is set; all three touch the flag only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class CircleItemBinding2 extends AbstractBareBinding {

    /**
     * Pairs layout IDs with slot indexes 1 to 5, the slots the private constructor casts for each
     * view; slot 0, the outer LinearLayout, has no entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    public CircleItemBinding2(View rootView, DataBindingComponent c) {
        // 6 is one more than the highest index in viewIds, 5, so slots 0 to 5 exist.
        this(rootView, c, u(c, rootView, 6, null, viewIds));
    }

    private CircleItemBinding2(View view, DataBindingComponent c, Object[] objArr) {
        super(c, view);
        // Each cast throws ClassCastException if its slot holds another widget type; a null slot
        // passes the cast.
        ShapeableImageView backgroundImage = (ShapeableImageView) objArr[2];
        CircleImageView userImage = (CircleImageView) objArr[3];
        RelativeLayout backgroundLayout = (RelativeLayout) objArr[1];
        AppCompatTextView subtitleText = (AppCompatTextView) objArr[5];
        AppCompatTextView titleText = (AppCompatTextView) objArr[4];
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        // The -1 start value is overwritten with 1 by the p call at the end of this constructor.
        this.mDirtyFlags = -1L;
        linearLayout.setTag(null);
        // Stores this binding as a keyed tag on the passed view, only after every cast above has
        // succeeded.
        view.setTag(R.id.dataBinding, this);
        p();
    }


    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Any nonzero value counts as dirty, so both -1 and the 1 set by p make this return true.
     */
    @Override
    public final boolean o() {
        synchronized (this) {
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
        v();
    }

    static {
        viewIds.put(R.id.llBackground, 1);
        viewIds.put(R.id.ivBackground, 2);
        viewIds.put(R.id.ivUserImage, 3);
        viewIds.put(R.id.tvTitle1, 4);
        viewIds.put(R.id.tvSubTitle1, 5);
    }
}
