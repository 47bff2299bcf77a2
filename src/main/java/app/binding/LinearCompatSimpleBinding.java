/*
 * Abstract base that keeps a LinearLayoutCompat root as rootLayout. A subclass finds that root and
 * passes it to this constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearCompatSimpleBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearCompatSimpleBinding(Object _bindingComponent, View _root, LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
