/*
 * Binds a song row through MultiViewBinding, which receives eight views: delete, song image and
 * status icons, the LinearLayoutCompat root, the song layout, and header, subtitle and title text.
 * The constructor maps 8 slots, clears linearContent's tag, registers on the root and requests a
 * rebind. executeBindings has no variables and only zeroes dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class SongRowBinding extends MultiViewBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public SongRowBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewsWithIds));
    }

    private SongRowBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        // Arguments follow MultiViewBinding's order, not slot order: slots 7, 3, 2, 0, 4, 1, 6, 5
        // hold ivDelete, ivSong, ivStatus, the root, llSong, tvHeaderTitle, tvSubTitle and
        // tvTitle.
        super(_bindingComponent, root, (ImageView) bindings[7], (ShapeableImageView) bindings[3], (ImageView) bindings[2], (LinearLayoutCompat) bindings[0], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        this.linearContent.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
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
        // Slot numbers here must match the indices read in the constructor; changing one without
        // the other casts the wrong view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvHeaderTitle, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivStatus, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivSong, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.llSong, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 6);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivDelete, 7);
    }
}
