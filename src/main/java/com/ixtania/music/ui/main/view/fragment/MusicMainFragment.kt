package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The Music tab: the pages of the music listing (its head items) as tabs over a pager of
 * [MusicChildFragment]s. It loads the listing (home?lang=&page=music&uid=), builds a page per head
 * item and sets up the pager ([MusicMainViewPagerSetupCoroutine]) on the tab at [tabPosition].
 */
class MusicMainFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /** The pages and their titles, index for index. */
    val fragmentList = ArrayList<Fragment>()
    val titleList = ArrayList<String>()

    /** The selected tab. */
    var tabPosition = 0

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tabPosition = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_main, container, false)

    override fun initializeComponent(view: View) {
        (view.findViewById<View>(R.id.shimmerLayoutTab) as ShimmerFrameLayout?)?.startShimmer()
        val prefs = SharedPrefHelper.getInstance()
        val url = AppConstants.BASE_URL + "home?lang=" + prefs.getListingLanguages() + "&page=music&uid=" + (prefs.getUserId() ?: "")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, Observer { onMusicData(it as Resource<*>) })
    }

    private fun onMusicData(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                val items = (resource.data as HomeModel?)?.data?.head?.items ?: return
                if (fragmentList.isEmpty()) for (headItem in items) {
                    fragmentList.add(MusicChildFragment.newInstance(headItem))
                    titleList.add(headItem?.title ?: "")
                }
                mainScope.launch { MusicMainViewPagerSetupCoroutine(this@MusicMainFragment)() }
            }
            ResourceStatus.ERROR -> {
                setProgressBarVisible(false)
                SnackbarHelper.showMessage(requireContext(), requireView(), true, resource.message)
            }
            ResourceStatus.LOADING -> setProgressBarVisible(true)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tabPosition = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
