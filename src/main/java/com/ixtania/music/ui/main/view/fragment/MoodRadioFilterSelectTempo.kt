package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** The filter sheet's tempo page: a tapped tempo narrows the mood radio to its songs. */
class MoodRadioFilterSelectTempo : MoodRadioFilterPage("Tempo", R.id.rvMoodFilterTempo, 3) {

    override fun onFilterClick(position: Int) {
        sheet.tempoId = items?.getOrNull(position)?.data?.id
    }

    /** A click on the page: a tempo's row chooses it. */
    fun handleClick(view: View?) {
        val position = itemPosition(view)
        if (position != RecyclerView.NO_POSITION) onFilterClick(position)
    }

    companion object {
        @JvmStatic
        fun handleClick(fragment: MoodRadioFilterSelectTempo, view: View?) = fragment.handleClick(view)
    }
}
