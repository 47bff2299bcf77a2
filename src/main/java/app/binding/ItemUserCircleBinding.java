/*
 * Binds a user item whose outer view is a CardView containing a RelativeLayout, an optional
 * included view, a shaped image, a circular user image and title texts. The public constructor
 * maps 8 slots and passes them to the private constructor, which gives the RelativeLayout in slot
 * 1 to the superclass. It then casts the views, clears the plain tags of slots 0 and 1, runs
 * BlurViewBinder.bindBlurView on slot 2 when present, registers the binding on the root and
 * invalidates it. mDirtyFlags is the only state: invalidateAll sets it to 1 and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class ItemUserCircleBinding extends RelativeBaseBinding {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Ids start at slot 3 because slots 0, 1 and 2 hold the card, its inner RelativeLayout and
        // the included view, none of which are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 3);
        sViewsWithIds.put(R.id.ivUshape, 4);
        sViewsWithIds.put(R.id.ivUserImage, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
    }

    public long mDirtyFlags;


    public ItemUserCircleBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // 8 slots covers indices 0 to 7, the highest id slot being 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemUserCircleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        // The superclass gets the inner RelativeLayout from slot 1, not the outer CardView.
        super(bindingComponent, root, (RelativeLayout) bindings[1]);
        this.mDirtyFlags = -1L;

        CardView mboundView0;
        final RelativeLayout mboundView1;
        final CircleImageView ivUserImage;
        final AppCompatImageView ivUshape;
        final LinearLayoutCompat llMain;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvTitle;
        // Casting throws ClassCastException if slot 0 or 1 holds another view type.
        mboundView0 = (CardView)bindings[0];
        mboundView1 = (RelativeLayout)bindings[1];
        ivUserImage = (CircleImageView)bindings[5];
        ivUshape = (AppCompatImageView)bindings[4];
        llMain = (LinearLayoutCompat)bindings[3];
        tvSubTitle = (AppCompatTextView)bindings[7];
        tvTitle = (AppCompatTextView)bindings[6];








        mboundView0.setTag((java.lang.Object)null);
        // the included view is only bound when the layout contains it
        final Object mboundView2 = bindings[2];
        if (mboundView2 != null) {
            BlurViewBinder.bindBlurView((View) mboundView2);
        }
        // The inner RelativeLayout's plain tag is cleared as well, after the included view in slot
        // 2 has been handled.
        mboundView1.setTag((java.lang.Object)null);

        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags goes from -1 to 1 and a first binding pass is scheduled.
        invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view receives a value.
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
