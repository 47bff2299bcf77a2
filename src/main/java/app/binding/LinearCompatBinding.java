/*
 * Abstract base for bindings whose root is a LinearLayoutCompat, which a subclass locates and
 * passes in to be kept as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearCompatBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearCompatBinding(Object _bindingComponent, View _root, LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
