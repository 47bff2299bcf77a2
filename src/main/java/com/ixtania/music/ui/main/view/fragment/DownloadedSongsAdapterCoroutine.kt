/*
 * Attaches a DownloadedAudioAdapter over the fragment's downloaded list to the rvPlaylist
 * RecyclerView. It also wraps that call in a block class that can be passed to launch. The
 * file-level suppressions let the class extend the coroutine library's internal SuspendLambda
 * base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.DownloadedAudioAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

internal fun DownloadedContentDetailFragment.setDownloadedSongsSongAdapter(contentType: Int) {
    if (isAdded && context != null) {
        // An empty or null list leaves any earlier adapter in place and skips onDownloadedListSet.
        if (!downloadedAudioList.isNullOrEmpty()) {
            downloadedAudioAdapter = DownloadedAudioAdapter(
                requireContext(),
                downloadedAudioList,
                contentType,
                DownloadedSongsAdapterListener(this)
            )
            // The adapter is stored in the fragment field before onDownloadedListSet is told about
            // the same list.
            requireView().findViewById<RecyclerView>(R.id.rvPlaylist).adapter = downloadedAudioAdapter
            onDownloadedListSet(downloadedAudioList)
        }
    }

}

/**
 * The launchable block of setDownloadedSongsSongAdapter, as DownloadedSongsLoadCoroutine starts it
 * on the page's scope with the type it shows.
 */
@Suppress("UNCHECKED_CAST")
class DownloadedSongsAdapterCoroutine(
    private val fragment: DownloadedContentDetailFragment,
    private val contentType: Int,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion),
    Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * Each invocation builds a fresh instance bound to the given continuation and runs its body at
     * once.
     */
    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: kotlin.coroutines.Continuation<Unit>): Any? =
        (create(p1, p2) as DownloadedSongsAdapterCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Only fragment and contentType carry over to the new instance; the value argument is ignored.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        DownloadedSongsAdapterCoroutine(fragment, contentType, completion as kotlin.coroutines.Continuation<Any?>)

    /**
     * The body has no suspension point, so it always finishes in one step and returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        fragment.setDownloadedSongsSongAdapter(contentType)
        return Unit
    }
}
