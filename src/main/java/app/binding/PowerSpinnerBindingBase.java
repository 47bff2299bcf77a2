/*
 * Abstract binding base for a spinner layout; keeps the given LinearLayoutCompat as a final public
 * root and calls VariableFreeBinding with 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PowerSpinnerBindingBase extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public PowerSpinnerBindingBase(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        this.root = linearLayoutCompat;
    }
}
