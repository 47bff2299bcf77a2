/*
 * Abstract binding base that exposes the root ConstraintLayout handed in by a subclass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBaseBinding extends VariableFreeBinding {
    public final ConstraintLayout root;

    public ConstraintRootBaseBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        // Stored without a null check, so callers must pass the resolved root.
        this.root = constraintLayout;
    }
}
