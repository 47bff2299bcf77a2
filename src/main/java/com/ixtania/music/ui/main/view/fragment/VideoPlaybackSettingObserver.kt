package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/** The video playback settings' answer shown on [target] (CallbackRouter's kind 25, moved out). */
class VideoPlaybackSettingObserver(val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as VideoPlayBackSetting
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val userSettingRespModel = resource.data as UserSettingRespModel?
                if (userSettingRespModel != null && userSettingRespModel.data != null) {
                    val dataList = userSettingRespModel.data?.data
                    // An empty data or preference list, like a null element, leaves the page as it is.
                    val preferenceItem = dataList?.getOrNull(0)?.preference?.getOrNull(0)
                    if (preferenceItem != null) {
                        (fragment.`_$_findCachedViewById`(R.id.svAutoPlay) as Switch).isChecked =
                            userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.autoPlay!!
                        if (!TextUtils.isEmpty(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.streaming_quality)) {
                            (fragment.`_$_findCachedViewById`(R.id.tvQuality) as TextView).text =
                                userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.streaming_quality.toString()

                            // Log quality change
                            val quality = Quality.getQualityByName(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.streaming_quality.toString())
                            CommonUtils.logQualityChange(
                                QualityAction.VIDEO_PLAYBACK_STREAM_QUALITY,
                                quality.id,
                                quality.qualityName
                            )
                        }
                        if (!TextUtils.isEmpty(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.video_language_preference_title)) {
                            (fragment.`_$_findCachedViewById`(R.id.tvLangName) as TextView).text =
                                userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.video_language_preference_title
                            // A non-empty title from the server is saved to preferences along with
                            // its language value. When the title is empty, the saved title is
                            // shown instead.
                            SharedPrefHelper.getInstance().setVideoLanguagePreferenceTitle(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.video_language_preference_title!!)
                            SharedPrefHelper.getInstance().setVideoLanguagePreference(userSettingRespModel.data?.data?.get(0)?.preference?.get(0)?.video_language_preference!!)
                        } else {
                            (fragment.`_$_findCachedViewById`(R.id.tvLangName) as TextView).text =
                                SharedPrefHelper.getInstance().getVideoLanguagePreferenceTitle()
                        }
                    }
                }
            }

            1 -> {
                fragment.stopLoading()
                fragment.setProgressBarVisible(false)
                SnackbarHelper.showSnackbar(fragment.requireContext(), fragment.requireView(), true, resource.message!!)
            }

            2 -> fragment.setProgressBarVisible(true)
        }
    }
}
