/*
 * Logs the playing id and pause state, then runs two steps in strict order on the given scope.
 * First it hands the model and the activity's pause flag to setPlayableContent. Then it decides,
 * from movie rights, whether to start playback from the shared queue and index. Each step is
 * awaited before the next one launches.
 */
package com.ixtania.music.ui.base

import com.google.android.gms.measurement.internal.a_2
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PlayableContentListLoader(
    private val model: PlayableContentModel,
    private val activity: BaseActivity
) {
    suspend fun load(scope: CoroutineScope) {
        with(CommonUtils) {
            logDebugMessage(
                "playingId12",
                model?.data?.head?.headData?.id.toString()
            )
            logDebugMessage(
                "isPause",
                a_2.c(
                    StringBuilder(" setPlayableContentListData: "),
                    model?.data?.head?.headData?.id,
                    "playingId12",
                    "BaseActivity-setPlayableContentListData-1-isPause-"
                ).append(activity.isPause).toString()
            )
            logDebugMessage(
                "preCatchApiCall",
                "BaseActitvity-setPlayableContentListData-1"
            )
        }

        // Awaiting right away keeps the rights check from starting before the content is set, and
        // an exception here is rethrown by await, which skips the second step.
        scope.async {
            PlayableContentSetter(model, activity).execute()
        }.await()

        scope.async {
            MovieRightsChecker(model, activity).execute()
        }.await()
    }

    private class PlayableContentSetter(
        private val model: PlayableContentModel?,
        private val activity: BaseActivity
    ) {
        fun execute() {
            with(CommonUtils) {
                logDebugMessage(
                    "preCatchApiCall",
                    "BaseActitvity-setPlayableContentListData-2"
                )
            }
            // The pause flag is read when this step runs, not when load was called, so a change in
            // between is picked up.
            val isPaused = activity.isPause
            activity.setPlayableContent(
                model,
                isPaused
            )
            with(CommonUtils) {
                logDebugMessage(
                    "preCatchApiCall",
                    "BaseActitvity-setPlayableContentListData-2.3"
                )
            }
        }
    }

    private class MovieRightsChecker(
        private val model: PlayableContentModel,
        private val activity: BaseActivity
    ) {
        fun execute() {
            // The shared ignore flag starts playback without looking at the model's rights.
            if (BaseActivity.ignoreMovieRights) {
                activity.startPlayback(BaseActivity.playbackQueue, BaseActivity.playbackIndex, false)
            } else {
                // This matches substrings of the rights' string form, so a value containing
                // "AMOD", such as "[AMOD, TVOD]", starts playback. A value without AMOD or FMOD
                // does nothing, because there is no else branch.
                val movieRightsTemp = model.data.head.headData.misc.movierights.toString()
                if (movieRightsTemp.contains("AMOD") ||
                    movieRightsTemp.contains("FMOD")
                ) {
                    activity.startPlayback(BaseActivity.playbackQueue, BaseActivity.playbackIndex, false)
                }
            }
        }
    }
}
