/*
 * Abstract base that keeps an image view, a LinearLayoutCompat and two text views as public final
 * fields for subclasses and callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding2 extends VariableFreeBinding {
    public final ImageView imageView;
    public final LinearLayoutCompat layout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    
    /**
     * Each argument is stored as given, so a null view stays null in its field; zero goes to the
     * superclass as its third argument.
     */
    public ImageTextBaseBinding2(final Object o, final View view, final ImageView imageView, final LinearLayoutCompat layout, final AppCompatTextView titleView, final AppCompatTextView subtitleView) {
        super(o, view, 0);
        this.imageView = imageView;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
