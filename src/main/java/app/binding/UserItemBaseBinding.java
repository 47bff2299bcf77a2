/*
 * Abstract base for user item rows that keeps an image, a container and title and subtitle text
 * views, each set once from the constructor; 0 goes to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class UserItemBaseBinding extends VariableFreeBinding {
    public final LinearLayoutCompat container;
    public final ShapeableImageView userImage;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView title;

    /**
     * The parameters share the field names, so the this. prefix is what makes each line assign the
     * field.
     */
    public UserItemBaseBinding(Object bindingComponent, View root, ShapeableImageView userImage, LinearLayoutCompat container, AppCompatTextView title, AppCompatTextView subTitle) {
        super(bindingComponent, root, 0);
        this.userImage = userImage;
        this.container = container;
        this.title = title;
        this.subTitle = subTitle;
    }
}
