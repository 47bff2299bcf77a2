/*
 * Abstract binding base exposing three views of one layout: an image icon, a LinearLayoutCompat
 * container and a title TextView. Its constructor stores all three after passing the component and
 * outer view to VariableFreeBinding with 0 as the third argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends VariableFreeBinding {
    public final AppCompatImageView icon;
    public final LinearLayoutCompat linearRoot;
    public final TextView titleView;

    public ImageTextBaseBinding(Object _bindingComponent, View _root, AppCompatImageView icon, LinearLayoutCompat linearRoot, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.linearRoot = linearRoot;
        this.titleView = titleView;
    }
}
