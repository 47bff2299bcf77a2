package com.ixtania.music.ui.main.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import app.analytics.event.LanguageSelectedEvent
import app.analytics.event.MoviesLanguageSelectedEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.util2.toEventString
import app.util2.toPrefString
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The language screen's save button (ViewClickDispatcher's kind 2, which hands its clicks here):
 * the chosen music (type 1) or video (type 2) languages are kept, then the screen returns its
 * result or, on onboarding, goes on to sign-in by mobile number.
 */
class SaveLanguageClickListener(private val chooseMusicLanguageActivity: ChooseMusicLanguageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        IxtaniaMusicApp.getInstance()!!.sendAppsFlyerTrackingBasic()
        // At least one language must be chosen. With none, the neutral popup_str_55 toast
        // is shown and nothing is saved.
        if (chooseMusicLanguageActivity.languageIds.size >= 1) {
            // Preferences and events are written only when online. Offline, the whole save
            // is skipped and toast_message_5 is shown.
            if (ConnectionUtil(chooseMusicLanguageActivity).isOnline()) {
                val languageType = chooseMusicLanguageActivity.languageType
                // languageType 1 stores music languages and 2 stores video languages. Any
                // other value saves nothing but still finishes or returns below.
                if (languageType == 1) {
                    SharedPrefHelper.getInstance().setMusicLanguageIds(
                        chooseMusicLanguageActivity.languageIds.toPrefString()
                    )
                    SharedPrefHelper.getInstance().setMusicLanguageNames(
                        chooseMusicLanguageActivity.languageNames.toPrefString()
                    )

                    val objProperties = HashMap<String, String>()
                        objProperties["Language Chosen"] = chooseMusicLanguageActivity.languageNames.toEventString()
                        objProperties["Source"] = "onboarding"
                        EventManager.getInstance().sendEvent(LanguageSelectedEvent(objProperties))

                        val properties = HashMap<String, String>()
                        properties["Languages Selected"] = chooseMusicLanguageActivity.languageNames.toEventString()
                            EventManager.getInstance().setUserProperties(properties)
                } else if (languageType == 2) {
                    SharedPrefHelper.getInstance().setVideoLanguageIds(
                        chooseMusicLanguageActivity.languageIds.toPrefString()
                    )
                    SharedPrefHelper.getInstance().setVideoLanguageNames(
                        chooseMusicLanguageActivity.languageNames.toPrefString()
                    )
                    val objProperties = HashMap<String, String>()
                        objProperties["Language Chosen"] =
                            chooseMusicLanguageActivity.languageNames.toEventString()
                    objProperties["Source"] = "onboarding"
                    EventManager.getInstance().sendEvent(MoviesLanguageSelectedEvent(objProperties))

                    val properties = HashMap<String, String>()
                    // Video selection is reported under its own user-property key, so it
                    // does not overwrite the music "Languages Selected" property.
                    properties.put("video_language_selected", chooseMusicLanguageActivity.languageNames.toEventString()
                    )

                    EventManager.getInstance().setUserProperties(properties)
                }

                // The languages are kept: onboarding is done.
                SharedPrefHelper.getInstance().putValue(false, "CHOOES_LANGUAGE")
                // When a caller waits for a result, preferences are updated on an IO
                // coroutine and RESULT_OK is set before finishing. Otherwise onboarding
                // goes on to mobile-number entry.
                if (chooseMusicLanguageActivity.isResultRequired) {
                    try {
                        // launch returns at once, so this try only catches failures in
                        // starting the coroutine, not in updateLanguagePreferences itself.
                        CoroutineScope(Dispatchers.IO).launch {
                            chooseMusicLanguageActivity.updateLanguagePreferences()
                        }
                    } catch (ex: Exception) {
                    }
                    // The result is set on the click thread before the coroutine below
                    // finishes the activity, so the result is in place whenever the finish
                    // runs.
                    chooseMusicLanguageActivity.setResult(
                        Activity.RESULT_OK,
                        Intent()
                    )
                    // The update above and finishWithLanguageResult run on separate IO
                    // coroutines, so their order is not fixed.
                    CoroutineScope(Dispatchers.IO).launch {
                        chooseMusicLanguageActivity.finishWithLanguageResult()
                    }
                } else {
                    chooseMusicLanguageActivity.startActivity(
                        Intent(chooseMusicLanguageActivity, EnterMobileNumberActivity::class.java))
                    // The transition override is applied right after startActivity, and
                    // before finish, so it animates this hand-off.
                    chooseMusicLanguageActivity.overridePendingTransition(
                        R.anim.enter,
                        R.anim.exit
                    )
                    chooseMusicLanguageActivity.finish()
                }
            } else {
                val obj = MessageModel(
                    chooseMusicLanguageActivity.getString(R.string.toast_message_5),
                    chooseMusicLanguageActivity.getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                )
                CommonUtils.showMessageToast(
                    chooseMusicLanguageActivity,
                    obj,
                    "ChooseMusicLanguageActivity","saveLanguageData"
                )
            }
        } else {
            val obj = MessageModel(
                chooseMusicLanguageActivity.getString(R.string.popup_str_55),
                MessageType.NEUTRAL,
                true
            )
            CommonUtils.showMessageToast(
                chooseMusicLanguageActivity,
                obj,
                "ChooseMusicLanguageActivity","saveLanguageData"
            )
        }
    }
}
