package la;

import java.util.ArrayList;
import java.util.List;

/** The transport library's event store under its R8 name: {@code h} records dropped events. */
public class o_2 {
    public final List<Object[]> dropped = new ArrayList<>();

    public void h(int count, ha.c_2.a_2 reason, String source) {
        dropped.add(new Object[] {count, reason, source});
    }

    /** A step run on the store's database. */
    public interface a_2<I, O> {
        O apply_2(I input);
    }
}
