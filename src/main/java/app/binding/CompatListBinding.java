/*
 * Abstract binding base that stores a layout's LinearLayoutCompat root in a final field and passes
 * a count of 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatListBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public CompatListBinding(Object component, View view,
                             LinearLayoutCompat root) {
        super(component, view, 0);
        this.root = root;
    }

}
