/*
 * Passes the shared isContentPlaying flag to RemoteConfigComponent.appendAndLog, then returns
 * whatever fragment.checkRowsPlaying gives for the given rows, unchanged, as Any?.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.RemoteConfigComponent
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

/**
 * First coroutine step of PlaylistDetailFragmentDynamic.checkAllContentDownloadedOrNot:
 * logs the current playing flag and checks the given rows.
 */
class PlaylistContentPlayingCheck(
    private val isContentPlaying: Ref.BooleanRef,
    private val fragment: PlaylistDetailFragmentDynamic,
    private val rows: List<PlaylistModel.Data.Body.Row>?
) {
    /**
     * isContentPlaying.element is read at call time, so it reflects any change made earlier
     * through the same Ref.BooleanRef.
     */
    suspend operator fun invoke(): Any? {
        RemoteConfigComponent.appendAndLog(
            StringBuilder("isCurrentContentPlayingFromThis-2-"),
            isContentPlaying.element,
            CommonUtils,
            "isCurrentContentPlayingFromThis"
        )
        // rows may be null. It is forwarded as is, so checkRowsPlaying decides what a null list
        // means.
        return fragment.checkRowsPlaying(rows)
    }
}
