package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a RelativeLayout root, separate from RelativeBaseBinding.
 */
public abstract class RelativeContainerBinding2 extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    /**
     * rl is stored as rootLayout.
     */
    public RelativeContainerBinding2(Object obj, View view, RelativeLayout rl) {
        super(0, view, obj);
        this.rootLayout = rl;
    }
}
