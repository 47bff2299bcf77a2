/*
 * Abstract binding base that keeps a ConstraintLayout root plus a separate separatorView, and
 * passes the component and outer view to VariableFreeBinding with 0 as the third argument.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintViewBinding extends VariableFreeBinding {
    public final ConstraintLayout root;
    public final View separatorView;

    public ConstraintViewBinding(Object _bindingComponent, View _root, ConstraintLayout root, View separatorView) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.separatorView = separatorView;
    }
}
