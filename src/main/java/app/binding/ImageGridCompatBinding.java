/*
 * Abstract base for bindings rooted at a LinearLayoutCompat: a subclass finds the root view and
 * passes it in, and it is kept as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridCompatBinding extends VariableFreeBinding {
    public final LinearLayoutCompat rootLayout;

    public ImageGridCompatBinding(Object _bindingComponent, View _root, LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
