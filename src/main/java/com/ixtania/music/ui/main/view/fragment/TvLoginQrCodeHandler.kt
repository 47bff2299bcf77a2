/*
 * Runs as a coroutine body that applies scanned QR text to a TV login screen. It takes the part
 * after the first "=" as a pin, shows it with a progress bar and tracks the attempt. When the user
 * is signed out, it opens the login activity and keeps the pin pending. Otherwise it connects the
 * view model's socket and checks the pin's status.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope

class TvLoginQrCodeHandler(
    private val qrCode: String,
    private val fragment: TvLoginFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (qrCode.isNotEmpty()) {
            // For "device?pin=ABC" the split yields two parts and code is "ABC"; for "a=b=c" it is
            // "b"; with no "=" code stays empty and only the reset below runs.
            val parts = qrCode.split("=")
            val code = if (parts.size > 1) {
                parts[1]
            } else {
                ""
            }
            if (code.isNotEmpty()) {
                fragment.binding.pinView.setValue("")
                fragment.binding.pinView.setValue(code)
                fragment.binding.progressBar.setVisibility(0)
                TvLoginFragment.trackLoginAttempt("qr_code")
                if (!SharedPrefHelper.getInstance().isLoggedIn()) {
                    // Not logged in yet: open the login screen and keep the code for later
                    val intent = Intent(fragment.requireContext(), LoginMainActivity::class.java)
                    intent.putExtra("action", 6)
                    intent.putExtra("isForAudio", true)
                    fragment.startActivity(intent)
                    fragment.waitingForLogin = true
                    fragment.pendingPinCode = fragment.binding.pinView.getValue()
                    // Returning here leaves sharedResultLiveData unchanged.
                    return
                }
                CommonUtils.logDebugMessage("adfsaf", "1")
                fragment.tvLoginViewModel.connectSocket()
                fragment.tvLoginViewModel.checkStatus(code)
            }
            // Cleared for any non-empty qrCode except on the signed-out path; the assignment is
            // skipped when the LiveData is null.
            TvLoginFragment.sharedResultLiveData?.value = ""
        }
    }
}
