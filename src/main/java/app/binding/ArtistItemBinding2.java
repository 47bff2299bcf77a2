package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Plain holder for an item's root, avatar and title views; it does no inflation and keeps no dirty
 * state.
 */
public final class ArtistItemBinding2 {

    public final ConstraintLayout rootView;

    public final CircleImageView avatarView;

    public final AppCompatTextView titleView;

    /**
     * Stores the three views as passed, without null checks.
     */
    public ArtistItemBinding2(ConstraintLayout rootView, CircleImageView avatarView,
      AppCompatTextView titleView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
    }
}
