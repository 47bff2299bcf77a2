/*
 * Abstract binding base that keeps one child view in its root field; the constructor hands the
 * component, the argument named root and a fixed 0 to the superclass instead.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRootBindingA extends VariableFreeBinding {

    public final View root;
    public BaseRootBindingA(Object bindingComponent, View root, View view) {
        super(bindingComponent, root, 0);
        // The root field gets the third argument, not the View parameter named root.
        this.root = view;
    }
}
