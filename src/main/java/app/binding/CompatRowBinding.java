/*
 * Abstract binding base holding a LinearLayoutCompat root as a final field; its constructor
 * forwards the component and view with a count of 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatRowBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public CompatRowBinding(Object component, View view,
                            LinearLayoutCompat root) {
        super(component, view, 0);
        this.root = root;
    }

}
