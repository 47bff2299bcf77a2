package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatLinearBinding2 extends ViewDataBinding {

    public final LinearLayoutCompat linearLayout;

    public CompatLinearBinding2(Object bindingComponent, View view, LinearLayoutCompat linearLayout) {
        super(0, view, bindingComponent);
        this.linearLayout = linearLayout;
    }
}
