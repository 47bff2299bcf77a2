/*
 * Base for bindings whose root is a ConstraintLayout; it stores that root as rootLayout and passes
 * the component and view to VariableFreeBinding with a count of 0.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintItemBindingBase extends VariableFreeBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintItemBindingBase(View _root, ConstraintLayout rootLayout,
                                        Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
