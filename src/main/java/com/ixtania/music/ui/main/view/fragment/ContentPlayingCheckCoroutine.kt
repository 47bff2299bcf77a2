/*
 * Two entry points log whether content is playing from this screen, then hand the real check to
 * the fragment. One is an AlbumDetailFragment extension. The other is a callable holder for
 * MyMixDetailFragment that reads a shared boolean reference only when invoked.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.ui.base.RemoteConfigComponent
import kotlin.jvm.internal.Ref
import strings.store.ErrorMessages

internal suspend fun AlbumDetailFragment.checkContentPlayingFromThis(
    isCurrentContentPlayingFromThis: Boolean,
    it: List<PlaylistModel.Data.Body.Row>
): Any? {
    CommonUtils.setLog(
        "isCurrentContentPlayingFromThis",
        "isCurrentContentPlayingFromThis-2-$isCurrentContentPlayingFromThis"
    )
    // The flag only feeds the log line; the result comes wholly from updateCurrentPlayingContent.
    return updateCurrentPlayingContent(it)
}

internal class ContentPlayingCheckCoroutine(
    private val state: Ref.BooleanRef,
    private val fragment: MyMixDetailFragment,
    private val list: List<PlaylistModel.Data.Body.Row>
) {
    /**
     * state.element is read here, not at construction, so later writes to the shared reference
     * show up in the log.
     */
    suspend operator fun invoke(): Any? {
        RemoteConfigComponent.appendBoolAndLog(
            StringBuilder(ErrorMessages.playingCheckLogPrefix), state.element, CommonUtils, "isCurrentContentPlayingFromThis"
        )
        return fragment.isCurrentContentPlaying(list)
    }

}
