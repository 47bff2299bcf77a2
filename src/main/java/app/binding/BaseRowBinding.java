/*
 * Keeps the row's top LinearLayoutCompat in a public final field and passes 0 as the third
 * constructor argument to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRowBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public BaseRowBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
