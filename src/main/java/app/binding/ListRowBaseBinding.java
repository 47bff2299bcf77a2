/*
 * Abstract base that forwards the component and the root view to its superclass, then keeps the
 * passed linear layout in the final rootLayout field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ListRowBaseBinding extends VariableFreeBinding{


    public final LinearLayoutCompat rootLayout;


    public ListRowBaseBinding(Object bindingComponent, View root, LinearLayoutCompat _rootLayout){
        super(bindingComponent, root, 0);

        this.rootLayout=_rootLayout;

    }

}
