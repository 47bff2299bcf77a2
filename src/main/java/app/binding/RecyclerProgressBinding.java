package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the four views of a list screen that has a loading indicator and an empty state; every
 * field is set once in the constructor and never reassigned.
 */
public final class RecyclerProgressBinding {
    public final RelativeLayout contentLayout;

    public final RelativeLayout emptyLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public RecyclerProgressBinding(RelativeLayout contentLayout, RelativeLayout emptyLayout,
                                   ProgressBar progressBar, RecyclerView recyclerView) {
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
