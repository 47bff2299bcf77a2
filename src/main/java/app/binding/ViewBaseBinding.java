/*
 * Base binding that keeps a second View as rootView and passes 0 to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends VariableFreeBinding {
    public final View rootView;

    public ViewBaseBinding(Object obj, View view, View view2) {
        super(obj, view, 0);
        this.rootView = view2;
    }
}
