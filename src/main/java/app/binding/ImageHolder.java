/*
 * Holds a layout's image view; the constructor takes the LinearLayoutCompat root as well but
 * stores only the image reference.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageHolder {

    /**
     * The view with type {@link AppCompatImageView}.
     */
    public final AppCompatImageView image;

    public ImageHolder(LinearLayoutCompat root,
                       AppCompatImageView image) {
        this.image = image;
    }

}
