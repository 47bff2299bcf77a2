/*
 * Abstract binding base that keeps a ConstraintLayout in root; its constructor takes the component
 * last but passes it to the superclass first, along with the view and a fixed 0.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding2 extends VariableFreeBinding {

    public final ConstraintLayout root;

    public ConstraintRootBinding2(View view, ConstraintLayout constraintLayout, Object obj) {
        super(obj, view, 0);
        this.root = constraintLayout;
    }
}
