/*
 * Abstract base for bindings that keep no view fields; it passes the component, root view and a
 * third argument of 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBareBinding extends VariableFreeBinding {


    public AbstractBareBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

}
