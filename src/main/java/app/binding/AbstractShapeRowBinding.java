/*
 * Abstract base that stores a row's container, image, title and subtitle views, each under two or
 * three public field names, so callers using either naming reach the same objects. The subclass
 * supplies the views, and every field is final, so none changes after the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AbstractShapeRowBinding extends VariableFreeBinding {

    public final LinearLayoutCompat layout;
    public final ShapeableImageView userImage;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    /** The same views under the names the row adapters (BodyRowsAdapter, TitleImageAdapter) read. */
    public final ShapeableImageView ivUserImage;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubTitle;
    public final LinearLayoutCompat llMain;
    public final LinearLayoutCompat rowContainer;

    /**
     * The parameter order is image, container, subtitle, title; the two text views share a type,
     * so swapped arguments still compile but fill the title fields with the subtitle view.
     */
    public AbstractShapeRowBinding(Object bindingComponent, View view,
                                   ShapeableImageView ivUserImage,
                                   LinearLayoutCompat layout,
                                   AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
        super(bindingComponent, view, 0);
        this.layout = layout;
        this.subtitleView = tvSubTitle;
        this.titleView = tvTitle;
        this.userImage = ivUserImage;
        this.ivUserImage = ivUserImage;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        // layout, llMain and rowContainer all refer to the same container object.
        this.llMain = layout;
        this.rowContainer = layout;
    }
}
