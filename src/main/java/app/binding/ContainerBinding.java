package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base that keeps the linear layout root as its single field.
 */
public abstract class ContainerBinding extends ViewDataBinding {
    public final LinearLayoutCompat root;

    public ContainerBinding(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(0, root, bindingComponent);
        this.root = root2;
    }
}
