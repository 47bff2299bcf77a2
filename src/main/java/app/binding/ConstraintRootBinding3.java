/*
 * Abstract base for bindings whose layout root is a ConstraintLayout: a subclass finds that root
 * view and passes it in, and it is kept as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding3 extends VariableFreeBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding3(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
