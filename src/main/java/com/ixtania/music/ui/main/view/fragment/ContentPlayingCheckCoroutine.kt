package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils

/**
 * The flag is only logged here; the result always comes from updateCurrentPlayingContent on the
 * given rows, whatever the flag holds.
 */
internal suspend fun AlbumDetailFragment.checkContentPlayingFromThis(
    isCurrentContentPlayingFromThis: Boolean,
    it: List<PlaylistModel.Data.Body.Row>
): Any? {
    CommonUtils.setLog(
        "isCurrentContentPlayingFromThis",
        "isCurrentContentPlayingFromThis-2-$isCurrentContentPlayingFromThis"
    )
    return updateCurrentPlayingContent(it)
}
