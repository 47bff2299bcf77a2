/*
 * Abstract binding base that keeps the layout's LinearLayoutCompat root as a public final field
 * and passes 0 on to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends VariableFreeBinding {
    public final LinearLayoutCompat root;

    public CardContainerBinding(Object bindingComponent, View root2, LinearLayoutCompat root3) {
        super(bindingComponent, root2, 0);
        this.root = root3;
    }
}
