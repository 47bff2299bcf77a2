package com.ixtania.music.player.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
import com.ixtania.myplay.activity.R

/**
 * The subtitle sheet of a video ([content]): one row (subtitle_item_view) per language of
 * [subtitles], the selected one checked. A tapped row becomes the selected one and goes to the
 * listener (addSubTitleListener) with the video, and the sheet closes.
 */
open class SubtitleSelectBottomSheetFragment(
    val content: PlayableContentModel?,
    val subtitles: ArrayList<SubtitleItem>
) : BottomSheetDialogFragment() {

    interface SubtitleSelectListener {
        fun onSubTitleItemClick(videoDetailData: PlayableContentModel, subtitleDetails: SubtitleItem)
    }

    private var listener: SubtitleSelectListener? = null

    fun addSubTitleListener(listener: SubtitleSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        for (item in subtitles) {
            val row = inflater.inflate(R.layout.subtitle_item_view, list, false)
            row.findViewById<TextView>(R.id.tvEng).text = item.lang
            row.findViewById<ImageView>(R.id.ivCheck).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            row.setOnClickListener {
                subtitles.forEach { it.isSelected = false }
                item.isSelected = true
                content?.let { listener?.onSubTitleItemClick(it, item) }
                dismiss()
            }
            list.addView(row)
        }
        return list
    }
}
