package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of the movie rows (artwork, title, subtitle, rating and the rights badge); the row's root
 * is also its click target, held as both root and container.
 */
public abstract class MovieRowBinding extends VariableFreeBinding {
    public final ImageView ivSubscription;
    public final ShapeableImageView ivUserImage;
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat container;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;
    public final TextView tvRating;
    /** The rights badge and the click target, as the movie row adapter names them. */
    public final ImageView ivMovieRights;
    public final LinearLayoutCompat itemContainer;

    public MovieRowBinding(Object bindingComponent, View view, ImageView ivSubscription,
            ShapeableImageView ivUserImage, LinearLayoutCompat root, AppCompatTextView tvSubTitle,
            AppCompatTextView tvTitle, TextView tvRating) {
        super(bindingComponent, view, 0);
        this.ivSubscription = ivSubscription;
        this.ivUserImage = ivUserImage;
        this.root = root;
        this.container = root;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvRating = tvRating;
        this.ivMovieRights = ivSubscription;
        this.itemContainer = root;
    }
}
