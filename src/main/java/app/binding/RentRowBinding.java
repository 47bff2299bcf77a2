package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for rent rows; the zero passed up means no observable fields are tracked.
 */
public abstract class RentRowBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public RentRowBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
    }
}
