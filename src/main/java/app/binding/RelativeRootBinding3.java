package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts whose root is a RelativeLayout; zero observable fields are declared.
 */
public abstract class RelativeRootBinding3 extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public RelativeRootBinding3(Object _bindingComponent, View _root, RelativeLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
