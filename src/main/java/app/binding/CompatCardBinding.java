package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatCardBinding extends ViewDataBinding {

    public final LinearLayoutCompat root;

    public CompatCardBinding(Object component, View view,
                             LinearLayoutCompat root) {
        // Zero observable slots are reserved; only the root view is kept.
        super(0, view, component);
        this.root = root;
    }

}
