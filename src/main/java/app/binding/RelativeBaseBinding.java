/*
 * Base binding that stores a subclass-supplied RelativeLayout as rootLayout and passes 0 as the
 * superclass's third argument.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends VariableFreeBinding {
    public final RelativeLayout rootLayout;

    public RelativeBaseBinding(Object obj, View view, RelativeLayout rl) {
        super(obj, view, 0);
        this.rootLayout = rl;
    }
}
