/*
 * Adds one recommended song to the current playlist from a coroutine body. invokeSuspend builds a
 * JSON object holding the song's content id, asks the fragment's playlist view model to update the
 * playlist, and observes the result with a CallbackDispatcher7 bound to the fragment. create
 * copies the captured song and fragment into a new instance, and invoke runs that instance once
 * without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import app.tasks.CallbackDispatcher7
import com.ixtania.music.data.model.RecommendedSongListRespModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment${'$'}callAddSong${'$'}1", f = "MyPlaylistDetailFragment.kt", l = [], m = "invokeSuspend")
class AddSongLambda2(
    private val similar: RecommendedSongListRespModel.Data.Body.Similar?,
    private val fragment: MyPlaylistDetailFragment,
    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AddSongLambda2(similar, fragment, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as AddSongLambda2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        try {
            // The request is skipped while the fragment is detached or has no context, because
            // requireContext below would throw in that state.
            if (fragment.isAdded && fragment.context != null) {
                val obj = JSONObject()
                // With a null song or null data the value is null, and org.json's put then removes
                // the key rather than storing it.
                obj.put("contentid", similar?.data?.id)
                // A null playlistId makes the !! throw, which the catch swallows, so nothing is
                // sent; a null view model or returned LiveData simply skips observe.
                fragment.playlistViewModel?.updatePlaylistContent(
                    context = fragment.requireContext(),
                    jsonObject = obj,
                    playListId = fragment.playlistId!!
                )?.observe(fragment, CallbackDispatcher7(fragment, 23))
            }
        } catch (ex: Exception) {
            // failures are ignored
        }
        return Unit
    }
}
