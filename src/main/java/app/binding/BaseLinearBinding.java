/*
 * Stores a LinearLayoutCompat handed in by a subclass as the public root field, and passes the
 * other two arguments plus zero to the superclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;
    
    public BaseLinearBinding(final Object o, final View view, final LinearLayoutCompat root) {
        super(o, view, 0);
        this.root = root;
    }
}
