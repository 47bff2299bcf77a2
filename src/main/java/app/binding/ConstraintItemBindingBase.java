package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings whose root view is a ConstraintLayout, exposed as rootLayout.
 */
public abstract class ConstraintItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from the other bases: the root view comes before the binding
     * component.
     */
    public ConstraintItemBindingBase(View _root, ConstraintLayout rootLayout,
                                        Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
