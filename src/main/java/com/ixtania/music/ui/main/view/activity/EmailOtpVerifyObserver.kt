package com.ixtania.music.ui.main.view.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The e-mail OTP check's answer (EmailOtpVerifyCallback's observer, which hands its values here):
 * a checked code signs in by the address (UserViewModel.updateEmail, answered to
 * EmailLoginResultObserver); a refused one shows the service's message and marks the button.
 */
class EmailOtpVerifyObserver(private val activity: EmailOTPVarifyActivity, private val email: String) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val instance = activity

        val resource = value as Resource<*>

        // Branches on the status ordinal, so reordering the status enum changes which branch runs:
        // 0 is success, 1 is error, 2 is loading.
        when (resource.status.ordinal) {
            0 -> {
                instance.isLoading = false
                // The email update is only requested when verification returned a body; a null
                // body leaves the screen idle with loading cleared.
                if ((resource.data as BaseRespModel?) != null) {
                    var jsonObject = JSONObject()
                        jsonObject.put("emailId", email)
                        // The update observes with the activity as lifecycle owner, so the result
                        // is dropped once the activity is destroyed.
                        instance.viewModel?.updateEmail(instance, jsonObject.toString())?.observe(instance,   EmailLoginResultObserver(instance))
                }
            }

            1 -> {
                CommonUtils.showMessageToast(instance , MessageModel(resource.message.toString(), MessageType.NEGATIVE, true) , "EmailOTPVarifyActivity" , "makeVerifyOtpCall")
                instance.isLoading = false
                // Marks the verify button as failed and swaps the progress spinner for the error
                // icon before the background error event is launched.
                instance.isVerified = false
                (instance.findCachedViewById(R.id.btnVarify) as LinearLayoutCompat).setBackgroundResource(R.drawable.corner_radius_18_bg_red)
                (instance.findCachedViewById(R.id.progress) as ProgressBar).setVisibility(View.GONE)
                (instance.findCachedViewById(R.id.imageSuccess) as FontAwesomeImageView?)?.setImageDrawable(
                    CommonUtils.createGradientHolder(instance, R.string.icon_error, R.color.colorWhite))
                (instance.findCachedViewById(R.id.imageSuccess) as FontAwesomeImageView).setVisibility(View.VISIBLE)
                (instance.findCachedViewById(R.id.tv_varify) as TextView).setText(instance.getString(R.string.login_str_54))
                CoroutineScope(Dispatchers.IO).launch {
                    verifyOtpErrorEvent(resource as Resource<BaseRespModel?>, this)
                }
            }

            2 -> {
                instance.isLoading = true
            }
        }
    }
}
