package js;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * kotlinx.coroutines.CoroutineScopeKt under the name the callers use: a is CoroutineScope(context),
 * b is MainScope().
 */
public final class f0_2 {
    private f0_2() {
    }

    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope b() {
        return CoroutineScopeKt.MainScope();
    }
}
