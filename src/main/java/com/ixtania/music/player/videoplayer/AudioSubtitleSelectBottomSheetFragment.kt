package com.ixtania.music.player.videoplayer

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem

/**
 * The video player's audio and subtitle sheet (its Audio/Subtitle control): the subtitle
 * languages of [content], as in [SubtitleSelectBottomSheetFragment].
 */
class AudioSubtitleSelectBottomSheetFragment(
    content: PlayableContentModel?,
    subtitles: ArrayList<SubtitleItem>
) : SubtitleSelectBottomSheetFragment(content, subtitles) {

    constructor() : this(null, ArrayList())

    interface AudioSubtitleSelectListener : SubtitleSelectListener
}
