/*
 * Abstract binding base that exposes the root LinearLayoutCompat handed in by a subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBaseBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public LinearRootBaseBinding(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        // Stored without a null check, so callers must pass the resolved root.
        this.root = linearLayoutCompat;
    }
}
