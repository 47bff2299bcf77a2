/*
 * Abstract base for a row with an image, a layout and two texts, passing the root view and a zero
 * to its parent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base class for binding
 */
public abstract class ImageTitleSubtitleBinding2 extends VariableFreeBinding {
    public final ShapeableImageView userImage;

    public final LinearLayoutCompat contentLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /** The same four views under the names the artist video rows read them by. */
    public final ShapeableImageView ivUserImage;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubTitle;
    public final LinearLayoutCompat itemContainer;

    /**
     * Each of the four views is stored under two field names that point at the same object, so a
     * view read through one name is the same one seen through the other.
     */
    public ImageTitleSubtitleBinding2(Object bindingComponent, View root, ShapeableImageView userImage,
                                      LinearLayoutCompat adapter, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, 0);
        this.userImage = userImage;
        // The parameter named adapter serves as both the content layout and the item container.
        this.contentLayout = adapter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivUserImage = userImage;
        this.tvTitle = titleText;
        this.tvSubTitle = subtitleText;
        this.itemContainer = adapter;
    }
}
