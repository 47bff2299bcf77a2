/*
 * Abstract binding base that passes the view and a zero to its parent and stores a separate view
 * as root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for binding
 */
public abstract class RowAdapter extends VariableFreeBinding {
    public final View root;

    public RowAdapter(Object bindingComponent, View root, View adapter) {
        super(bindingComponent, root, 0);
        this.root = adapter;
    }
}
