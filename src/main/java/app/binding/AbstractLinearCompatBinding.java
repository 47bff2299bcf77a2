/*
 * Abstract binding base that keeps one LinearLayoutCompat, supplied by the caller, as the public
 * final field root, set once after the super call.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearCompatBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public AbstractLinearCompatBinding(Object bindingComponent, View view, LinearLayoutCompat root) {
        super(bindingComponent, view, 0);
        this.root = root;
    }
}
