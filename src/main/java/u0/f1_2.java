package u0;

import java.util.LinkedHashMap;
import java.util.Map;

/** CameraX's mutable options bundle under its R8 name: {@code L} makes one, {@code N} sets an option. */
public class f1_2 {
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public static f1_2 L() {
        return new f1_2();
    }

    public void N(Object option, Object value) {
        options.put(option, value);
    }
}
