/*
 * Handles the play-all action for ChartDetailFragment as a resumable function. invoke uses m to
 * build a fresh instance bound to the given completion, then runs the body through p. With the
 * playlist loaded, it starts the first row; otherwise it passes the request to MainActivity and
 * marks it as requested on the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.coroutines.Continuation

class PlayAllPlaylistCoroutine(private val fragment:ChartDetailFragment, completion: Continuation<*>?) : kp.k_2(completion), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (m(scope, completion as Continuation<*>) as PlayAllPlaylistCoroutine).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> = PlayAllPlaylistCoroutine(fragment, completion)

    override fun p(result: Any?): Any? {
        // The body never suspends, so p returns Unit on every call.
        invokeSuspend()
        return Unit
    }

    fun invokeSuspend() {

        if (fragment.isPlaylistLoaded) {
            if(fragment.playlistRows?.size!!>0 && fragment.playlistRows!=null){

                // Play-all always begins at the first row.
                ChartDetailFragment.playIndex = 0
                // Non-premium users whose first row carries movie-rights items get their
                // notifications cleared instead of playback.
                if(!CommonUtils.isPremiumUser() && CommonUtils.hasItems(fragment.playlistRows!![ChartDetailFragment.playIndex]!!.data?.misc?.movierights)){
                    CommonUtils.clearNotifications(fragment.requireContext())
                }else{
                    // Records the first row's id and title and the playlist head title, then shows
                    // progress while that song's detail loads.
                    fragment.setPlayAllInfo(
                        fragment.playlistRows?.get(0)?.data?.id!!,
                        fragment.playlistRows?.get(0)?.data?.title!!,
                        fragment.playlistDynamicModel?.data?.head?.data?.title!!
                    )
                    fragment.setProgressBarVisible(true)
                    fragment.loadSongDetail(fragment.playlistRows?.get(0)?.data?.id!!)

                }
            }
        } else {
            (fragment.requireActivity() as MainActivity).handlePlayAllRequest()
            fragment.setPlayAllRequested(true)
        }
    }
}
