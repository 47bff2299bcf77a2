/*
 * Abstract base holding a ConstraintLayout root; unlike its siblings its constructor takes the
 * outer view first and the component last.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding extends VariableFreeBinding {
    public final ConstraintLayout root;

    public ConstraintRootBinding(View _root, ConstraintLayout root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
