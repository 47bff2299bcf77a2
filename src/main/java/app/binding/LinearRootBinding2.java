package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * The root field holds the LinearLayoutCompat passed third, not the View given to the superclass.
 */
public abstract class LinearRootBinding2 extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    /**
     * The parameter named root goes to the superclass, and root2 becomes the field.
     */
    public LinearRootBinding2(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(bindingComponent, root, 0);
        this.root = root2;
    }
}
