/*
 * Abstract base, extended by RatingRowBinding, that stores a LinearLayoutCompat root in a final
 * field and passes a count of 0 upward.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatItemBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public CompatItemBinding(Object component, View view,
                             LinearLayoutCompat root) {
        super(component, view, 0);
        this.root = root;
    }

}
