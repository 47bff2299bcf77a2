package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.PlaybackQualityAdapter
import com.ixtania.music.data.model.MusicPlaybackSettingStreamQualityModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The music stream quality list: the qualities with the stored one chosen (HD and Dolby open only
 * to a plan with HD quality, PlaybackQualityAdapter); "Save" keeps the chosen one as the
 * MUSICPLAYBACK_SETTING's streaming_quality and goes back.
 */
class MusicPlayBackSettingStreamQuality : BaseFragment(), PlaybackQualityAdapter.QualitySelectionListener {

    val qualities = ArrayList<MusicPlaybackSettingStreamQualityModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_playback_stream_quality, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_stream_quality)
        backButton?.setOnClickListener { backPress() }
        val current = Quality.getQualityByName(storedSetting()?.streaming_quality)
        val hdOpen = CommonUtils.getProfileAppConfig(requireContext())?.hd_quality == 1
        for (quality in Quality.entries) {
            qualities.add(MusicPlaybackSettingStreamQualityModel(quality.id, quality.qualityName, quality == current, hdOpen))
        }
        view.findViewById<RecyclerView>(R.id.rvQuality).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = PlaybackQualityAdapter(requireContext(), qualities, this@MusicPlayBackSettingStreamQuality,
                QualityAction.MUSIC_PLAYBACK_STREAM_QUALITY)
        }
        view.findViewById<View>(R.id.btnSave).setOnClickListener { onSaveQualityClick(this, it) }
    }

    /** A quality was tapped; [isEnabled] tells that the plans were offered in its place. */
    override fun onQualitySelected(position: Int, isEnabled: Boolean) {
        CommonUtils.logDebugMessage(TAG, "onQualitySelected $position $isEnabled")
    }

    companion object {
        private fun storedSetting() = SharedPrefHelper.getInstance()
            .getUserSetting(MusicPlayBackSetting.TYPE)?.data?.data?.getOrNull(0)?.preference?.getOrNull(0)

        /** Saves the chosen quality with the rest of the stored setting; once saved, goes back. */
        @JvmStatic
        fun onSaveQualityClick(fragment: MusicPlayBackSettingStreamQuality, view: View?) {
            val chosen = fragment.qualities.firstOrNull { it.selected } ?: return
            val settings = MusicPlayBackSetting.storedSettings().put("streaming_quality", chosen.title)
            CommonUtils.setQuality(QualityAction.MUSIC_PLAYBACK_STREAM_QUALITY, chosen.id, chosen.title)
            MusicPlayBackSetting.save(fragment, settings) { fragment.backPress() }
        }
    }
}
