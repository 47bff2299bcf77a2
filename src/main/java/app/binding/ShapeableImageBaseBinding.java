package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base binding whose root is a ShapeableImageView, kept as rootView.
 */
public abstract class ShapeableImageBaseBinding extends VariableFreeBinding {

    public final ShapeableImageView rootView;

    public ShapeableImageBaseBinding(Object bindingComponent, View root, ShapeableImageView rootObj) {
        // Passes 0 to the ViewDataBinding constructor.
        super(bindingComponent, root, 0);
        rootView = rootObj;
    }
}
