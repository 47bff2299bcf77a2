package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding2 extends ViewDataBinding {

    public final RelativeLayout layout;

    public RelativeBaseBinding2(Object bindingComponent, View view, RelativeLayout relativeLayout) {
        super(0, view, bindingComponent);
        layout = relativeLayout;
    }
}
