package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * The field root takes root2, and the parameter root goes to the superclass.
 */
public abstract class LinearRootOnlyBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public LinearRootOnlyBinding(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(bindingComponent, root, 0);
        this.root=root2;
    }
}
