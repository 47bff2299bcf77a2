/*
 * Base class for RelativeLayout-rooted bindings that stores the root in layout and forwards the
 * component, view and 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding2 extends VariableFreeBinding {

    public final RelativeLayout layout;

    public RelativeLayoutBinding2(Object bindingComponent, View view, RelativeLayout relativeLayout) {
        super(bindingComponent, view, 0);
        layout = relativeLayout;
    }
}
