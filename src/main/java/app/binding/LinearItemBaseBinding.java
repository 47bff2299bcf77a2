package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base whose only field is the linear root view.
 */
public abstract class LinearItemBaseBinding extends ViewDataBinding {
    public final LinearLayout root;

    public LinearItemBaseBinding(Object bindingComponent, View root, LinearLayout root2) {
        super(0, root, bindingComponent);
        this.root = root2;
    }
}
