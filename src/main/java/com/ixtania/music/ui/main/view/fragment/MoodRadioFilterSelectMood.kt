package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** The filter sheet's mood page: a tapped mood's radio (with the chosen tempo and era) plays. */
class MoodRadioFilterSelectMood : MoodRadioFilterPage("Mood", R.id.rvMoodFilters, 1) {

    override fun onFilterClick(position: Int) {
        val moodId = items?.getOrNull(position)?.data?.id ?: return
        sheet.playMood(moodId)
    }

    companion object {
        /** A click on the page: a mood's row chooses it. */
        @JvmStatic
        fun onViewClicked(fragment: MoodRadioFilterSelectMood, view: View?) {
            val position = fragment.itemPosition(view)
            if (position != RecyclerView.NO_POSITION) fragment.onFilterClick(position)
        }
    }
}
