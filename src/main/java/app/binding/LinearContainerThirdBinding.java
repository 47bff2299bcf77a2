/*
 * Base binding that stores the LinearLayoutCompat its subclass supplies in the final field
 * rootLayout and passes 0 to the superclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerThirdBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearContainerThirdBinding(Object obj, View view, LinearLayoutCompat llc) {
        super(obj, view, 0);
        this.rootLayout = llc;
    }
}
