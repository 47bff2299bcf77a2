/*
 * Abstract base that keeps a plain LinearLayout root; ItemViewBinding fills it from mapBindings
 * slot 0, and 0 is passed to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearItemBaseBinding extends VariableFreeBinding {
    public final LinearLayout root;

    public LinearItemBaseBinding(Object bindingComponent, View root, LinearLayout root2) {
        super(bindingComponent, root, 0);
        this.root = root2;
    }
}
