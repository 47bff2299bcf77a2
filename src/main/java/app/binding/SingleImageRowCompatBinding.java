package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for single-image row layouts whose root is a LinearLayoutCompat; no observable fields are
 * declared.
 */
public abstract class SingleImageRowCompatBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public SingleImageRowCompatBinding(Object _bindingComponent, View _root, LinearLayoutCompat rootLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
