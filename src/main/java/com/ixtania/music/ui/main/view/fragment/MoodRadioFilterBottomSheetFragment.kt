package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.MoodRadioViewModel
import app.repository.MoodsFetch
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.MoodRadioFilterAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import player.model.Track

/**
 * The mood radio's filter sheet, opened from the player's menu: its pages list the filters the
 * backend offers (tempo, era, language, mood); a tapped tempo, era and language narrow the radio, and choosing a mood
 * fetches that mood's radio, which becomes the player's queue, and closes the sheet.
 */
class MoodRadioFilterBottomSheetFragment : BottomSheetDialogFragment() {

    private val repository = MoodRadioViewModel()
    private var filters: MoodRadioFilterModel? = null

    /** The chosen tempo, era and language (their filter items' ids); null for any. */
    var tempoId: String? = null
    var eraId: String? = null
    var languageId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mood_radio_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.flMoodFilterTempo, MoodRadioFilterSelectTempo())
            .replace(R.id.flMoodFilterEra, MoodRadioFilterEra())
            .replace(R.id.flMoodFilterLanguage, MoodRadioFilterSelectLanguage())
            .replace(R.id.flMoodFilterMood, MoodRadioFilterSelectMood())
            .commitNow()
        repository.moodFilters.observe(viewLifecycleOwner, app.tasks.CallbackDispatcher4(this, 24))
        viewLifecycleOwner.lifecycleScope.launch { MoodsFetch(repository, requireContext(), null).invoke(this) }
    }

    /** The items of the filter row under [heading], once the filters are loaded. */
    fun filterItems(heading: String) = filters?.data?.body?.rows?.firstOrNull { it?.heading == heading }?.items

    /** A click in the sheet: a row of one of its pages chooses that item, anything else closes the sheet. */
    fun handleClick(view: View?) {
        val list = view?.parent as? RecyclerView
        val page = (list?.adapter as? MoodRadioFilterAdapter)?.listener
        val position = list?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
        if (page != null && position != RecyclerView.NO_POSITION) page.onFilterClick(position) else dismiss()
    }

    /** Fetches the radio of the mood [moodId], narrowed by the chosen tempo, era and language, to play it. */
    fun playMood(moodId: String) {
        val key = listOfNotNull(moodId, tempoId, eraId, languageId).joinToString(",")
        app.viewmodel.MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), key)
            .observe(viewLifecycleOwner, app.tasks.StateObserver(this, 17))
    }

    companion object {
        /** The filters answered: each page lists its row. */
        @JvmStatic
        fun handleMoodRadioResult(fragment: MoodRadioFilterBottomSheetFragment, resource: Resource<*>?) {
            if (resource?.status != ResourceStatus.SUCCESS) return
            fragment.filters = resource.data as MoodRadioFilterModel?
            fragment.childFragmentManager.fragments.filterIsInstance<MoodRadioFilterPage>().forEach { it.showFilters() }
        }

        /** The filters' answer under the name CallbackDispatcher3 kind 26 calls. */
        @JvmStatic
        fun handleResource(fragment: MoodRadioFilterBottomSheetFragment, resource: Resource<*>?) =
            handleMoodRadioResult(fragment, resource)

        /** The names the merged dispatchers click the sheet by (the mood filters handed over). */
        @JvmStatic
        fun onFilterOptionClick(fragment: MoodRadioFilterBottomSheetFragment, view: View?) = fragment.handleClick(view)

        @JvmStatic
        fun onFilterClick(filters: MoodRadioFilterModel?, fragment: MoodRadioFilterBottomSheetFragment, view: View?) = fragment.handleClick(view)

        @JvmStatic
        fun onFilterItemClick(filters: MoodRadioFilterModel?, fragment: MoodRadioFilterBottomSheetFragment, view: View?) = fragment.handleClick(view)

        @JvmStatic
        fun onFilterItemClicked(filters: MoodRadioFilterModel?, fragment: MoodRadioFilterBottomSheetFragment, view: View?) = fragment.handleClick(view)

        /** The same, under the name app.tasks.CallbackDispatcher kind 22 calls. */
        @JvmStatic
        fun onResourceChanged(fragment: MoodRadioFilterBottomSheetFragment, resource: Resource<*>?) =
            handleMoodRadioResponse(fragment, resource)

        /** The same, under the name the mood radio list's observer (ActionHandler kind 21) calls. */
        @JvmStatic
        fun onMoodRadioListChanged(fragment: MoodRadioFilterBottomSheetFragment, resource: Resource<*>?) =
            handleMoodRadioResponse(fragment, resource)

        /** The chosen mood's radio answered: a non-empty list plays from its first song; the sheet closes. */
        @JvmStatic
        fun handleMoodRadioResponse(fragment: MoodRadioFilterBottomSheetFragment, resource: Resource<*>?) {
            if (resource?.status == ResourceStatus.LOADING) return
            val list = resource?.data as MoodRadioListRespModel?
            val id = list?.firstOrNull()?.data?.id
            if (resource?.status == ResourceStatus.SUCCESS && id != null) {
                (fragment.activity as? BaseActivity)?.playRadioList(list, id)
            }
            fragment.dismiss()
        }
    }
}

/**
 * Makes a radio list the player's queue and plays it from the song [id] (its playable content is
 * fetched as for a tapped song).
 */
fun BaseActivity.playRadioList(list: MoodRadioListRespModel, id: String) {
    val queue = ArrayList<Track>()
    list.forEach { entry ->
        val data = entry?.data ?: return@forEach
        queue.add(Track().apply {
            this.id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            artistName = data.misc?.artist?.joinToString(",") ?: ""
        })
    }
    BaseActivity.trackList = queue
    BaseActivity.currentTrackIndex = 0
    setUpPlayableContentListViewModel(id.toLongOrNull() ?: 0L, SearchAllTabFragment.SONG_TYPE, false)
}
