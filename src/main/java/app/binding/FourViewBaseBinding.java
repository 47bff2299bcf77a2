package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps three plain views and one RelativeLayout, each passed in by the
 * subclass.
 */
public abstract class FourViewBaseBinding extends VariableFreeBinding {

    public final View topView;
    public final View middleView;
    public final View bottomView;
    public final RelativeLayout contentLayout;

    public FourViewBaseBinding(Object bindingComponent, View root, View topViewObj, View middleViewObj, View bottomViewObj, RelativeLayout contentLayoutObj) {
        // Passes 0 to the ViewDataBinding constructor; the four views are then stored as given.
        super(bindingComponent, root, 0);
        topView = topViewObj;
        middleView = middleViewObj;
        bottomView = bottomViewObj;
        contentLayout = contentLayoutObj;
    }
}
