/*
 * Abstract base that keeps a player row's views as public final fields, each filled once from its
 * constructor, and passes 0 to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;

public abstract class PlayerControlBinding extends VariableFreeBinding {
    public final LottieAnimationView animation;
    public final LinearLayoutCompat container;
    public final View divider;
    public final FontAwesomeImageView icon;
    /** The icon under the name the top songs rows show it by while their song plays. */
    public final FontAwesomeImageView equalizer;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView title;
    public final ShapeableImageView userImage;

    /**
     * The parameter order, icon, animation, image, container, title, subtitle, divider, differs
     * from the field order, so subclasses must pass their views by position.
     */
    public PlayerControlBinding(Object bindingComponent, View root, FontAwesomeImageView icon2, LottieAnimationView animation2, ShapeableImageView userImage2, LinearLayoutCompat container2, AppCompatTextView title2, AppCompatTextView subTitle2, View divider2) {
        super(bindingComponent, root, 0);
        this.icon = icon2;
        // equalizer and icon are the same object, so any change made through one field shows
        // through the other; no separate view is taken for equalizer.
        this.equalizer = icon2;
        this.animation = animation2;
        this.userImage = userImage2;
        this.container = container2;
        this.title = title2;
        this.subTitle = subTitle2;
        this.divider = divider2;
    }
}
