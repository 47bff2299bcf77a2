/*
 * Abstract base that holds eight views of a row, passed in by a subclass and kept as public final
 * fields. Three getters expose some of those views under the names their callers use.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class MultiViewBinding extends VariableFreeBinding {
    public final LinearLayout layoutExtra;
    public final ImageView iconView;
    public final ShapeableImageView shapeableImage;
    public final ImageView imageView;
    public final LinearLayoutCompat linearContent;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView languageText;

    /**
     * Parameters are not in field order: layoutExtra arrives fifth, between linearContent and
     * titleText, so a subclass must follow this list rather than the declarations.
     */
    public MultiViewBinding(Object _bindingComponent, View _root, ImageView iconView, ShapeableImageView shapeableImage, ImageView imageView, LinearLayoutCompat linearContent, LinearLayout layoutExtra, TextView titleText, TextView subtitleText, TextView languageText) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.shapeableImage = shapeableImage;
        this.imageView = imageView;
        this.linearContent = linearContent;
        this.layoutExtra = layoutExtra;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.languageText = languageText;
    }

    /* The names the queue adapter reads these views by. */
    public final ShapeableImageView getIvSong() {
        return shapeableImage;
    }

    /**
     * Returns iconView. Only three of the eight views have aliases like this one.
     */
    public final ImageView getActionButton() {
        return iconView;
    }

    public final LinearLayoutCompat getLlMain() {
        return linearContent;
    }
}
