/*
 * Abstract binding base that keeps one RelativeLayout, supplied by the subclass, as the public
 * final field layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeBlurBinding extends VariableFreeBinding {

    public final RelativeLayout layout;

    /**
     * BlurArtworkBinding passes its slot 0 view from mapBindings, and then clears that view's tag
     * through this field.
     */
    public AbstractRelativeBlurBinding(Object bindingComponent, View view, RelativeLayout layout) {
        super(bindingComponent, view, 0);
        this.layout = layout;
    }

}
