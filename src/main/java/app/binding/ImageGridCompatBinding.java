package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for image grid layouts with a LinearLayoutCompat root; declares zero observable fields.
 */
public abstract class ImageGridCompatBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public ImageGridCompatBinding(Object _bindingComponent, View _root, LinearLayoutCompat rootLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
