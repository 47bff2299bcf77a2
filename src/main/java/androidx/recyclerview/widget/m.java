package androidx.recyclerview.widget;

/** LinearSnapHelper under the name the carousel row uses: snaps the cell nearest the centre. */
public class m extends LinearSnapHelper {
}
