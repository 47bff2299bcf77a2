package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.MoodRadioViewModel
import app.repository.MoodsFetch
import app.state.ResourceStatus
import app.ui.adapter.MoodRadioFilterAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The mood radio's filter sheet: the moods the backend offers; choosing one hands it to
 * [onMoodChosen] (which plays its radio) and closes the sheet.
 */
class MoodRadioFilterBottomSheetFragment(
    private val onMoodChosen: (MoodRadioFilterModel.Data.Body.Row.Item) -> Unit
) : BottomSheetDialogFragment(), MoodRadioFilterAdapter.OnFilterClickListener {

    private val repository = MoodRadioViewModel()
    private var moods: ArrayList<MoodRadioFilterModel.Data.Body.Row.Item?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mood_radio_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvMoodFilters)
        list.layoutManager = LinearLayoutManager(requireContext())
        repository.moodFilters.observe(viewLifecycleOwner, Observer { resource ->
            if (resource?.status != ResourceStatus.SUCCESS) return@Observer
            moods = resource.data?.data?.body?.rows?.firstOrNull()?.items
            list.adapter = MoodRadioFilterAdapter(moods, this)
        })
        viewLifecycleOwner.lifecycleScope.launch { MoodsFetch(repository, requireContext(), null).invoke(this) }
    }

    override fun onFilterClick(position: Int) {
        moods?.get(position)?.let(onMoodChosen)
        dismiss()
    }
}
