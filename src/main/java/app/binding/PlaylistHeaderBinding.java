/*
 * Binds a playlist header with a title block, a switch, a more icon, an item list, a pager and its
 * indicator. The public constructor maps the root's views once into ten slots. The private one
 * hands slot 0, a linear layout, to the base and then casts slots 1 to 9 to their widget types.
 * Tagging the root with this binding and calling p() come last in the constructor, so p() runs
 * after every other step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.music.utils.customview.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PlaylistHeaderBinding extends PowerSpinnerBindingBase {

    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so o() already reports true before p() runs. p() then sets
     * it to 1 and h() sets it to 0. For example: after construction o() is true, and after h() it
     * is false.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(com.ixtania.myplay.activity.R.id.llHeaderTitle, 1);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 3);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.switchPublic, 4);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.ivMore, 5);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.rvBucketItem, 6);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.dotedView, 7);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.pager, 8);
        idIndexMap.put(com.ixtania.myplay.activity.R.id.pager_indicator, 9);

    }

    public PlaylistHeaderBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // There are ten slots: the root at 0 and the ids at 1 to 9, with the pager indicator at 9
        // as the highest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idIndexMap));
    }

    // Views are mapped once so the root layout can be handed to the base constructor.
    private PlaylistHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // the other mapped views are only type-checked here
        ConstraintLayout dotedView = (ConstraintLayout) bindings[7];
        ImageView ivMore = (ImageView) bindings[5];
        LinearLayoutCompat llHeaderTitle = (LinearLayoutCompat) bindings[1];
        ViewPager pager = (ViewPager) bindings[8];
        ScrollingPagerIndicator pager_indicator = (ScrollingPagerIndicator) bindings[9];
        RecyclerView rvBucketItem = (RecyclerView) bindings[6];
        SwitchCompat switchPublic = (SwitchCompat) bindings[4];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[3];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[2];

        // Clears the plain tag on root itself rather than on slot 0. Slot 0 was already passed to
        // the base as its layout.
        root.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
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
