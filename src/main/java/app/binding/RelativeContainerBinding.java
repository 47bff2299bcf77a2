package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public RelativeContainerBinding(Object component, View view,
                                    RelativeLayout root) {
        // Zero observable slots; only the RelativeLayout root is recorded.
        super(0, view, component);
        this.root = root;
    }

}
