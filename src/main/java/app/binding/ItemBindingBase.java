/*
 * Abstract item binding base holding a final LinearLayoutCompat root, assigned once in the
 * constructor after delegating to VariableFreeBinding with 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public ItemBindingBase(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        this.root = linearLayoutCompat;
    }
}
