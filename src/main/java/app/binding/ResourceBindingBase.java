/*
 * Base binding with no view fields; it forwards component and root with count 0 and sets a static
 * resourceId to 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ResourceBindingBase extends VariableFreeBinding {
    public static final int resourceId;

    public ResourceBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    static {
        resourceId = 0;
    }
}
