/*
 * Abstract binding base that keeps an included resource binding and left and right RelativeLayouts
 * in final fields, passing a count of 1 to VariableFreeBinding where the single-root bases pass 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends VariableFreeBinding {

    public final ResourceBindingBase resource;

    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    public BaseContentBinding(Object bindingComponent,
                              View root, ResourceBindingBase resource,
                              RelativeLayout leftLayout, RelativeLayout rightLayout) {
        super(bindingComponent, root, 1);
        this.resource = resource;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
