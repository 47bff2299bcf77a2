/*
 * Abstract base that forwards the component and the root view to its superclass and keeps the
 * passed constraint layout as the final rootLayout, which NoContentBinding later clears the tag
 * on.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoContentBaseBinding extends VariableFreeBinding{
    @NonNull
    public final ConstraintLayout rootLayout;


    public NoContentBaseBinding(Object bindingComponent, View root, ConstraintLayout rootlayout) {
        super(bindingComponent, root, 0);
        this.rootLayout=rootlayout;
    }


}
