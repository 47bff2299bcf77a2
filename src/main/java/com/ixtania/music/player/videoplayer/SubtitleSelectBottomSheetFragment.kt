package com.ixtania.music.player.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subtitle.SubtitleIndexAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem

/**
 * The subtitle sheet of a video ([content]): one row (SubtitleIndexAdapter) per language of
 * [subtitles], the selected one checked. A tapped row becomes the selected one and goes to the
 * listener (addSubTitleListener) with the video, and the sheet closes.
 */
open class SubtitleSelectBottomSheetFragment(
    val content: PlayableContentModel?,
    val subtitles: ArrayList<SubtitleItem>
) : BottomSheetDialogFragment() {

    /** The form the system makes again (e.g. on rotation): the video, its languages and the listener are not kept. */
    constructor() : this(null, ArrayList())

    interface SubtitleSelectListener {
        fun onSubTitleItemClick(videoDetailData: PlayableContentModel, subtitleDetails: SubtitleItem)
    }

    private var listener: SubtitleSelectListener? = null

    fun addSubTitleListener(listener: SubtitleSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // Its rows (SubtitleIndexAdapter) check the tapped one and hand on its position.
        list.adapter = SubtitleIndexAdapter(inflater.context, subtitles, object : SubtitleIndexAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                content?.let { listener?.onSubTitleItemClick(it, subtitles[position]) }
                dismiss()
            }
        })
        return list
    }
}
