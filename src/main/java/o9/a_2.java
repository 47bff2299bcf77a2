package o9;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The analytics SDK's crash shield under its R8 name: an object whose step threw is marked,
 * and the guarded steps skip it from then on.
 */
public final class a_2 {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private a_2() {
    }

    /** Marks the object whose step threw. */
    public static synchronized void a(Object owner, Throwable error) {
        crashing.add(owner);
    }

    /** Whether a step of the object threw before. */
    public static synchronized boolean b(Object owner) {
        return crashing.contains(owner);
    }
}
