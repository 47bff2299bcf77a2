/*
 * Abstract binding base that keeps one RelativeLayout, supplied by the subclass, as the public
 * final field layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeRowBinding extends VariableFreeBinding {

    public final RelativeLayout layout;

    /**
     * RelativeRowItemBinding passes its slot 0 view from mapBindings as layout here.
     */
    public AbstractRelativeRowBinding(Object bindingComponent, View view, RelativeLayout layout) {
        super(bindingComponent, view, 0);
        this.layout = layout;
    }

}
