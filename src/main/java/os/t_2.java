package os;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * kotlinx.coroutines' main-dispatcher holder under the name the callers use: a is Dispatchers.Main.
 */
public final class t_2 {
    private t_2() {
    }

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
