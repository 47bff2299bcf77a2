package u0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** CameraX's options bundle under its R8 name: {@code K} a fixed copy of a mutable one. */
public class j1_2 {
    public final Map<Object, Object> options;

    private j1_2(Map<Object, Object> options) {
        this.options = options;
    }

    public static j1_2 K(f1_2 mutable) {
        return new j1_2(Collections.unmodifiableMap(new LinkedHashMap<>(mutable.options)));
    }
}
