/*
 * Base for bindings rooted in a RelativeLayout: the root is kept in layout, and the component,
 * view and 0 go up to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding2 extends VariableFreeBinding {

    public final RelativeLayout layout;

    public RelativeBaseBinding2(Object bindingComponent, View view, RelativeLayout relativeLayout) {
        super(bindingComponent, view, 0);
        layout = relativeLayout;
    }
}
