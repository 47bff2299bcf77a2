/*
 * Abstract binding base that passes the view and a zero to its parent and keeps a separate
 * LinearLayoutCompat as root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatViewBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public CompatViewBinding(Object bindingComponent, View root, LinearLayoutCompat adapter) {
        super(bindingComponent, root, 0);
        this.root = adapter;
    }
}
