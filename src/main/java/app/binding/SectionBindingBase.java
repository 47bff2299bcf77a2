/*
 * Abstract section binding base; its constructor forwards the binding component and view to
 * VariableFreeBinding with 0, then stores the LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SectionBindingBase extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public SectionBindingBase(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        this.root = linearLayoutCompat;
    }
}
