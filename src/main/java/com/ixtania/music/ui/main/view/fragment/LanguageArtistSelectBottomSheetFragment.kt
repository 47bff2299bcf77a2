package com.ixtania.music.ui.main.view.fragment

import adapters.MusicLanguageAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.repository.ArtistListFetchCoroutine
import app.repository.LanguageViewModel
import app.repository.VideoLanguageCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.util2.toPrefString
import app.viewmodel.LiveDataFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The sheet that offers a signed-in user the music languages and then the artists of the app's
 * language (LanguageDialogCoroutine shows it on the main screen while [type], the offers left, is
 * above zero). "Done" keeps the chosen languages as the music language preference, then makes the
 * chosen artists the user's favourite artists on the backend; once all are saved the sheet closes
 * and is not offered again.
 */
class LanguageArtistSelectBottomSheetFragment(val type: Int) : BottomSheetDialogFragment() {

    /** The form the system makes again (e.g. on rotation); [type] is not read after the sheet is shown. */
    constructor() : this(0)

    /** 0 while the languages show, 1 with the artists. */
    var step = 0
    var items: List<MusicLanguageSelectionModel.Data.Body.Row.Item> = emptyList()
    private var pendingSaves = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_language_artist_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offered(done = false)
        view.findViewById<RecyclerView>(R.id.rvLanguageArtist).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.btnDone).setOnClickListener { onSelectionDoneClick(this, it) }
        val languages = LanguageViewModel()
        // The first commit's observer of the languages (DispatchingCallback kind 27).
        languages.languageSelection.observe(viewLifecycleOwner, app.tasks.DispatchingCallback(this, 27))
        setProgressVisible(true)
        val url = AppConstants.languageUrl
        ApiClient.getInstance(requireContext())
            ?.fetchFilteredUrl(url, JSONObject(), VideoLanguageCallback(languages, DateUtils2.now(), requireContext(), url))
    }

    fun setProgressVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.progressBar)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Lists [list] with the ones in [chosen] marked; a tap toggles one. */
    fun showItems(list: List<MusicLanguageSelectionModel.Data.Body.Row.Item>, chosen: List<String>) {
        items = list
        for (item in list) item.selected = item.code != null && chosen.contains(item.code)
        val adapter = MusicLanguageAdapter(list)
        adapter.onItemClick = { item ->
            if (!TextUtils.isEmpty(item.code)) {
                item.selected = !item.selected
                adapter.notifyDataSetChanged()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvLanguageArtist).adapter = adapter
    }

    private fun chosen() = items.filter { it.selected && it.code != null }

    companion object {
        /** Counts an offer of the sheet (CommonUtils.getMaxRetries); a finished choice uses them all up. */
        private fun offered(done: Boolean) {
            val prefs = SharedPrefHelper.getInstance()
            val offers = prefs.getValue(0, "language_artist_offers") as Int
            prefs.saveValue(if (done) 3 else offers + 1, "language_artist_offers")
        }

        private fun rows(resource: Resource<*>) =
            (resource.data as MusicLanguageSelectionModel?)?.data?.body?.rows?.firstOrNull()?.items?.filterNotNull()

        /** The music languages arrived: listed with the stored preference marked. */
        @JvmStatic
        fun handleLanguageArtistResponse(fragment: LanguageArtistSelectBottomSheetFragment, resource: Resource<*>) {
            if (resource.status == ResourceStatus.LOADING || fragment.view == null) return
            fragment.setProgressVisible(false)
            val stored = SharedPrefHelper.getInstance().getMusicLanguageIds() ?: ""
            rows(resource)?.let { fragment.showItems(it, stored.split(",")) }
        }

        /** The artists arrived: listed under their heading, none chosen. */
        @JvmStatic
        fun onResourceChanged(fragment: LanguageArtistSelectBottomSheetFragment, resource: Resource<*>) {
            if (resource.status == ResourceStatus.LOADING || fragment.view == null) return
            fragment.setProgressVisible(false)
            fragment.requireView().findViewById<TextView>(R.id.tvHeading).setText(R.string.account_choose_artists)
            fragment.step = 1
            fragment.showItems(rows(resource) ?: emptyList(), emptyList())
        }

        /** An artist was saved as a favourite; with the last one the choice is done. */
        @JvmStatic
        fun handleResource(fragment: LanguageArtistSelectBottomSheetFragment, resource: Resource<*>) {
            if (resource.status == ResourceStatus.LOADING) return
            fragment.pendingSaves--
            if (fragment.pendingSaves <= 0) {
                fragment.setProgressVisible(false)
                offered(done = true)
                if (fragment.isAdded) fragment.dismiss()
            }
        }

        /**
         * Done: with the languages, keeps them as the music language preference and asks for the
         * artists; with the artists, saves each chosen one as a favourite (none chosen: closes).
         */
        @JvmStatic
        fun onSelectionDoneClick(fragment: LanguageArtistSelectBottomSheetFragment, view: View?) {
            val chosen = fragment.chosen()
            val context = fragment.requireContext()
            if (fragment.step == 0) {
                if (chosen.isNotEmpty()) {
                    val prefs = SharedPrefHelper.getInstance()
                    prefs.setMusicLanguagePreference(ArrayList(chosen.map { it.code!! }).toPrefString())
                    prefs.setMusicLanguagePreferenceTitle(ArrayList(chosen.map { it.title ?: "" }).toPrefString())
                }
                val artists = LanguageViewModel()
                artists.languageSelection.observe(fragment.viewLifecycleOwner, app.tasks.CallbackDispatcher(fragment, 20))
                fragment.setProgressVisible(true)
                fragment.lifecycleScope.launch { ArtistListFetchCoroutine(artists, context).fetchMusicArtistList() }
                return
            }
            fragment.pendingSaves = chosen.size
            if (chosen.isEmpty()) {
                handleResource(fragment, Resource(ResourceStatus.SUCCESS, null, null, null))
                return
            }
            fragment.setProgressVisible(true)
            for (artist in chosen) {
                val json = JSONObject().put("contentId", artist.code).put("action", true).put("module", 1)
                LiveDataFactory.postFavourite(context, json.toString())
                    .observe(fragment.viewLifecycleOwner, app.tasks.CallbackDispatcher3(fragment, 24))
            }
        }
    }
}
