/*
 * Abstract binding base that keeps an image view and two text views as final fields and also
 * exposes the image through a second accessor name; subclasses such as NowPlayingBarBinding supply
 * all three views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BaseNowPlayingBinding extends VariableFreeBinding {
  @NonNull
  public final ShapeableImageView imageView;
  
  @NonNull
  public final TextView subtitleView;
  
  @NonNull
  public final TextView titleView;
    
  /**
   * Parameters run image, subtitle, title, so a subclass must pass the subtitle view before the
   * title view or the two fields end up swapped.
   */
  public BaseNowPlayingBinding(Object bindingComponent, View root, ShapeableImageView imageView, TextView subtitleView, TextView titleView) {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

    /* The names the queue adapter reads these views by. */
    public final ShapeableImageView getIvNowPlay() {
        return imageView;
    }
}
