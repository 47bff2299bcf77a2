/*
 * Binds a search header screen from eight view slots filled by mapBindings. Slot 1 is the shimmer
 * layout given to the superclass, slot 3 is an included header that must hold fifteen listed child
 * views, and slots 4 to 6 are included placeholder layouts bound through their own bind methods.
 * The constructor checks the header first, then clears tags, binds the placeholders, tags the root
 * with this binding and calls invalidateAll. After that, three synchronized methods track one
 * pending-rebind flag, which executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.ui.main.view.fragment.ViewFinder;
import com.ixtania.music.utils.customview.blurview.CustomBlurView;
import com.ixtania.myplay.activity.R;

public final class FragmentSearchHeaderBinding extends BaseShimmerBinding {
    /**
     * Only slots 3 and 7 are found by ID here; any slot mapBindings leaves unfilled stays null.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    /**
     * -1 sets every bit, so a new binding reads as pending; invalidateAll sets it to 1 and
     * executeBindings to 0.
     */
    public long dirtyFlags = -1L;
    
    public FragmentSearchHeaderBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, FragmentSearchHeaderBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices and by the included layouts.
    private FragmentSearchHeaderBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        // Slot 1 must be a ShimmerFrameLayout for the superclass; a view of another type fails the
        // cast with ClassCastException.
        super(bindingComponent, root, (ShimmerFrameLayout)views[1]);
        // The included header has to contain all of these views.
        verifyHeader: {
            final Object header = views[3];
            // Without a header at slot 3 the checks are skipped and construction goes on.
            if (header == null) {
                break verifyHeader;
            }
            final View headerView = (View)header;
            int missingId;
            // Each check records its ID in missingId and breaks to the throw when the lookup
            // returns null, so checking stops at the first gap; a header lacking both etSearch and
            // tvCount reports only etSearch.
            missing: {
                missingId = R.id.blurView;
                if ((CustomBlurView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.cardSearch;
                if ((CardView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.dash_gold;
                if ((AppCompatImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.etSearch;
                if ((AppCompatEditText)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivCoin;
                if ((AppCompatImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivLogo;
                if ((AppCompatImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivMenuCount;
                if ((RelativeLayout)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivNotification;
                if ((AppCompatImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivSearch;
                if ((AppCompatImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.ivUserPersonalImage;
                if ((ShapeableImageView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.layoutHeaderWin;
                if ((RelativeLayout)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                // The header root must be a RelativeLayout; this cast runs only after the first
                // eleven lookups succeed.
                final RelativeLayout headerRoot = (RelativeLayout)headerView;
                missingId = R.id.rlNotification;
                if ((RelativeLayout)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.rlSearch;
                if ((LinearLayoutCompat)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.tvCoinCount;
                if ((TextView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                missingId = R.id.tvCount;
                if ((AppCompatTextView)ViewFinder.findChildViewById(headerView, missingId) == null) {
                    break missing;
                }
                // All fifteen children were found, so leave the outer block and skip the throw.
                break verifyHeader;
            }
            // The message carries the full resource name of the first missing ID.
            final String resourceName = headerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView comingSoon = (TextView)views[7];
        // Clears the plain tags on the shimmer layout, the root RelativeLayout at slot 0 and the
        // LinearLayout at slot 2.
        this.shimmerLayout.setTag((Object)null);
        ((RelativeLayout)views[0]).setTag((Object)null);
        // Placeholder includes are optional: slots 4 and 5 are bound as rows and slot 6 as a
        // block, each only when present.
        final Object firstRow = views[4];
        if (firstRow != null) {
            PlaceholderRowBinding.bind((View)firstRow);
        }
        ((LinearLayout)views[2]).setTag((Object)null);
        final Object secondRow = views[5];
        if (secondRow != null) {
            PlaceholderRowBinding.bind((View)secondRow);
        }
        final Object block = views[6];
        if (block != null) {
            PlaceholderBlockBinding.bind((View)block);
        }
        // The keyed R.id.dataBinding tag lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing the flag makes hasPendingBindings false until
            // the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        // The lock covers only the flag; requestRebind runs after it is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.header, 3);
        viewIndices.put(R.id.tvCommingSoon, 7);
    }
}
