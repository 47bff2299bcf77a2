/*
 * Abstract binding base that stores a LinearLayoutCompat as its public root and passes 0 as the
 * third argument to VariableFreeBinding's constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public ContentBindingBase(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        this.root = linearLayoutCompat;
    }
}
