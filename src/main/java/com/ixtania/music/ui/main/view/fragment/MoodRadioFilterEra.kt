package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** The filter sheet's era page: a tapped era narrows the mood radio to songs of its years. */
class MoodRadioFilterEra : MoodRadioFilterPage("Era", R.id.rvMoodFilterEra, 3) {

    override fun onFilterClick(position: Int) {
        sheet.eraId = items?.getOrNull(position)?.data?.id
    }

    /** A click on the page: an era's row chooses it. */
    fun onEraClick(view: View?) {
        val position = itemPosition(view)
        if (position != RecyclerView.NO_POSITION) onFilterClick(position)
    }
}
