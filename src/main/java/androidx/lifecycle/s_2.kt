/*
 * Lazily creates one coroutine scope per lifecycle and keeps it in the lifecycle's atomic
 * reference a. The caller whose compare-and-set installs its scope also starts n_2 on it through
 * js.e_2.b. Any other caller loops back and returns the scope already stored.
 */
@file:JvmName("s_2")

package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

    fun LifecycleOwner.a(): LifecycleCoroutineScopeImpl {
        val lifecycle = this.lifecycle
        var lifecycleCoroutineScopeImpl: LifecycleCoroutineScopeImpl?
        while (true) {
            //  获取当前持有的的协程作用域
            lifecycleCoroutineScopeImpl =
                lifecycle.a.get() as LifecycleCoroutineScopeImpl?
            if (lifecycleCoroutineScopeImpl != null) {
                break
            }
            //  无效则进行创建及赋值
            var dispatcher:kotlin.coroutines.CoroutineContext = com.google.gson.internal.b_2.a().Q0(Dispatchers.Main.G0())
            var scope = LifecycleCoroutineScopeImpl(lifecycle, dispatcher)
            while (true) {
                // Compare-and-set from null means that when callers race, only one new scope is
                // stored.
                if (lifecycle.a.compareAndSet(null, scope)) {
                    lifecycleCoroutineScopeImpl = scope
                    break
                }
                // When another caller has stored its scope first, lifecycleCoroutineScopeImpl
                // stays null, so the outer loop runs again and picks up the stored scope.
                if (lifecycle.a.get() != null) {
                    break
                }
            }
            if (lifecycleCoroutineScopeImpl != null) {
                // Only the caller that won the compare-and-set reaches this launch.
                js.e_2.b(
                    lifecycleCoroutineScopeImpl,
                    Dispatchers.Main.G0(),
                    n_2(
                        lifecycleCoroutineScopeImpl,
                        null
                    ),
                    2
                )
                break
            }
        }
        return lifecycleCoroutineScopeImpl
    }
