package com.ixtania.music.player.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.VideoQuality
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The video player's quality sheet: one row per quality the playing stream offers, the selected
 * one checked. A tap hands the row's quality to [listener], which applies it and dismisses the
 * sheet.
 */
class VideoQualitySelectBottomSheetFragment(
    private val qualities: ArrayList<VideoQuality> = ArrayList(),
    private val listener: QualitySelectListener? = null
) : BottomSheetDialogFragment() {

    interface QualitySelectListener {
        fun onVideoQualitySelected(videoQuality: VideoQuality)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_video_quality, container, false)
        val rows = view.findViewById<LinearLayout>(R.id.llQualities)
        for (quality in qualities) {
            val row = inflater.inflate(R.layout.subtitle_item_view, rows, false)
            row.findViewById<TextView>(R.id.tvEng).text = quality.title
            val check = row.findViewById<ImageView>(R.id.ivCheck)
            check.setImageDrawable(CommonUtils.createGradientHolder(requireContext(), R.string.icon_tick, R.color.colorWhite))
            check.visibility = if (quality.isSelected) View.VISIBLE else View.INVISIBLE
            row.setOnClickListener { listener?.onVideoQualitySelected(quality) }
            rows.addView(row)
        }
        return view
    }
}
