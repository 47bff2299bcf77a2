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
 * The music download quality list: the qualities with the stored download quality chosen (HD and
 * Dolby open only to a plan with HD quality, PlaybackQualityAdapter); "Save" keeps the chosen one
 * (the user's musicDownloadQuality, sent with the rest of the music setting) and goes back.
 */
class DownloadMusicStreamQuality : BaseFragment(), PlaybackQualityAdapter.QualitySelectionListener {

    val qualities = ArrayList<MusicPlaybackSettingStreamQualityModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_playback_stream_quality, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_download_quality)
        backButton?.setOnClickListener { backPress() }
        val current = Quality.getQualityByName(SharedPrefHelper.getInstance().getMusicPlaybackDownloadQualityTitle())
        val hdOpen = CommonUtils.getProfileAppConfig(requireContext())?.hd_quality == 1
        for (quality in Quality.entries) {
            qualities.add(MusicPlaybackSettingStreamQualityModel(quality.id, quality.qualityName, quality == current, hdOpen))
        }
        view.findViewById<RecyclerView>(R.id.rvQuality).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = PlaybackQualityAdapter(requireContext(), qualities, this@DownloadMusicStreamQuality,
                QualityAction.MUSIC_PLAYBACK_DOWNLOAD_QUALITY)
        }
        view.findViewById<View>(R.id.btnSave).setOnClickListener { onSaveQualityClick(this, it) }
    }

    override fun onQualitySelected(position: Int, isEnabled: Boolean) {
        CommonUtils.logDebugMessage(TAG, "onQualitySelected $position $isEnabled")
    }

    companion object {
        /** Keeps the chosen download quality here and with the user's music setting; once saved, goes back. */
        @JvmStatic
        fun onSaveQualityClick(fragment: DownloadMusicStreamQuality, view: View?) {
            val chosen = fragment.qualities.firstOrNull { it.selected } ?: return
            val prefs = SharedPrefHelper.getInstance()
            prefs.setMusicPlaybackDownloadQuality(chosen.id)
            prefs.setMusicPlaybackDownloadQualityText(chosen.title)
            CommonUtils.setQuality(QualityAction.MUSIC_PLAYBACK_DOWNLOAD_QUALITY, chosen.id, chosen.title)
            val settings = MusicPlayBackSetting.storedSettings().put("musicDownloadQuality", chosen.title)
            MusicPlayBackSetting.save(fragment, settings) { fragment.backPress() }
        }
    }
}
