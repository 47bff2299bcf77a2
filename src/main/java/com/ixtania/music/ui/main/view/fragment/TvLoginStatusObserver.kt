package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/** The TV's answer to the login (SocketViewModel.statusResponse; the merged CallbackDispatcher's case 2). */
class TvLoginStatusObserver(private val tvLoginFragment: TvLoginFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        val message = value
        tvLoginFragment.binding.progressBar.visibility = View.GONE
        // Only the exact string "success" counts as a login; any other message, null
        // included, is shown as the error text.
        if (message == "success") {
            // The context is taken first: leaving a page the profile opened detaches it at once.
            val context = tvLoginFragment.requireContext()
            tvLoginFragment.backPress()
            ProfileFragment.profileEvent.value = "updateUI"
            CommonUtils.handleLoginSuccess(context)
        } else {
            tvLoginFragment.binding.pinView.setPinBackgroundRes(R.drawable.corner_radius_18_pinview_border)
            tvLoginFragment.binding.subtitleView.visibility = View.VISIBLE
            tvLoginFragment.binding.subtitleView.text = message
        }
        // Reset on both outcomes, so a new pin can be submitted after success or failure.
        tvLoginFragment.waitingForLogin = false
        tvLoginFragment.pendingPinCode = ""
    }
}
