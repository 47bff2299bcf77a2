package js;

import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines.Dispatchers under the name the callers use: a is Default (under the type
 * name the callers declare it by).
 */
public final class s0_2 {
    private s0_2() {
    }

    public static final qs.c_2 a = new qs.c_2(Dispatchers.getDefault());
}
