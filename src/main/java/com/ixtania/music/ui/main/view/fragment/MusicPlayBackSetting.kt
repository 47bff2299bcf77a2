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
import androidx.lifecycle.ViewModelProvider
import app.data.preference.SharedPrefHelper
import app.viewmodel.LiveDataFactory
import com.google.android.material.slider.Slider
import com.ixtania.music.data.model.Quality
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.ChooseMusicLanguageActivity
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * The music playback settings (MUSICPLAYBACK_SETTING): stream quality, auto play, smooth song
 * transition with its crossfade, gapless play, lyrics and sleep timer, as the backend keeps them
 * for the user (MusicPlaybackSettingObserver shows them). A switch saves the whole setting; the
 * stream quality row opens its list (MusicPlayBackSettingStreamQuality), the download quality row
 * its own (DownloadMusicStreamQuality), the language row the music language choice
 * (ChooseMusicLanguageActivity from settings), whose choice is then saved with the setting.
 */
class MusicPlayBackSetting : BaseFragment() {

    /** Back from the language choice with a choice (RESULT_OK): the setting keeps it, the page shows it. */
    private val languageChoice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) save(this, storedSettings()) { loadSetting() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_playback_setting, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_music_playback)
        backButton?.setOnClickListener { backPress() }
        view.findViewById<View>(R.id.rlStreamQuality).setOnClickListener {
            addFragment(R.id.fl_container, this, MusicPlayBackSettingStreamQuality(), false)
        }
        view.findViewById<View>(R.id.rlDownloadQuality).setOnClickListener {
            addFragment(R.id.fl_container, this, DownloadMusicStreamQuality(), false)
        }
        view.findViewById<View>(R.id.rlLanguage).setOnClickListener {
            languageChoice.launch(Intent(requireContext(), ChooseMusicLanguageActivity::class.java).putExtra("isResultRequired", true))
        }
        for (id in SWITCHES) {
            view.findViewById<Switch>(id).setOnClickListener { saveSetting() }
        }
    }

    override fun onViewCreated(view: View) {
        loadSetting()
    }

    /** Back from the quality list: shows the setting anew. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadSetting()
    }

    private fun loadSetting() {
        view?.findViewById<TextView>(R.id.tvDownloadQuality)?.text =
            Quality.getQualityByName(SharedPrefHelper.getInstance().getMusicPlaybackDownloadQualityTitle()).qualityName
        LiveDataFactory.saveSetting(requireContext(), TYPE).observe(viewLifecycleOwner, MusicPlaybackSettingObserver(this))
    }

    /** The answer failed: the page keeps what it shows. */
    fun hideLoadingViews() {
        setProgressBarVisible(false)
    }

    /** Sends the setting as shown (the quality as stored) to the backend. */
    fun saveSetting() {
        val view = view ?: return
        val settings = storedSettings()
        if (SharedPrefHelper.getInstance().getUserSetting(TYPE)?.data?.data?.getOrNull(0)?.preference?.getOrNull(0)?.streaming_quality == null) {
            settings.put("streaming_quality", view.findViewById<TextView>(R.id.tvQuality).text.toString())
        }
        settings.put("autoPlay", view.findViewById<Switch>(R.id.svAutoPlay).isChecked)
        settings.put("smooth_song_transition", view.findViewById<Switch>(R.id.svSongTransition).isChecked)
        settings.put("crossfade", view.findViewById<Slider>(R.id.sliderCrossfade).value.toInt().toString())
        settings.put("gapless", view.findViewById<Switch>(R.id.svGapless).isChecked)
        settings.put("show_lyrics", view.findViewById<Switch>(R.id.svShowLycris).isChecked)
        settings.put("sleep_timer", view.findViewById<Switch>(R.id.svSleepTimer).isChecked)
        save(this, settings)
    }

    companion object {
        const val TYPE = "MUSICPLAYBACK_SETTING"
        private val SWITCHES = intArrayOf(R.id.svAutoPlay, R.id.svSongTransition, R.id.svGapless, R.id.svShowLycris, R.id.svSleepTimer)

        /** The stored setting as the backend takes it, for a page that changes one value of it. */
        fun storedSettings(): JSONObject {
            val prefs = SharedPrefHelper.getInstance()
            val stored = prefs.getUserSetting(TYPE)?.data?.data?.getOrNull(0)?.preference?.getOrNull(0)
            return JSONObject()
                .put("streaming_quality", stored?.streaming_quality ?: "Auto")
                .put("musicDownloadQuality", stored?.musicDownloadQuality)
                .put("autoPlay", stored?.autoPlay ?: true)
                .put("smooth_song_transition", stored?.smooth_song_transition ?: false)
                .put("crossfade", stored?.crossfade ?: "0")
                .put("gapless", stored?.gapless ?: false)
                .put("show_lyrics", stored?.show_lyrics ?: false)
                .put("sleep_timer", stored?.sleep_timer ?: false)
                .put("music_language_preference", prefs.getMusicLanguagePreference())
                .put("music_language_preference_title", prefs.getMusicLanguagePreferenceTitle())
        }

        /** Posts [settings] as the user's MUSICPLAYBACK_SETTING; once saved, keeps it and runs [onSaved]. */
        fun save(fragment: BaseFragment, settings: JSONObject, onSaved: () -> Unit = {}) {
            val json = JSONObject().put("type", TYPE).put("preference", JSONArray().put(settings))
            val context = fragment.requireContext().applicationContext
            ViewModelProvider(fragment).get(LiveDataFactory::class.java)
                .postSetting(context, json.toString(), TYPE)
                .observe(fragment) {
                    if (it.status.ordinal == 0) {
                        LiveDataFactory.saveSetting(context, TYPE)
                        onSaved()
                    }
                }
        }
    }
}
