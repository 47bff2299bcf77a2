/*
 * Base extending VariableFreeBinding that stores its LinearLayoutCompat root in rootView,
 * forwarding the component and root view with a third argument of 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatFrameBinding extends VariableFreeBinding {

    public final LinearLayoutCompat rootView;

    public CompatFrameBinding(Object bindingComponent, View root, LinearLayoutCompat rootObj) {
        super(bindingComponent, root, 0);
        rootView = rootObj;
    }
}
