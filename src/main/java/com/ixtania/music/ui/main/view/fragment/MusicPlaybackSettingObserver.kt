package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.preference.SharedPrefHelper
import app.state.Resource
import com.google.android.material.slider.Slider
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import common.showSnackBar

/** The music playback settings' answer shown on [target] (ResponseDispatcher's kind 0). */
class MusicPlaybackSettingObserver(val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as MusicPlayBackSetting
        val resource = value as Resource<*>
        // Status ordinals: 0 success, 1 error, 2 in progress
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val it = resource.data as UserSettingRespModel?
                if (it != null) {
                    if (it.data != null) {
                        // Only the first preference of the first data entry is used. If it
                        // is absent nothing on screen changes, although the progress bar
                        // has already been hidden.
                        if (it.data?.data?.getOrNull(0)?.preference?.getOrNull(0) != null) {
                            fragment.requireView()
                                .findViewById<Switch>(R.id.svSongTransition).isChecked =
                                it.data?.data?.get(0)?.preference?.get(0)?.smooth_song_transition!!

                            if (it.data?.data?.get(0)?.preference?.get(0)?.crossfade != null) {
                                // A null or empty crossfade shows 0. Text that is not a
                                // number throws NumberFormatException, and the Material
                                // Slider throws if the value lies outside its
                                // valueFrom..valueTo range.
                                if (!TextUtils.isEmpty(it.data?.data?.get(0)?.preference?.get(0)?.crossfade))
                                    fragment.requireView()
                                        .findViewById<Slider>(R.id.sliderCrossfade).value =
                                        it.data?.data?.get(0)?.preference?.get(0)?.crossfade?.toFloat()!!
                                else
                                    fragment.requireView()
                                        .findViewById<Slider>(R.id.sliderCrossfade).value = 0f
                            } else
                                fragment.requireView()
                                    .findViewById<Slider>(R.id.sliderCrossfade).value = 0f

                            fragment.requireView().findViewById<Switch>(R.id.svGapless).isChecked =
                                it.data?.data?.get(0)?.preference?.get(0)?.gapless!!
                            fragment.requireView().findViewById<Switch>(R.id.svShowLycris).isChecked =
                                it.data?.data?.get(0)?.preference?.get(0)?.show_lyrics!!
                            fragment.requireView().findViewById<Switch>(R.id.svSleepTimer).isChecked =
                                it.data?.data?.get(0)?.preference?.get(0)?.sleep_timer!!

                            // The title and the language code are saved together, and only
                            // when the title is non-empty; the code must then be non-null.
                            // With no title, the title stored earlier is shown instead.
                            if (!TextUtils.isEmpty(it.data?.data?.get(0)?.preference?.get(0)?.music_language_preference_title)) {
                                fragment.requireView().findViewById<TextView>(R.id.tvLangName).text =
                                    it.data?.data?.get(0)?.preference?.get(0)?.music_language_preference_title
                                SharedPrefHelper.getInstance()
                                    .setMusicLanguagePreferenceTitle(it.data?.data?.get(0)?.preference?.get(0)?.music_language_preference_title!!)
                                SharedPrefHelper.getInstance()
                                    .setMusicLanguagePreference(it.data?.data?.get(0)?.preference?.get(0)?.music_language_preference!!)
                            } else {
                                fragment.requireView().findViewById<TextView>(R.id.tvLangName).text =
                                    SharedPrefHelper.getInstance().getMusicLanguagePreferenceTitle()
                            }
                            fragment.requireView().findViewById<TextView>(R.id.tvQuality).text =
                                it.data?.data?.get(0)?.preference?.get(0)?.streaming_quality
                            fragment.requireView().findViewById<Switch>(R.id.svAutoPlay).isChecked =
                                it.data?.data?.get(0)?.preference?.get(0)?.autoPlay!!

                            // The streaming quality must be non-null here. It is mapped to
                            // a Quality and saved as the playback stream quality.
                            val t = Quality.getQualityByName(it.data?.data?.get(0)?.preference?.get(0)?.streaming_quality!!)

                            CommonUtils.setQuality(
                                QualityAction.MUSIC_PLAYBACK_STREAM_QUALITY,
                                t.id,
                                t.qualityName
                            )
                        }
                    }
                }
            }
            1 -> {
                fragment.hideLoadingViews()
                fragment.setProgressBarVisible(false)
                // Error results must carry a message, or `!!` throws.
                fragment.requireContext().showSnackBar(
                    fragment.requireView(),
                    true,
                    resource.message!!
                )
            }
            2 -> {
                fragment.setProgressBarVisible(true)
            }
        }
    }
}
