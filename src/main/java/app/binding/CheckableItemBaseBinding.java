/*
 * Abstract base for checkable item rows that keeps a container, an icon and a label view, each set
 * once from the constructor, with 0 passed to VariableFreeBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBaseBinding extends VariableFreeBinding {
    public final LinearLayoutCompat container;
    public final AppCompatImageView icon;
    public final TextView label;

    /**
     * Parameters come in the order icon, container, label, which differs from the field order;
     * TickItemBinding3 passes its slots by this position.
     */
    public CheckableItemBaseBinding(Object bindingComponent, View root, AppCompatImageView icon2, LinearLayoutCompat container2, TextView label2) {
        super(bindingComponent, root, 0);
        this.icon = icon2;
        this.container = container2;
        this.label = label2;
    }
}
