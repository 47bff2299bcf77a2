package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * The field root takes root2, and the parameter root goes to the superclass.
 */
public abstract class LinearRootOnlyBinding extends ViewDataBinding {

    public final LinearLayoutCompat root;

    public LinearRootOnlyBinding(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(0, root,bindingComponent);
        this.root=root2;
    }
}
