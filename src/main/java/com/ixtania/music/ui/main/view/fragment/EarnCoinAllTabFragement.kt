package com.ixtania.music.ui.main.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import app.viewmodel.ProductViewModel
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * The rewards store: a tab of all products and one per product category ([fragmentList],
 * [titleList], each a [RedeemCoinFragment]), the tab named [selectedTabTitle] selected first, and
 * the way to the user's orders once they are fetched. The categories and orders are observed by
 * merged observers that fill the tabs and the orders button.
 */
class EarnCoinAllTabFragement : BaseFragment(), TabLayout.OnTabSelectedListener {

    @JvmField var fragmentList: ArrayList<Fragment> = ArrayList()
    @JvmField var titleList: ArrayList<String> = ArrayList()
    @JvmField var selectedTabTitle: String? = null
    @JvmField var defaultSelectedTabPosition = 0

    /** The tab names, as the tab mediator reads them. */
    val fragmentName: ArrayList<String> get() = titleList

    /** Keeps the page shown as the one to select again. */
    @JvmField val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            defaultSelectedTabPosition = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_earn_coin_all_tab, container, false)

    override fun onViewCreated(view: View) {
        selectedTabTitle = arguments?.getString("selectedTabTitle")
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        ViewModelProvider(this).get(ProductViewModel::class.java).fetchUserOrders(requireContext())
            .observe(viewLifecycleOwner) { onUserOrders(it) }
        // The store's collections (the first commit's getProductCategoryList): CallbackDispatcher3
        // kind 22 makes the "ALL" tab and one a collection.
        val categories = app.repository.ProductViewModel()
        categories.productCategories.observe(viewLifecycleOwner, app.tasks.CallbackDispatcher3(this, 22))
        lifecycleScope.launch { app.repository.getProductCategoryList(categories, requireContext()) }
    }

    /**
     * The user's orders as they come: the first commit's observer (app.tasks.CallbackDispatcher kind 19)
     * keeps them for the orders page, whose menu button then shows; an error ends the loading state.
     */
    fun onUserOrders(result: Resource<UserOrdersModel>) = app.tasks.CallbackDispatcher(this, 19).onChanged(result)

    /** Ends the loading state after the categories failed to load. */
    fun resetLoadingState() {
        val shimmer = view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout) ?: return
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    override fun onTabSelected(tab: TabLayout.Tab) = setTabStyle(tab, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = setTabStyle(tab, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setTabStyle(tab: TabLayout.Tab, style: Int) {
        val text = (0 until tab.view.childCount).map { tab.view.getChildAt(it) }.firstOrNull { it is TextView } ?: return
        text.post(TypefaceApplier(text, null, style, 0))
    }

    /** The pages of the store's tabs. */
    class TabAdapter(
        activity: FragmentActivity?,
        private val fragments: ArrayList<Fragment>,
        private val titles: ArrayList<String>
    ) : FragmentStateAdapter(activity!!) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
