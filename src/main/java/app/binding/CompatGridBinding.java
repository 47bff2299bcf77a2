package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatGridBinding extends ViewDataBinding {

    public final LinearLayoutCompat root;

    public CompatGridBinding(Object component, View view,
                             LinearLayoutCompat root) {
        // Zero observable slots are reserved for this binding.
        super(0, view, component);
        this.root = root;
    }

}
