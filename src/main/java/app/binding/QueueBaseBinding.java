/*
 * Base for the queue screen binding: it stores the included ResourceBindingBase plus two
 * RelativeLayouts, contentLayout and rootLayout, and passes 1 to the superclass as its third
 * argument, as the progress base does.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class QueueBaseBinding extends VariableFreeBinding {
    public final ResourceBindingBase includedBinding;
    public final RelativeLayout contentLayout;
    public final RelativeLayout rootLayout;

    public QueueBaseBinding(Object obj, View view, ResourceBindingBase resourceBindingBase, RelativeLayout rl, RelativeLayout rl2) {
        super(obj, view, 1);
        this.includedBinding = resourceBindingBase;
        this.contentLayout = rl;
        this.rootLayout = rl2;
    }
}
