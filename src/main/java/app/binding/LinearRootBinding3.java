/*
 * Abstract base for bindings rooted at a plain LinearLayout, which a subclass finds and passes in
 * to be kept as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding3 extends VariableFreeBinding {
    public final LinearLayout rootLayout;

    public LinearRootBinding3(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
