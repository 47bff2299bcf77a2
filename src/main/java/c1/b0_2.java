package c1;

import java.util.Map;

/** A camera graph node under its R8 name: {@code c} its edges by key. */
public class b0_2 {
    public Map<Object, x> c;
}
