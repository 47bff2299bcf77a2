package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import app.data.preference.SharedPrefHelper
import com.google.gson.Gson
import com.ixtania.music.data.model.ParentalControlModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The general settings (the profile's "Settings", ParentalControlPopup's "Go to setting"):
 * explicit content, and parental control with the explicit songs and rated videos it still
 * allows (ParentalControlModel), which CommonUtils.checkFeatureEnabled and
 * CommonUtils.showCensorRatingPopupIfNeeded hold content back by; the voice-assistant settings.
 */
class GeneralSetting : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_general_setting, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_settings)
        backButton?.setOnClickListener { backPress() }
        val prefs = SharedPrefHelper.getInstance()
        val explicit = view.findViewById<Switch>(R.id.svExplicit)
        val parental = view.findViewById<Switch>(R.id.svParentalControl)
        val audio = view.findViewById<Switch>(R.id.svAudioContent)
        val video = view.findViewById<Switch>(R.id.svVideoContent)
        val model = storedModel()
        explicit.isChecked = explicitAllowed()
        parental.isChecked = prefs.getBoolean(KEY_PARENTAL_CONTROL, false)
        audio.isChecked = model.allowExplicitAudioContent
        video.isChecked = model.allowExplicitVideoContent
        showParentalControl(view, parental.isChecked)
        explicit.setOnClickListener { prefs.putValue(explicit.isChecked, KEY_EXPLICIT) }
        parental.setOnClickListener {
            prefs.putValue(parental.isChecked, KEY_PARENTAL_CONTROL)
            showParentalControl(view, parental.isChecked)
        }
        val saveModel = View.OnClickListener {
            prefs.putValue(ParentalControlModel(audio.isChecked, video.isChecked), KEY_PARENTAL_MODEL)
        }
        audio.setOnClickListener(saveModel)
        video.setOnClickListener(saveModel)
        view.findViewById<View>(R.id.tvVoiceAssistant).setOnClickListener {
            addFragment(R.id.fl_container, this, UserProfileVoiceAssistantSettingsFragment(), false)
        }
    }

    /** The parental control's allowances show while it is on. */
    private fun showParentalControl(view: View, on: Boolean) {
        view.findViewById<View>(R.id.rlGeneralAudioContent).visibility = if (on) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_EXPLICIT = "explicit_content"
        private const val KEY_PARENTAL_CONTROL = "parental_control"
        private const val KEY_PARENTAL_MODEL = "parental_control_content"

        /** Explicit content may play (on until the user turns it off). */
        @JvmStatic
        fun explicitAllowed(): Boolean = SharedPrefHelper.getInstance().getBoolean(KEY_EXPLICIT, true)

        /** What parental control allows while it is on; null while it is off. */
        @JvmStatic
        fun parentalControl(): ParentalControlModel? =
            if (SharedPrefHelper.getInstance().getBoolean(KEY_PARENTAL_CONTROL, false)) storedModel() else null

        private fun storedModel(): ParentalControlModel {
            val json = SharedPrefHelper.getInstance().getValue("", KEY_PARENTAL_MODEL) as String
            return if (json.isEmpty()) ParentalControlModel() else Gson().fromJson(json, ParentalControlModel::class.java)
        }
    }
}
