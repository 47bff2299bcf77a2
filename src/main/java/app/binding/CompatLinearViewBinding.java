/*
 * Abstract binding base that holds a LinearLayoutCompat root, forwarding the component and outer
 * view to VariableFreeBinding with 0 as the third argument.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatLinearViewBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public CompatLinearViewBinding(Object _bindingComponent, View _root, LinearLayoutCompat root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
