/*
 * Forwards the component and view with a fixed 0 and stores the RelativeLayout it receives as the
 * public, final root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends VariableFreeBinding {

    public final RelativeLayout root;

    public RelativeLayoutBinding(Object bindingComponent, View view, RelativeLayout rlRoot) {
        super(bindingComponent, view, 0);

        root = rlRoot;
    }
}
