/*
 * Redraws one list row by adapter position. An AlbumDetailFragment extension notifies
 * detailChartAdapter. A coroutine body built on the internal SuspendLambda base, reachable through
 * the suppressed checks, notifies the AudioBookDetailsFragment episode adapter at useId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation

internal suspend fun AlbumDetailFragment.outDownloadTrackId6(outDownloadTrackId6: Int?): Unit? {
    // A null id throws at !!, while a null adapter makes the call return null.
    return detailChartAdapter?.notifyItemChanged(outDownloadTrackId6!!)
}

class DownloadQueueItemNotifier6(val useId: Int, val fragment: AudioBookDetailsFragment, completion: kotlin.coroutines.Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(2, completion),
    kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return DownloadQueueItemNotifier6(
            useId,
            fragment,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(
        p1: kotlinx.coroutines.CoroutineScope,
        p2: kotlin.coroutines.Continuation<kotlin.Unit>
    ): Any? {
        return (create(p1, p2) as DownloadQueueItemNotifier6).invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption is rethrown here, so the row is not redrawn in that case.
        result.getOrThrow()
        // Redraws the episode row at the given adapter position
        fragment._audiobookEpisodeListAdapter?.notifyItemChanged(useId)
        return kotlin.Unit
    }
}
