/*
 * Abstract base, extended by CircleItemBinding, that stores a RelativeLayout root in a final field
 * and passes 0 upward.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends VariableFreeBinding {

    public final RelativeLayout root;

    public RelativeItemBinding(Object component, View view,
                               RelativeLayout root) {
        super(component, view, 0);
        this.root = root;
    }

}
