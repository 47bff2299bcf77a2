/*
 * Binds a shimmer bucket screen to a 9-slot view array from u. The private constructor gives slot
 * 2 to RelativeLayoutBinding and casts the listed views. If slot 3 is present, it checks that each
 * required child ID can be found under it and throws a NullPointerException naming the first one
 * missing. If slot 4 is present, it validates it with BlurViewBinder2.bind. It then clears tags,
 * tags the view with this binding and calls p. mDirtyFlags is kept under the instance lock: p sets
 * it to 1 and calls v, h clears it and o reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.myplay.activity.R;

public final class ShimmerBucketBinding extends RelativeLayoutBinding {

    /**
     * Registers only slots 5 to 8; slots 0 to 4 are outer layouts, the included layout and the
     * blur view, which have no entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    public ShimmerBucketBinding(View rootView, DataBindingComponent c) {
        // 9 is one more than the highest index, 8, so slots 0 to 8 exist.
        this(rootView, c, u(c, rootView, 9, null, viewIds));
    }

    private ShimmerBucketBinding(View view, DataBindingComponent c, Object[] objArr) {
        // Slot 2 is cast to RelativeLayout before the superclass constructor runs, so a different
        // type throws there.
        super(c, view, (RelativeLayout) objArr[2]);
        // Each cast throws ClassCastException on a wrong widget type; a null slot passes.
        ImageView backImage = (ImageView) objArr[7];
        RelativeLayout relativeLayout = (RelativeLayout) objArr[2];
        RecyclerView bucketList = (RecyclerView) objArr[6];
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) objArr[5];
        TextView heading = (TextView) objArr[8];
        // -1 is replaced by 1 once p runs; the two setTag calls that follow clear the tags of the
        // layouts in slots 0 and 1.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        // Slot 3 holds the included layout; when it is null the whole child check below is
        // skipped.
        Object obj = objArr[3];
        // Breaking to this label jumps past the throw, so construction continues only when every
        // required child was found.
        included:
        if (obj != null) {
            View includedView = (View) obj;
            // every required child of the included layout has to be present
            int id;
            // A break out of this block lands on the throw below. For example, if view1 and view10
            // are found but view11 is not, id is R.id.view11 when the throw runs.
            missing: {
                id = R.id.view1;
                // Only a null result counts as missing; the found view itself is not kept.
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view10;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view11;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view12;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view13;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view14;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view15;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view16;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view17;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view18;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view19;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                // IDs are checked in name order as text, so view2 comes after view19 and view20
                // after view2.
                id = R.id.view2;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view20;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view3;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view4;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view5;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view6;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view7;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                id = R.id.view8;
                if (ViewFinder.findChildViewById(includedView, id) == null) {
                    break missing;
                }
                // The included view must be a ConstraintLayout; any other type throws
                // ClassCastException here even when every child was found.
                ConstraintLayout includedRoot = (ConstraintLayout) includedView;
                break included;
            }
            // getResourceName turns the integer ID into its resource name, so the message shows
            // which child is absent.
            String resourceName = includedView.getResources().getResourceName(id);
            // Thrown as a NullPointerException; nothing below runs, so the view is never tagged
            // with this binding.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Slot 4 is optional: a null slot skips validation, and a non-null one must be a
        // CustomBlurView or bind throws.
        Object obj2 = objArr[4];
        if (obj2 != null) {
            BlurViewBinder2.bind((View) obj2);
        }

        // root is inherited, not assigned in this file; only its tag is cleared before the passed
        // view is tagged with this binding.
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            // Nonzero means dirty: true after construction until h sets the flag to 0.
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
        // v is called after the lock is released.
        v();
    }

    static {
        // Slots 5 to 8 match the shimmer layout, RecyclerView, back image and heading cast in the
        // private constructor.
        viewIds.put(R.id.shimmerLayout, 5);
        viewIds.put(R.id.rvBucketItem, 6);
        viewIds.put(R.id.img_back, 7);
        viewIds.put(R.id.tvHeading, 8);
    }
}
