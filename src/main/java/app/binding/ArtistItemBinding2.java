/*
 * Holds direct references to the three views of an inflated comment row, a ConstraintLayout root,
 * a circular avatar and a title, so callers avoid repeated lookups; inflate builds the holder and
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.myplay.activity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ArtistItemBinding2 {

    public final ConstraintLayout rootView;

    public final CircleImageView avatarView;

    public final AppCompatTextView titleView;

    public ArtistItemBinding2(ConstraintLayout rootView, CircleImageView avatarView,
      AppCompatTextView titleView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
    }

    /** A story comment row (layout item_comment). */
    public static ArtistItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attach false and adding the view by hand keeps the inflated root as the
        // returned view; when attach is true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new ArtistItemBinding2((ConstraintLayout) root, root.findViewById(R.id.avatarView), root.findViewById(R.id.titleView));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
