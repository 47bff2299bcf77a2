/*
 * Abstract base that forwards the component and the root view to its superclass, then keeps the
 * linear layout a subclass passes in as the final rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ListCardBaseBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;


    public ListCardBaseBinding(Object bindingComponent, View root, LinearLayoutCompat root1) {
        super(bindingComponent, root, 0);

        this.rootLayout=root1;
    }


}
