/*
 * Holder that pairs a RelativeLayout with a RecyclerView; both are set once in the constructor and
 * exposed as final public fields.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerPair {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    
    public RelativeRecyclerPair(final RelativeLayout root, final RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
