package com.ixtania.music.ui.base

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.TimeUtils
import com.ixtania.myplay.activity.R
import device.DeviceUtils
import device.MusicAppsLoader
import device.VideoAppsLoader
import eventmanager.EventManager
import events.PropertyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaItem
import prefs.SharedPrefHelper

abstract class BaseActivity: BaseActivityNavigation() {

    val TAG = this.javaClass.name

    companion object {

        /**
         * Shared by every activity through the companion object; PausedEventSender reads it
         * together with nowPlayingCurrentIndex, which must stay within its bounds.
         */
        var playQueue: ArrayList<MediaItem>? = ArrayList()
        var nowPlayingCurrentIndex: Int = 0
    }


    class UserPropertyCollector(private val model:UserProfileModel, private val activity: BaseActivity ){

        fun invokeSuspend(it:Any) {
            // Nothing is sent when the profile has no result entries; every field below is read
            // from the first entry only.
            if (!model.result.isNullOrEmpty() ) {
                val attributes =
                    hashMapOf<String, Any?>(
                        "App Code" to "UN",
                        "Music Download Quality" to "Auto"
                    )
                // SIM operator name, "No Sim" when no SIM card is present
                val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var carrierName: String? = "No Sim"
                // The operator name is read only when a SIM is present; otherwise the "No Sim"
                // default is kept.
                if (TelephonyManager.SIM_STATE_ABSENT != telephonyManager.simState) {
                    try {
                        val operatorName = (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName
                        if (operatorName != null) carrierName = operatorName
                    } catch (e: Exception) {
                        CommonUtils.log("com.ixtania.music.utils.CommonUtils" + e.message, e.message.toString())
                        // When reading the operator name throws, carrierName becomes null, and the
                        // !! on the next store then throws as well.
                        carrierName = null
                    }
                }
                attributes["Mobile Carrier"] = carrierName!!
                if (!TextUtils.isEmpty(model.result!![0]?.email))attributes["email"]=model.result!![0]?.email.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.gender))attributes["gender"]=model.result!![0]?.gender.toString()

                if (!TextUtils.isEmpty(model.result!![0]?.firstName)) attributes["first_name"]=model.result!![0]?.firstName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.lastName))attributes["last_name"]=model.result!![0]?.lastName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.firstName)) attributes["Name"]=model.result!![0]!!.firstName.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.phone))attributes["phone"]=model.result!![0]?.phone.toString()
                if (!TextUtils.isEmpty(model.result!![0]?.dob)) {

                    // "Age" holds the raw date-of-birth string, not a number of years.
                    attributes["Age"]=model.result!![0]!!.dob.toString()
                    // Age in years: current year minus the year of birth
                    var diffDate = 0
                    if(!TimeUtils.getCurrentDate().isNullOrEmpty()&& !model.result!![0]?.dob.isNullOrEmpty()) {
                        val formatYear = "yyyy"
                        val deviceYear =  TimeUtils.getCurrentDate()?.let {
                            TimeUtils.convertDate(
                                "yyyy-MM-dd",
                                formatYear, it
                            )
                        }
                        // The date of birth must be an ISO timestamp with milliseconds and a 'Z'
                        // suffix; any other shape leaves serverYear empty and skips the age
                        // calculation.
                        val serverYear =  TimeUtils.convertDate(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            formatYear, model.result!![0]!!.dob.toString()
                        )
                        if (!deviceYear.isNullOrEmpty() && !serverYear.isNullOrEmpty()) {
                            // Both years come from "yyyy" formatting, so parseInt sees four
                            // digits; a non-numeric result would throw NumberFormatException.
                            diffDate = Integer.parseInt(deviceYear) - Integer.parseInt(
                               serverYear
                            )
                        }
                    }
                    // Only the calendar years are compared, so someone born late in the year
                    // counts one year older until their birthday, and exactly 18 gives "false".
                    // Without a parsable date of birth diffDate stays 0 and the flag is "false".
                    if (diffDate > 18) {
                        attributes["age 18 plus"]="true"
                    } else {
                        attributes["age 18 plus"]="false"
                    }
                }
                attributes["IMEI"]=DeviceUtils.getImei(activity)
                val langInfo = SharedPrefHelper.getInstance().getLanguageData("LANG_DATA")
                if (langInfo != null && !TextUtils.isEmpty(langInfo.getLanguageCode())) {
                    attributes["App Language"]=langInfo.getLanguageCode()!!
                }
                attributes["app_version"]="6.7.1"
                attributes["Build Number"]="571"
                attributes["device_model"] = Build.MODEL
                attributes["OS"] = "Android"
                attributes["os_version"] = "" + Build.VERSION.RELEASE
                attributes["version_code"] = "571"
                attributes["Current_Connectivity"] =   ConnectionUtil(activity).getNetworkType()
                attributes["device_name"] = DeviceUtils.getDeviceName()!!
                // Logged-out users are sent the silent partner id as Ixtania_Id, and both branches
                // send that id as moe_anonymous_id.
                if (SharedPrefHelper.getInstance().isLoggedIn()) {
                    attributes["log_in_status"] = "logged-in"
                    attributes["Ixtania_Id"] = "" + SharedPrefHelper.getInstance().getUserId()
                    attributes["moe_anonymous_id"] = "" + SharedPrefHelper.getInstance().getString("silent_partner_user_id", "")
                } else {
                    attributes["log_in_status"] = "silent"
                    attributes["Ixtania_Id"] = "" + SharedPrefHelper.getInstance().getString("silent_partner_user_id", "")
                    attributes["moe_anonymous_id"] = "" + SharedPrefHelper.getInstance().getString("silent_partner_user_id", "")
                }

                // An empty stored value is sent as "-" so the attribute is always present.
                val backgroundActivity = SharedPrefHelper.getInstance().getString("BackgroundActivity", "")
                if (backgroundActivity.isNotEmpty())
                    attributes["BackgroundActivity"]=backgroundActivity
                else
                attributes["BackgroundActivity"]="-"
            CommonUtils.log("BatteryOptimization",backgroundActivity)
                val upiApps = DeviceUtils.joinToText(
                        CommonUtils.getUpiApps(
                            activity
                        )
                    )
                // runBlocking blocks the calling thread until the loader finishes on the IO
                // dispatcher, so this method must not run on the main thread.
                val musicApps = DeviceUtils.joinToText(
                    runBlocking(
                        Dispatchers.IO, MusicAppsLoader(
                            activity, null
                        )
                    ) as ArrayList<*>?
                )
                val videoOttApps = DeviceUtils.joinToText(
                    runBlocking(
                        Dispatchers.IO,
                        VideoAppsLoader(activity, null)
                    ) as ArrayList<*>?
                )
                CommonUtils.log("InstalledAps", "upiAps-$upiApps")
                CommonUtils.log("InstalledAps", "musicApps-$musicApps")
                CommonUtils.log("InstalledAps", "videoApps-$videoOttApps")
                attributes["music_apps"]=musicApps
                attributes["video_ott_apps"]=videoOttApps
                attributes["payment_apps"]=upiApps
                // The !! throws if the preferences object is null; a missing key counts as
                // notifications enabled.
                val isNotificationOn = SharedPrefHelper.getInstance().preferences?.getBoolean(
                    "IS_Notification_ENABLE",
                    true
                )!!
                attributes["notification_on"]=isNotificationOn.toString()

                if (!TextUtils.isEmpty(model.result!![0]?.phone))attributes["Mobile No"]=model.result!![0]?.phone.toString()
                // The shared EventManager is created lazily on first use; this check is not
                // synchronized.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(PropertyEvent(attributes))
            }
        }
    }



    /**
     * Ticks once per second; on finish it cancels the sleep timer through the activity and then
     * shows the neutral toast.
     */
    class SleepTimerCallback(millisInFuture: Long, private val activity: BaseActivity) : CountDownTimer(millisInFuture,1000){
        override fun onFinish() {
            CommonUtils.log("sleepTimer", "BaseActivity-onSleepTimeOver-called from-onFinish()")
            activity.cancelSleepTimer()
            CommonUtils.showToast(
                activity, MessageModel(
                    activity.getString(R.string.toast_str_20),
                    MessageType.NEUTRAL,
                    true
                ),"BaseActivity","updateSleepTimerTask"
            )

        }

        /**
         * Splits the remaining time into days, hours, minutes and seconds; e.g. 3725000 ms gives
         * 3725 s, so 1 h, 2 min, 5 s, shown as "0 days :01:02:05".
         */
        override fun onTick(millisUntilFinished: Long) {
            var seconds = millisUntilFinished / 1000

            var minutes = seconds / 60
            seconds %= 60
            var hours = minutes / 60
            minutes %= 60

            val days = hours / 24
            hours %= 24

            val hours1 = String.format("%02d", hours)
            val minutes2 = String.format("%02d", minutes)
            val seconds1 = String.format("%02d", seconds)
            val remaining = "$days days :$hours1:$minutes2:$seconds1"
            CommonUtils.log(activity.TAG, "onTick: $remaining")
            CommonUtils.log("sleepTimer", "BaseActivity-onTick-" + remaining)
        }
    }

    class PausedEventSender(){
        fun invokeSuspend(it:Any){
            val attributes: MutableMap<String, Any> = HashMap()
            // Reads the item at nowPlayingCurrentIndex from the shared play queue; a null queue or
            // null item throws, and an index outside the queue throws IndexOutOfBoundsException.
            attributes["content_type_streaming"] = "" + DeviceUtils.formatContentType(
                "" + playQueue!![nowPlayingCurrentIndex]!!.contentType
            )
            attributes["player_type"] = "Mini Player"
            CommonUtils.log(
                "TAG",
                "videopause: " + attributes.toString()
            )
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(PropertyEvent(attributes))
        }

    }
}
