package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings whose root is a LinearLayoutCompat, stored so subclasses can reach it.
 */
public abstract class BaseLinearBinding extends ViewDataBinding {
    public final LinearLayoutCompat root;
    
    public BaseLinearBinding(final Object o, final View view, final LinearLayoutCompat root) {
        // Passes 0 as the count of observed fields, since this base tracks none.
        super(0, view, o);
        this.root = root;
    }
}
