package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps a LinearLayoutCompat root and a divider view. Both are set once and are final.
 */
public abstract class LinearDividerBinding extends VariableFreeBinding {

    public final View divider;
    public final LinearLayoutCompat root;


    /**
     * The superclass receives the first View; linearLayoutCompat and view fill root and divider.
     */
    public LinearDividerBinding(Object bindingComponent, View root, LinearLayoutCompat linearLayoutCompat, View view) {
        super(bindingComponent, root, 0);
        this.root = linearLayoutCompat;
        this.divider = view;
    }
}
