package f.a.a;

import com.amplitude.api.Identify;

/**
 * Amplitude's {@code Identify} under its R8 name: c and d = set (text, flag), b = setOnce,
 * f = unset.
 */
public final class i_2 extends Identify {

    public i_2 c(String property, String value) {
        set(property, value);
        return this;
    }

    public i_2 d(String property, boolean value) {
        set(property, value);
        return this;
    }

    public i_2 b(String property, String value) {
        setOnce(property, value);
        return this;
    }

    public i_2 f(String property) {
        unset(property);
        return this;
    }
}
