package com.ixtania.music.ui.main.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R

/**
 * The OTP screen's verify button (ClickDispatcher2's kind 2, which hands its clicks here): a code
 * of four digits is sent for verification, a shorter or empty one shows the error toast.
 */
class VerifyOtpClickListener(private val activity: MobileOTPVarifyActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            try {
                CommonUtils.animateView(
                    this,
                    (findCachedViewById(R.id.btnVarify) as LinearLayoutCompat?)!!,
                    6,
                    true
                )

                // An empty PIN and one shorter than 4 characters show the same error toast
                // and leave isOtpValid false, so verifyOtp is never called for them.
                val otpStr = (findCachedViewById(R.id.pinView) as Pinview).value
                if (otpStr == null || TextUtils.isEmpty(otpStr)) {
                    isOtpValid = false
                    CommonUtils.showMessageToast(
                        this,
                        MessageModel(
                            getString(R.string.toast_str_34),
                            getString(R.string.toast_str_3),
                            MessageType.NEGATIVE,
                            true
                        ), "MobileOTPVarifyActivity", "onCreate"
                    )
                } else {
                    if (otpStr.length < 4) {
                        isOtpValid = false
                        CommonUtils.showMessageToast(
                            this,
                            MessageModel(
                                getString(R.string.toast_str_34),
                                getString(R.string.toast_str_3),
                                MessageType.NEGATIVE,
                                true
                            ), "MobileOTPVarifyActivity", "onCreate"
                        )
                    } else {
                        // isOtpValid is set and the progress UI shown before verifyOtp, so
                        // the screen already reflects the in-flight request when it
                        // starts.
                        isOtpValid = true
                        (findCachedViewById(R.id.progress) as ProgressBar).visibility = View.VISIBLE
                        (findCachedViewById(R.id.imageSuccess) as FontAwesomeImageView?)?.visibility =
                            View.GONE
                        CommonUtils.showViewLeft(
                            this,
                            findCachedViewById(R.id.btnVarify) as LinearLayoutCompat
                        )
                        (findCachedViewById(R.id.tv_varify) as TextView).text =
                            getString(R.string.login_str_40)


                        verifyOtp(mobileNumber, otpStr)

                    }

                }


            } catch (e: Exception) {
                // Any exception while reading views or verifying is reported through
                // CommonUtils with the MobileOtpLogin tag instead of crashing the click.
                android.support.v4.media.a_2.h(
                    e,
                    StringBuilder("MobileOTPVarifyActivity-btnVarify-btnVarify.click-error-"),
                    CommonUtils,
                    "MobileOtpLogin"
                )
            }
        }
    }
}
