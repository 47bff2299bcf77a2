/*
 * Abstract binding base that stores a layout's RelativeLayout root in a final field and passes a
 * count of 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBinding extends VariableFreeBinding {

    public final RelativeLayout root;

    public RelativeContainerBinding(Object component, View view,
                                    RelativeLayout root) {
        super(component, view, 0);
        this.root = root;
    }

}
