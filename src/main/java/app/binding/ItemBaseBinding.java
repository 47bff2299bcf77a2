/*
 * Base binding with no view fields; passes 0 upward as the third argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends VariableFreeBinding {

    public ItemBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
