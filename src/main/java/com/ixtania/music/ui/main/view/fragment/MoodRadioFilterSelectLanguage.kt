package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** The filter sheet's language page: a tapped language narrows the mood radio to its songs. */
class MoodRadioFilterSelectLanguage : MoodRadioFilterPage("Language", R.id.rvMoodFilterLanguage, 3) {

    override fun onFilterClick(position: Int) {
        sheet.languageId = items?.getOrNull(position)?.data?.id
    }

    companion object {
        /** A click on the page: a language's row chooses it. */
        @JvmStatic
        fun onLanguageFilterClick(fragment: MoodRadioFilterSelectLanguage, view: View?) {
            val position = fragment.itemPosition(view)
            if (position != RecyclerView.NO_POSITION) fragment.onFilterClick(position)
        }
    }
}
