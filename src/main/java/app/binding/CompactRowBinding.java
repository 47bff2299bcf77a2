/*
 * Base for compact rows such as TrackCompactBinding; keeps the row's top LinearLayoutCompat as
 * rootLayout and passes 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompactRowBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public CompactRowBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
