/*
 * Abstract binding base that holds one LinearLayoutCompat root, set once, and hands 0 to
 * VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public ContainerBinding(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(bindingComponent, root, 0);
        this.root = root2;
    }
}
