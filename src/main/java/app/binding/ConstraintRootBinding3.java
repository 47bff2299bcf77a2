package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts whose root is a ConstraintLayout; declares zero observable fields to
 * ViewDataBinding.
 */
public abstract class ConstraintRootBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding3(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
