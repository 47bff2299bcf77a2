package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding whose root is any View, kept as rootView.
 */
public abstract class SingleRootBinding extends VariableFreeBinding {

    public final View rootView;

    public SingleRootBinding(Object bindingComponent, View root, View rootObj) {
        // Passes 0 to the ViewDataBinding constructor.
        super(bindingComponent, root, 0);
        rootView = rootObj;
    }
}
