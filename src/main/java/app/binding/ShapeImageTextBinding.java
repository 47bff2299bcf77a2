/*
 * Abstract binding base holding six widgets of an icon-and-text row. The constructor takes them in
 * a different order than the fields declare and passes the component, the view and a fixed 0 to
 * the superclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageTextBinding extends VariableFreeBinding {

    public final TextView badge;
    public final LinearLayoutCompat container;
    public final AppCompatTextView action;
    public final ShapeableImageView icon;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;


    /**
     * Parameter to field: shapeableImageView to icon, linearLayoutCompat to container,
     * appCompatTextView to title, appCompatTextView2 to subtitle, badge2 to badge,
     * appCompatTextView3 to action.
     */
    public ShapeImageTextBinding(Object bindingComponent, View root, ShapeableImageView shapeableImageView,
                                    LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView,
                                    AppCompatTextView appCompatTextView2, TextView badge2, AppCompatTextView appCompatTextView3) {

        super(bindingComponent, root, 0);
        // The action field takes the last parameter, not the first text view; swapping these would
        // show text in the wrong view.
        this.action=appCompatTextView3;
        this.badge=badge2;
        this.container= linearLayoutCompat;
        this.icon=shapeableImageView;
        this.subtitle=appCompatTextView2;
        this.title=appCompatTextView;
    }
}
