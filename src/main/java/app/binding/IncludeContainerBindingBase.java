/*
 * Base for a container binding that holds a ResourceBindingBase for a nested layout plus a
 * RelativeLayout. It passes VariableFreeBinding a count of 1 where its sibling bases pass 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeContainerBindingBase extends VariableFreeBinding {
    public final ResourceBindingBase resourceBinding;
    public final RelativeLayout containerLayout;

    public IncludeContainerBindingBase(Object _bindingComponent, View _root,
                                          ResourceBindingBase resourceBinding,
                                          RelativeLayout containerLayout) {
        super(_bindingComponent, _root, 1);
        this.resourceBinding = resourceBinding;
        this.containerLayout = containerLayout;
    }
}
