/*
 * Marks artists in the shared detail model as followed when their id appears in the fragment's
 * follow rows, then asks the fragment's adapter to redraw on the main thread. The class is a
 * two-argument suspend lambda: invoke calls create to get a fresh instance bound to the given
 * continuation, then runs invokeSuspend once with a successful Unit result. State is shared
 * through the fragment (followModel, adapter, isAdded, context) and the class-level detailModel,
 * whose artist entries are changed in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@DebugMetadata(
    c = "com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment\$fillUIFollow\$1",
    f = "PaytmInsiderDetailsFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class FillUiFollowCoroutine(
    val fragment: PaytmInsiderDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a new instance holding the same fragment; the scope value passed in is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FillUiFollowCoroutine(
            fragment,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FillUiFollowCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in before any work is done.
        result.getOrThrow()
        // Work happens only while the fragment is attached and has a context; otherwise the run
        // ends with Unit and nothing changes.
        if (fragment.isAdded && fragment.context != null) {
            if (fragment.followModel == null) {
            } else if (fragment.followModel?.data?.body?.rows == null) {
            } else {
                val artistModel = PaytmInsiderDetailsFragment.detailModel
                if (artistModel != null) {
                    val list = artistModel.data?.head?.artist
                    if (list != null) {
                        // A missing or empty artist list, or missing follow rows, also ends the
                        // run without a redraw.
                        if (list.isNotEmpty()) {
                            // Mark the artists the user already follows
                            for (artistFollowModel in (fragment.followModel?.data?.body?.rows!!)) {
                                if (artistFollowModel != null) {
                                    val artistModel1 = PaytmInsiderDetailsFragment.detailModel
                                    for (artist in artistModel1?.data?.head?.artist!!) {
                                        // Matching is by id and only ever sets the flag, never
                                        // clears it, so an artist matched by several rows stays
                                        // true. With 3 follow rows and 5 artists this makes 15
                                        // comparisons.
                                        if (artist.id == artistFollowModel.data?.id) {
                                            artist.followed = true
                                        }
                                    }
                                }
                            }
                            // Refresh the list on the main thread
                            GlobalScope.launch {
                                // The adapter refresh is moved to the main dispatcher because
                                // views may only be updated there.
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyDataSetChanged()
                                }
                            }
                            return Unit
                        }
                    }
                }
            }
        }
        return Unit
    }

}
