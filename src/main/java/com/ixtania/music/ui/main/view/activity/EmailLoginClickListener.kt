package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtania.myplay.activity.R

/**
 * The OTP screen's "login via e-mail" (ClickDispatcher2's kind 5, which hands its clicks here):
 * the e-mail screen opens and the number screens close.
 */
class EmailLoginClickListener(private val activity: MobileOTPVarifyActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(activity, EnterEmailActivity::class.java)
        intent.putExtra("action", activity.action)
        // Request code 5 routes the email screen's result back to this activity.
        activity.startActivityForResult(intent, 5)
        activity.overridePendingTransition(R.anim.enter, R.anim.exit)
        val obj = Intent("enter_mobile")
        obj.putExtra("isFinish", true)
        // Broadcast with isFinish=true so any listening mobile-entry screen closes too.
        // This activity then finishes, leaving the email screen on top.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(obj)
        activity.finish()
    }
}
