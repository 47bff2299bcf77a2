/*
 * Base for bindings whose root is a RelativeLayout, held in layout; the component, view and 0 are
 * passed to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding2 extends VariableFreeBinding {

    public final RelativeLayout layout;

    public RelativeRootBinding2(Object bindingComponent, View view, RelativeLayout relativeLayout) {
        super(bindingComponent, view, 0);
        layout = relativeLayout;
    }
}
