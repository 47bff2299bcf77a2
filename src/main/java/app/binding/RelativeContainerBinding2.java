/*
 * Keeps the RelativeLayout its subclass passes in as the final field rootLayout, giving the
 * superclass 0 as the third argument.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBinding2 extends VariableFreeBinding {
    public final RelativeLayout rootLayout;

    public RelativeContainerBinding2(Object obj, View view, RelativeLayout rl) {
        super(obj, view, 0);
        this.rootLayout = rl;
    }
}
