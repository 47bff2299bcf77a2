package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the root and title views of one row; both references are fixed once constructed.
 */
public final class RowViewHolder {
    public final RelativeLayout root;
    public final AppCompatTextView title;

    public RowViewHolder(RelativeLayout root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }
}
