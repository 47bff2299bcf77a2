package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.view.View
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The sign-in screen's app language (ClickDispatcher3's kind 5, which hands its clicks here): the
 * sign-in screen closes and the language choice opens (request 4).
 */
class AppLanguageClickListener(private val activity: LoginMainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        CommonUtils.finishActivityWithAnimation(activity)
        val intent = Intent(activity, ChooseLanguageActivity::class.java)
        intent.putExtra("action", activity.action)
        activity.startActivityForResult(intent, 4)
        activity.overridePendingTransition(R.anim.enter, R.anim.exit)
    }
}
