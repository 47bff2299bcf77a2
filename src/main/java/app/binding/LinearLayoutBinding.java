/*
 * Passes the component and view up with a fixed 0 and keeps the given layout as root;
 * ImageTitleItemBinding supplies that layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public LinearLayoutBinding(Object bindingComponent, View view, LinearLayoutCompat llRoot) {
        super(bindingComponent, view, 0);

        root = llRoot;
    }
}
