package ke;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A type token (Gson's, under its R8 name): a subclass names the full generic type, e.g.
 * ArrayList&lt;Contact&gt;, which {@link #getType()} gives back for Gson.
 */
public abstract class a_2<T> {
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public Type getType() {
        return type;
    }
}
