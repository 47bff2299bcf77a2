package com.ixtania.music.ui.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.data.preference.SharedPrefHelper
import app.viewmodel.LiveDataFactory
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.ChooseMusicLanguageActivity
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * The video playback settings (VIDEOPLAYBACK_SETTING), as the backend keeps them for the user
 * (VideoPlaybackSettingObserver shows them): auto play (a tap saves the setting), the stream
 * quality, and the video languages (ChooseMusicLanguageActivity's video choice from settings,
 * then saved with the setting).
 */
class VideoPlayBackSetting : BaseFragment() {

    /** Back from the language choice with a choice (RESULT_OK): the setting keeps it, the page shows it. */
    private val languageChoice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) MusicPlayBackSetting.save(this, storedSettings(), TYPE) { loadSetting() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video_playback_setting, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_video_playback)
        backButton?.setOnClickListener(app.clicks.ViewClickDispatcher(this, 15))
        view.findViewById<Switch>(R.id.svAutoPlay).setOnClickListener {
            MusicPlayBackSetting.save(this, storedSettings().put("autoPlay", (it as Switch).isChecked), TYPE)
        }
        view.findViewById<View>(R.id.rlLanguage).setOnClickListener {
            languageChoice.launch(Intent(requireContext(), ChooseMusicLanguageActivity::class.java)
                .putExtra("languageType", 2).putExtra("isResultRequired", true))
        }
    }

    override fun onViewCreated(view: View) {
        loadSetting()
    }

    private fun loadSetting() {
        LiveDataFactory.saveSetting(requireContext(), TYPE).observe(viewLifecycleOwner, VideoPlaybackSettingObserver(this))
    }

    /** The answer failed: the page keeps what it shows. */
    fun stopLoading() {
        setProgressBarVisible(false)
    }

    companion object {
        const val TYPE = "VIDEOPLAYBACK_SETTING"

        /** The stored setting as the backend takes it, with the video language preference kept. */
        fun storedSettings(): JSONObject {
            val prefs = SharedPrefHelper.getInstance()
            val stored = prefs.getUserSetting(TYPE)?.data?.data?.getOrNull(0)?.preference?.getOrNull(0)
            return JSONObject()
                .put("autoPlay", stored?.autoPlay ?: true)
                .put("streaming_quality", stored?.streaming_quality ?: "Auto")
                .put("video_language_preference", prefs.getVideoLanguagePreference())
                .put("video_language_preference_title", prefs.getVideoLanguagePreferenceTitle())
        }
    }
}
