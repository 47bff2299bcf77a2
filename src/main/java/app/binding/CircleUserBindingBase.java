/*
 * Holds the views shared by circle-user card bindings as final public fields, set once from the
 * mapped array a subclass passes in. It forwards the binding component and root to
 * VariableFreeBinding with a count of 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleUserBindingBase extends VariableFreeBinding {
    public final CircleImageView userImage;
    public final androidx.appcompat.widget.LinearLayoutCompat mainLayout;
    public final RelativeLayout blurTarget;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView tvTitle;

    /**
     * The argument order is image, main layout, blur target, subtitle, title; CircleCardBinding
     * relies on it, passing slots 5, 3, 1, 7 and 6 in that order.
     */
    public CircleUserBindingBase(Object _bindingComponent, View _root,
                                    CircleImageView userImage,
                                    androidx.appcompat.widget.LinearLayoutCompat mainLayout,
                                    RelativeLayout blurTarget,
                                    AppCompatTextView subTitle,
                                    AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.userImage = userImage;
        this.mainLayout = mainLayout;
        this.blurTarget = blurTarget;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
    }
}
