/*
 * Plain holder that keeps four views of an image-with-text row together: a relative container, a
 * shaped image, an icon view and a title text view. All four are final and set once in the
 * constructor, and the class has no binding or update logic of its own.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView;

public final class ImageTextHolder {
  @NonNull
  public final RelativeLayout containerLayout;
  
  @NonNull
  public final ShapeableImageView imageView;
  
  @NonNull
  public final FontAwesomeImageView iconView;
  
  @NonNull
  public final TextView titleView;
    
  public ImageTextHolder(@NonNull RelativeLayout containerLayout, @NonNull ShapeableImageView imageView,
                         @NonNull FontAwesomeImageView iconView,
                         @NonNull TextView titleView) {
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
