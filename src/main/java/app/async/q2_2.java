package app.async;

import java.util.HashMap;
import java.util.Map;

/** media3's media notification manager under its R8 name: {@code g} each session's pending controller future. */
public class q2_2 {
    public final Map<Object, Object> g = new HashMap<>();
}
