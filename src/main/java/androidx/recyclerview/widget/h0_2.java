package androidx.recyclerview.widget;

/**
 * SnapHelper under the name the shorts list uses: a attaches it to a RecyclerView.
 */
public abstract class h0_2 extends SnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
