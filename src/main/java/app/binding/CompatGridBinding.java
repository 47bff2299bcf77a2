/*
 * Abstract base, extended by LanguageTitleBinding, that stores a LinearLayoutCompat root in a
 * final field and hands VariableFreeBinding a count of 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatGridBinding extends VariableFreeBinding {

    public final LinearLayoutCompat root;

    public CompatGridBinding(Object component, View view,
                             LinearLayoutCompat root) {
        super(component, view, 0);
        this.root = root;
    }

}
