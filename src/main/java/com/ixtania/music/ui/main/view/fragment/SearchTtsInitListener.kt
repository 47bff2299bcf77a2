/*
 * Sets the search fragment's text-to-speech language to English once initialization reports
 * success. Any other status leaves the language unchanged.
 */
package com.ixtania.music.ui.main.view.fragment

import android.speech.tts.TextToSpeech
import java.util.Locale

class SearchTtsInitListener(private val fragment: SearchAllTabFragment) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            fragment.textToSpeech.value.setLanguage(Locale.ENGLISH)
        }
    }
}
