/*
 * Binds a language list row with a LinearLayoutCompat root, handed to LinearCompatSimpleBinding as
 * rootLayout. The constructor maps seven slots by the id table below, then clears the root tag,
 * registers on the root, and calls invalidateAll. executeBindings then only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class LanguageItemBinding3 extends LinearCompatSimpleBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public LanguageItemBinding3(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // The size 7 must exceed the highest index in viewsWithIds, here 6, or mapBindings has no
        // slot for that view.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, viewsWithIds));
    }

    private LanguageItemBinding3(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.rootLayout.setTag(null);
        // Storing this under the dataBinding key is what lets the binding be found again from the
        // root view.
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
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivParent, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvLang, 6);
    }
}
