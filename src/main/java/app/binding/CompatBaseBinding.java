package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layouts whose root is a LinearLayoutCompat. It observes no fields.
 */
public abstract class CompatBaseBinding extends ViewDataBinding {

    public final LinearLayoutCompat linearLayout;

    public CompatBaseBinding(Object bindingComponent, View view, LinearLayoutCompat linearLayout) {
        super(0, view, bindingComponent);
        this.linearLayout = linearLayout;
    }
}
