/*
 * Base for bindings rooted in a CardView: it keeps that root in cardView and passes the component,
 * view and 0 up to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends VariableFreeBinding {

    public final CardView cardView;

    public CardBinding(Object bindingComponent, View view, CardView cardView) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
    }
}
