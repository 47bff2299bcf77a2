/*
 * Hands a fetched playable-content result on to a further coroutine on the DiscoverTabFragment.
 * invokeSuspend unwraps the resource's data, launches PlayableUrlLambda with it on the fragment's
 * uiScope, and then logs the fragment's direct-play flag. create rebuilds the lambda with the same
 * fragment and resource, and invoke runs it once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state.Resource

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.DiscoverTabFragment${'$'}getPlayableContentUrl${'$'}1${'$'}1", f = "DiscoverTabFragment.kt", l = [], m = "invokeSuspend")
class PlayableContentUrlLambda(
    private val fragment: DiscoverTabFragment,
    private val data: Resource<PlayableContentModel>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (this.create(p1, p2) as PlayableContentUrlLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PlayableContentUrlLambda(fragment, data, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // The !! throws when the resource or its data is null, so nothing is launched or logged.
        val data = data?.data!!
        fragment.uiScope.launch(
            block = PlayableUrlLambda(data, fragment, null) as suspend CoroutineScope.() -> Unit
        )
        // The log runs as soon as launch returns, which can be before PlayableUrlLambda has run.
        CommonUtils.logDebugMessage(
            "isDirectPlay",
            "isDirectPlay " + fragment.isDirectPlay
        )
        return Unit
    }
}
