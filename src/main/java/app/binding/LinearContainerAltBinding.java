/*
 * Base binding that keeps the LinearLayoutCompat handed in by its subclass as rootLayout and
 * passes 0 to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerAltBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearContainerAltBinding(Object obj, View view, LinearLayoutCompat llc) {
        super(obj, view, 0);
        this.rootLayout = llc;
    }
}
