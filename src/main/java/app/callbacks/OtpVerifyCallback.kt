/*
 * Serves four unrelated entry points, and each reads the three constructor values as different
 * types. As an observer it drives the OTP verification screen from a Resource status. As a task it
 * stores a request and schedules it. As an event it forwards a format change. As a Task
 * continuation it decides whether fetched user data should be stored.
 */
package app.callbacks

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.Resource
import requests.ServiceParams
import requests.DataRequest
import auth.AuthRepository
import userdata.UserData
import player.Format
import sync.SyncHelper
import app.tasks.DispatchingCallback
import filters.ComposeFilter
import registry.OutputRegistry
import org.json.JSONObject

class OtpVerifyCallback(
        val otpTextView: Any?,
        val mobOptText: Any?,
        val code: Any?
    ) : OutputRegistry.Event<Any?>, ComposeFilter.TaskListener<Any?>, Continuation<Any?, Any?>, Observer<Any?> {
        /**
         * Here the three fields are the activity, the country code and the number.
         */
        override fun onChanged(response: Any?) {
            val activity = otpTextView as MobileOTPVarifyActivity
            val countryCode = mobOptText as String
            val number = code as String
            val responce=response as Resource<*>
            if (responce.status == Resource.Status.LOADING) {
                activity.showProgressDialog(true)
            } else if (responce.status == Resource.Status.SUCCESS) {
                activity.showProgressDialog(false)
                // The two strings are joined with no separator: country code "44" and number
                // "7000" give mobNo "447000".
                val apiBody = JSONObject()
                apiBody.put(
                        "mobNo",
                        countryCode + number
                )
                activity.submitMobileNumber(apiBody)
            }else if (responce.status == Resource.Status.ERROR) {
                // The screen is switched to its failed state: verified flag cleared, button
                // background red, spinner hidden, error icon shown, failure text set.
                activity.showProgressDialog(false)
                activity.isVarified = false;
                activity.findViewById<LinearLayoutCompat>(R.id.btnVarify).setBackgroundResource(R.drawable.corner_radius_18_bg_red)
                activity.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                activity.findViewById<FontAwesomeImageView>(R.id.imageSuccess)?.setImageDrawable(CommonUtils.createGradientHolder(activity,R.string.icon_error,R.color.colorWhite))
                activity.findViewById<FontAwesomeImageView>(R.id.imageSuccess).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_varify).text = activity.getString(R.string.login_str_54)

                // The message goes through toString, so an ERROR with no message logs "null".
                CoroutineScope(Dispatchers.IO).launch {
                    CommonUtils.logDebugMessage("MobileOTPVarifyActivity", responce.message.toString())
                }
            }

        }

        /**
         * The request is saved under its params before the same params are scheduled. The method
         * always returns null.
         */
        override fun execute(): Any? {
            val helper = otpTextView as SyncHelper
            val params = mobOptText as ServiceParams
            val request = code as DataRequest
            helper.store.save(params, request)
            helper.scheduler.schedule(params, 1)
            return null
        }

        /**
         * otpTextView must be the listener and mobOptText the Format.
         */
        override fun invoke(controller: Any?) {
            (controller as PlaybackController).onFormatChanged(otpTextView as PlaybackController.PlaybackListener, mobOptText as Format) }

        /**
         * completedTask is not read. The decision uses the fetched and active tasks held in the
         * fields, and the result is a Task.
         */
        override fun then(completedTask: Task<Any?>): Any? {
            val repository = otpTextView as AuthRepository
            val fetchedTask = mobOptText as Task<*>
            val activeTask = code as Task<*>
            val resultTask: Task<*>
            // result is read only after isSuccessful, since reading a failed Task's result throws.
            // A failed fetch or a null result yields false.
            if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                val result = fetchedTask.result as UserData
                // If the active task failed, the date check is skipped and the fetched data is
                // stored anyway.
                if (activeTask.isSuccessful) {
                    val activeResult = activeTask.result as UserData?
                    // Nothing to apply when the stored data carries the same date
                    if (activeResult != null && result.lastLoginDate == activeResult.lastLoginDate) {
                        return Tasks.forResult(false)
                    }
                }
                // The returned task finishes only after the storage write and the
                // DispatchingCallback continuation, which runs on the repository's executor.
                resultTask = repository.storage.put(result)
                    .continueWith(repository.executor, DispatchingCallback(repository, 18))
            } else {
                resultTask = Tasks.forResult(false)
            }
            return resultTask
        }

}
