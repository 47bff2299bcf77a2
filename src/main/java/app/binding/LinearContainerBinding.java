/*
 * Base binding storing a subclass-supplied LinearLayoutCompat as rootLayout; like its sibling
 * bases it passes 0 as the superclass's third argument.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearContainerBinding(Object obj, View view, LinearLayoutCompat llc) {
        super(obj, view, 0);
        this.rootLayout = llc;
    }
}
