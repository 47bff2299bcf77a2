package com.ixtania.music.ui.main.view.activity

/** Starts the OTP screen's resend countdown on its UI thread. */
class OtpTimerThread(private val activity: MobileOTPVarifyActivity) : Thread() {
    override fun run() {
        activity.runOnUiThread { activity.startOtpTimer() }
    }
}
