/*
 * Abstract binding base that keeps a RelativeLayout in root and passes the component, the other
 * root view and a fixed 0 to the superclass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding extends VariableFreeBinding {

    public final RelativeLayout root;
    public RelativeRootBinding(Object bindingComponent, View root, RelativeLayout root2) {
        super(bindingComponent, root, 0);
        this.root = root2;
    }
}
