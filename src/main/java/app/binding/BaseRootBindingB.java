/*
 * Abstract binding base with the same shape as BaseRootBindingA: its root field keeps the third
 * constructor argument, while the superclass receives the other root view and a fixed 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRootBindingB extends VariableFreeBinding {

    public final View root;
    public BaseRootBindingB(Object bindingComponent, View root, View view) {
        super(bindingComponent, root, 0);
        this.root = view;
    }
}
