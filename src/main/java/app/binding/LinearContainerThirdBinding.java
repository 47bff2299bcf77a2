package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Another base of the same shape as the two linear containers.
 */
public abstract class LinearContainerThirdBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    /**
     * llc is stored unchanged as rootLayout.
     */
    public LinearContainerThirdBinding(Object obj, View view, LinearLayoutCompat llc) {
        super(0, view, obj);
        this.rootLayout = llc;
    }
}
