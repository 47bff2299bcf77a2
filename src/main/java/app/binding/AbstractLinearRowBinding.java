/*
 * Abstract binding base that keeps one LinearLayoutCompat, supplied by the subclass, as the public
 * final field root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearRowBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    /**
     * CircularStatusItemBinding2 passes its slot 0 view from mapBindings as root here.
     */
    public AbstractLinearRowBinding(Object bindingComponent, View view, LinearLayoutCompat root) {
        super(bindingComponent, view, 0);
        this.root = root;
    }


}
