package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The Library tab of the bottom menu: its pages (music, playlists, videos, rentals, watchlist, podcasts) as
 * tabs (R.id.childTabs) over a pager; the videos page lists the downloaded videos by kind, the
 * rentals page the movies the user rented, the watchlist the videos the user keeps, by kind. A playlist page that closes reloads the pages
 * ([PlaylistSetupCallback] calls [setUpViewModel]); the tab's listener hears when the tab is
 * shown again.
 */
class LibraryMainTabFragment : BaseFragment() {

    /** Told when the tab is shown again after another tab hid it. */
    interface TabVisibilityListener {
        fun onVisibilityChanged()
    }

    /** The pages' titles, index for index with [pages]. */
    val tabTitles = ArrayList<String>()
    val pages = ArrayList<Fragment>()

    /** The listener of this tab's visibility. */
    private var tabVisibilityListener: TabVisibilityListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_library_main_tab, container, false)

    override fun initializeComponent(view: View) {
        setUpViewModel()
    }

    /** Builds the pages and the tabs over them (again after a playlist changed). */
    fun setUpViewModel() {
        if (!isAdded || view == null) return
        tabTitles.clear()
        pages.clear()
        tabTitles.add(getString(R.string.library_tab_music))
        pages.add(LibraryMusicAllFragment())
        tabTitles.add(getString(R.string.library_tab_playlists))
        pages.add(LibraryPlaylistAllFragment())
        tabTitles.add(getString(R.string.tab_videos))
        pages.add(VideoDownloadAllFragment())
        tabTitles.add(getString(R.string.library_tab_rentals))
        pages.add(LibraryRentedMovieFragment())
        tabTitles.add(getString(R.string.library_tab_watchlist))
        pages.add(VideoWatchlistFragment())
        tabTitles.add(getString(R.string.library_tab_podcasts))
        pages.add(LibraryPodcastFragment())
        val pager = `_$_findCachedViewById`(R.id.viewPager) as ViewPager2
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
            // A rebuilt page list gets new ids, so the pager drops the pages it held.
            override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()
            override fun containsItem(itemId: Long): Boolean = pages.any { it.hashCode().toLong() == itemId }
        }
        TabLayoutMediator(`_$_findCachedViewById`(R.id.childTabs) as TabLayout, pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) tabVisibilityListener?.onVisibilityChanged()
    }

    fun setTabVisibilityListener(listener: TabVisibilityListener) {
        tabVisibilityListener = listener
    }
}
