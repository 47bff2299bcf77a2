/*
 * Logs the fragment's art image id under the "CollectionsLifecycle" tag, then awaits the
 * fragment's setArtImage for that id, doing neither when the fragment has no context. invoke
 * builds a fresh instance through create and starts it, and label tracks whether a run is starting
 * or resuming after setArtImage suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseActivityHelpers
import com.ixtania.music.utils.CommonUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment\$setArtImageBg\$1\$1\$1", f = "CollectionDetailsFragment.kt", l = [216], m = "invokeSuspend")
class SetArtImageBgSuspendLambda(
    @JvmField val fragment: CollectionDetailsFragment,
    continuation: Continuation<Any?>,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    // Resume point: 0 before the first run, 1 after suspending in setArtImage
    @JvmField
    var label = 0

    /**
     * Each call starts a new copy with label 0, so concurrent launches don't share resume state.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (this.create(scope as CoroutineScope, completion as Continuation<Any?>) as SetArtImageBgSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The value argument is ignored; only the fragment carries over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SetArtImageBgSuspendLambda(fragment, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Rethrows a failure handed in before any work starts.
                result.getOrThrow()
                if (this.fragment.context != null) {
                    val commonUtils = CommonUtils
                    BaseActivityHelpers.appendAndLog(StringBuilder("setArtImageBg--"), fragment.artImageId, commonUtils,
                        "CollectionsLifecycle")
                    val artImageId = fragment.artImageId
                    // Set before calling so a later resume enters branch 1 rather than logging and
                    // loading again.
                    label = 1
                    // Returning the marker tells the caller that setArtImage will resume this
                    // object later.
                    if (this.fragment.setArtImage(artImageId, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Rethrows an exception from setArtImage, else finishes with Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
