package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields of its own.
 */
public abstract class ResourceBindingBase extends ViewDataBinding {
    public static final int resourceId;

    public ResourceBindingBase(Object _bindingComponent, View _root) {
        super(0, _root, _bindingComponent);
    }

    static {
        // resourceId is fixed at 0 and is never reassigned.
        resourceId = 0;
    }
}
