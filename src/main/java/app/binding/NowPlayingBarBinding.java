/*
 * Binds the now-playing bar. Views are mapped into a seven-slot array, and three of them are
 * handed to BaseNowPlayingBinding as its image, subtitle and title fields. The dirty flag starts
 * at -1, is set to 1 by invalidateAll in the constructor together with a rebind request, and is
 * cleared by executeBindings, which sets no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class NowPlayingBarBinding extends BaseNowPlayingBinding {
  public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public NowPlayingBarBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, null, viewIdIndex));
    }
  
    private NowPlayingBarBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
                                 @NonNull Object[] bindings) {
        // Slots follow viewIdIndex: 3 is ivNowPlay, 5 is tvNowSubTitle and 4 is tvNowTitle, so 5
        // is passed before 4 to match the base constructor's image, subtitle, title order;
        // swapping them would put the title view in the subtitle field.
        super(component, root, (com.google.android.material.imageview.ShapeableImageView) bindings[3],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
    
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tvNowPlaying, 1);
        viewIdIndex.put(R.id.llNowPlaying, 2);
        viewIdIndex.put(R.id.ivNowPlay, 3);
        viewIdIndex.put(R.id.tvNowTitle, 4);
        viewIdIndex.put(R.id.tvNowSubTitle, 5);
        viewIdIndex.put(R.id.tvUpNext, 6);
    }
  
}
