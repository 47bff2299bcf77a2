/*
 * Holds a RelativeLayout row and its title text view, built from an inflated row view by bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.myplay.activity.R;

public final class RowViewHolder {
    public final RelativeLayout root;
    public final AppCompatTextView title;

    public RowViewHolder(RelativeLayout root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    /** Binds a hashtag row (layout item_hashtag). */
    public static RowViewHolder bind(View rootView) {
        // The root must itself be a RelativeLayout, or the cast throws. findViewById's generic
        // result is inferred as AppCompatTextView, so a missing title leaves title null instead of
        // failing here.
        return new RowViewHolder((RelativeLayout) rootView, rootView.findViewById(R.id.title));
    }
}
