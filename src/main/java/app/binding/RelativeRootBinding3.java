/*
 * Abstract base for bindings rooted at a RelativeLayout, which a subclass finds and passes in to
 * be kept as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding3 extends VariableFreeBinding {
    public final RelativeLayout rootLayout;

    public RelativeRootBinding3(Object _bindingComponent, View _root, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
