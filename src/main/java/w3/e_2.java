package w3;

import java.util.LinkedHashMap;
import java.util.Map;

/** A keyed store under its R8 name: {@code g} keeps a value for its key; {@code a_2} a key and value pair. */
public class e_2 {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public void g(Object key, Object value) {
        values.put(key, value);
    }

    public static final class a_2 {
        public final Object a;
        public final Object b;

        public a_2(Object a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
