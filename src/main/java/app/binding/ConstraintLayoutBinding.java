/*
 * Passes the component and view to its superclass with a fixed 0 and keeps the given
 * ConstraintLayout as the public, final root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends VariableFreeBinding {

    public final ConstraintLayout root;

    public ConstraintLayoutBinding(Object bindingComponent, View view, ConstraintLayout clRoot) {
        super(bindingComponent, view, 0);

        root = clRoot;
    }
}
