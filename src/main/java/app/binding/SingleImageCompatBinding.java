/*
 * Abstract base that keeps the LinearLayoutCompat a subclass finds as its root, exposed as the
 * public final rootLayout field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageCompatBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public SingleImageCompatBinding(Object bindingComponent, View view, LinearLayoutCompat rootLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
    }
}
