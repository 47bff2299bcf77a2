/*
 * Binds an eleven-slot song item layout. Its root LinearLayoutCompat goes to the superclass, while
 * ten child views, among them custom image and text views, are cast from their slots. After the
 * root is tagged with this binding, invalidateAll sets a pending flag and requests a rebind.
 * executeBindings clears the flag and writes nothing to views, and hasPendingBindings reports
 * whether the flag is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.ShowMoreTextView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;
import com.ixtania.myplay.activity.R;

public final class ItemPlaylistSongBinding extends BaseContainerBinding {
    /**
     * The IDs map to slots 1 to 10; together with root slot 0 they make up the eleven slots
     * requested from mapBindings.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    /**
     * -1 marks every bit dirty, so the binding already counts as pending before the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    
    public ItemPlaylistSongBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, ItemPlaylistSongBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemPlaylistSongBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat)views[0]);
        // A cast on a null slot passes, but a view of the wrong type, such as a plain ImageView at
        // slot 5, throws ClassCastException.
        final FontAwesomeImageView download = (FontAwesomeImageView)views[5];
        final FontAwesomeImageView play = (FontAwesomeImageView)views[9];
        final AppCompatImageView play1 = (AppCompatImageView)views[2];
        final ShapeableImageView userImage = (ShapeableImageView)views[1];
        final ProgressBar songProgress = (ProgressBar)views[10];
        final RelativeLayout descLayout = (RelativeLayout)views[6];
        final TextView subTitle = (TextView)views[4];
        final ShowMoreTextView subTitle2 = (ShowMoreTextView)views[7];
        final TextView time = (TextView)views[8];
        final TextView title = (TextView)views[3];
        // Clears the plain tag on the root layout; the binding itself is stored under the separate
        // R.id.dataBinding key.
        this.rootLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.ivUserImage, 1);
        viewIndices.put(R.id.ivPlay1, 2);
        viewIndices.put(R.id.tvTitle, 3);
        viewIndices.put(R.id.tvSubTitle, 4);
        viewIndices.put(R.id.ivDownload, 5);
        viewIndices.put(R.id.rlDesc, 6);
        viewIndices.put(R.id.tvSubTitle2, 7);
        viewIndices.put(R.id.tvTime, 8);
        viewIndices.put(R.id.ivPlay, 9);
        viewIndices.put(R.id.pbSong, 10);
    }
}
