/*
 * Abstract binding base that keeps a ConstraintLayout root and forwards the component and outer
 * view to VariableFreeBinding, passing 0 as the third argument.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends VariableFreeBinding {
    public final ConstraintLayout root;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
