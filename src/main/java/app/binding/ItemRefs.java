/*
 * Holds three final references to one row's views, a RelativeLayout root, an AppCompatTextView
 * title and a divider View, stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ItemRefs {
    public final RelativeLayout root;
    public final AppCompatTextView title;
    public final View divider;

    public ItemRefs(
            RelativeLayout root,
            AppCompatTextView title,
            View divider
    ) {
        this.root = root;
        this.title = title;
        this.divider = divider;
    }
}
