package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;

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

    /** Inflates the shorts list screen (layout fragment_shorts), whose root is contentLayout. */
    public static RecyclerProgressBinding inflate(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_shorts, null, false);
        return new RecyclerProgressBinding(root, root.findViewById(R.id.emptyLayout),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.rvShorts));
    }

    public RelativeLayout getRoot() {
        return contentLayout;
    }

    /** The list, under the name the shorts list's listeners use. */
    public RecyclerView getRvShorts() {
        return recyclerView;
    }

    /** The cover shown over the list until the first short's player is set. */
    public View getOverlayView() {
        return contentLayout.findViewById(R.id.overlayView);
    }
}
