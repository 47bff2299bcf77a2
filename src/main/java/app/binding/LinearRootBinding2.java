package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * The root field holds the LinearLayoutCompat passed third, not the View given to the superclass.
 */
public abstract class LinearRootBinding2 extends ViewDataBinding {

    public final LinearLayoutCompat root;

    /**
     * The parameter named root goes to the superclass, and root2 becomes the field.
     */
    public LinearRootBinding2(Object bindingComponent, View root, LinearLayoutCompat root2) {
        super(0, root,bindingComponent);
        this.root = root2;
    }
}
