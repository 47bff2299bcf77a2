package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PodcastLibraryAdapter
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The Library's podcasts page: the podcasts the user follows (bookmarks of type 109, loaded by
 * [LibraryPodcastDataCoroutine] and handed back through `CallbackDispatcher2` kind 28), one row
 * each ([PodcastLibraryAdapter]; a tap opens the podcast, [LibraryPodcastItemClickListener]), or
 * the Explore prompt when there are none.
 */
class LibraryPodcastFragment : BaseFragment() {
    @JvmField var podcastList: ArrayList<BookmarkDataModel.Data.Body.Row>? = ArrayList()

    val btnExplore get() = `_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?
    private val rvPodcast get() = `_$_findCachedViewById`(R.id.rvPodcast) as RecyclerView?
    private val clExplore get() = `_$_findCachedViewById`(R.id.clExplore)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_library_podcast, container, false)

    override fun initializeComponent(view: View) {
        CommonUtils.showRippleView(requireContext(), btnExplore)
        btnExplore?.setOnClickListener(app.ui.listeners.ClickDispatcher2(this, 13))
    }

    override fun onResume() {
        super.onResume()
        setProgressBarVisible(true)
        LibraryPodcastDataCoroutine(this).execute()
    }

    /** Ends the page's loading state. */
    fun hideLoader() {
        setProgressBarVisible(false)
    }

    /** Shows the followed podcasts of [model], or the Explore prompt when it has none. */
    fun setPodcastData(model: BookmarkDataModel?) {
        val list = podcastList ?: ArrayList<BookmarkDataModel.Data.Body.Row>().also { podcastList = it }
        list.clear()
        model?.data?.body?.rows?.let { list.addAll(it) }
        if (list.isNotEmpty()) {
            rvPodcast?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = PodcastLibraryAdapter(context, list, LibraryPodcastItemClickListener(this@LibraryPodcastFragment))
                visibility = View.VISIBLE
            }
            clExplore?.visibility = View.GONE
        } else {
            rvPodcast?.visibility = View.GONE
            clExplore?.visibility = View.VISIBLE
        }
    }
}
