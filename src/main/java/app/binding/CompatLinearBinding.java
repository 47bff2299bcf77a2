/*
 * Abstract binding base that stores a LinearLayoutCompat root and passes the component and outer
 * view to VariableFreeBinding, with 0 as the third argument.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatLinearBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public CompatLinearBinding(Object _bindingComponent, View _root, LinearLayoutCompat root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
