/*
 * Base for bindings whose root is a LinearLayoutCompat, stored in linearLayout; the component,
 * view and 0 are passed up to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatContentBinding extends VariableFreeBinding {

    public final LinearLayoutCompat linearLayout;

    public CompatContentBinding(Object bindingComponent, View view, LinearLayoutCompat linearLayout) {
        super(bindingComponent, view, 0);
        this.linearLayout = linearLayout;
    }
}
