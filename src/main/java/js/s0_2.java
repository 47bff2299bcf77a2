package js;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines.Dispatchers under the name the callers use: a is Default, b is IO.
 */
public final class s0_2 {
    private s0_2() {
    }

    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
