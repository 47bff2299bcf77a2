/*
 * Base for rating-row bindings; it stores the LinearLayoutCompat root as rootLayout and forwards
 * component and root to VariableFreeBinding with count 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBindingBase extends VariableFreeBinding {
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public RatingBindingBase(Object _bindingComponent, View _root,
                                androidx.appcompat.widget.LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
