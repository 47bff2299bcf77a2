// Stands in for the older MoEngage cards module's card under its R8 name (MoEngage Android SDK 2.x
// cards, not served): its body ({@code d}: sections {@code b}) and meta ({@code e}: pinned
// {@code a_4}, campaign state {@code b} with clicked {@code b}, time in epoch seconds {@code g_4}).
package g.j.a.i;

import java.util.List;

public class b_2 {
    public final Body d;
    public final Meta e;

    public b_2(Body body, Meta meta) {
        this.d = body;
        this.e = meta;
    }

    public static class Body {
        public final List<c_2> b;

        public Body(List<c_2> sections) {
            this.b = sections;
        }
    }

    public static class Meta {
        public final boolean a_4;
        public final State b;
        public final long g_4;

        public Meta(boolean isPinned, State state, long time) {
            this.a_4 = isPinned;
            this.b = state;
            this.g_4 = time;
        }
    }

    public static class State {
        public final boolean b;

        public State(boolean isClicked) {
            this.b = isClicked;
        }
    }
}
