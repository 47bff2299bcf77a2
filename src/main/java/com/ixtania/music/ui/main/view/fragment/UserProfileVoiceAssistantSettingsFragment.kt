package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import ui.view.CheckedChangeHandler

/**
 * The voice-assistant settings (the general settings' "Voice assistant"): Amazon Alexa on or off,
 * kept as "svAmazonAlexa" (CheckedChangeHandler); a tap on its row opens or closes its panel.
 */
class UserProfileVoiceAssistantSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_voice_assistant_settings, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_voice_assistant)
        backButton?.setOnClickListener { backPress() }
        val alexa = view.findViewById<Switch>(R.id.svAmazonAlexa)
        alexa.isChecked = SharedPrefHelper.getInstance().getBoolean("svAmazonAlexa", false)
        val editor = requireContext().getSharedPreferences(SharedPrefHelper.PREF_NAME, Context.MODE_PRIVATE).edit()
        alexa.setOnCheckedChangeListener(CheckedChangeHandler(editor, 1))
        view.findViewById<View>(R.id.rlAmazonAlexa).setOnClickListener { toggleChatView() }
    }

    /** Opens or closes the row's panel, animated within the row. */
    private fun toggleChatView() {
        val panel = `_$_findCachedViewById`(R.id.hidden_chat_view) ?: return
        TransitionManager.beginDelayedTransition(`_$_findCachedViewById`(R.id.rlAmazonAlexa) as ViewGroup, AutoTransition())
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    companion object {
        /** Read by CheckedChangeHandler before it keeps the switch. */
        @JvmField
        var settingsState = 0
    }
}
