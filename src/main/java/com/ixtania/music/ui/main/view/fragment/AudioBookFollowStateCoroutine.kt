/*
 * Marks the audiobook details fragment as following when the shown playlist's id matches one of
 * the fragment's followed rows, then launches an update of the following state. invoke builds a
 * fresh instance through create and runs invokeSuspend once with a success value. The body has no
 * suspension points, so it finishes in one pass and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment\$fillUIFollow\$1", f = "AudioBookDetailsFragment.kt", l = [], m = "invokeSuspend")
internal class AudioBookFollowStateCoroutine(
    private val fragment: AudioBookDetailsFragment,
    completion: Continuation<in AudioBookFollowStateCoroutine>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as AudioBookFollowStateCoroutine).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AudioBookFollowStateCoroutine(fragment, completion as Continuation<in AudioBookFollowStateCoroutine>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // All work is skipped once the fragment is not added or has no context, so no fragment
        // state changes after it is detached.
        if (fragment.isAdded && fragment.context != null) {
            if (fragment.followModel?.data?.body?.rows != null) {
                val iterator = fragment.followModel?.data?.body?.rows?.iterator()!!
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // The id is compared with the static playlistModel rather than an instance
                    // field. A match sets isFollowing, but nothing here sets it back to false, so
                    // an earlier true stays true when no row matches.
                    if (next != null && AudioBookDetailsFragment.playlistModel?.data?.head?.data?.id == next.data?.id) {
                        fragment.isFollowing = true
                    }
                }
                // The update is launched only after the whole list is scanned, so it sees the
                // final isFollowing value.
                fragment.coroutineScope.launch { AudioBookFollowingUpdater(fragment).update() }
            }
        }
        return Unit
    }
}
