package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.ClickDispatcher
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The brand page, opened from a brand of the home's story row (MainActivity.openBrandPage, the
 * brand's id in "id"): the brand's art, title and subtitle over its rows, as SelreToPageObserver
 * (the merged app.tasks.CallbackDispatcher's kind 18) fills them from the backend's page; a tapped
 * item opens its page. Back closes it (app.ui.listeners.ClickDispatcher kind 4).
 */
class SelreToFragment : BaseFragment(), OnParentItemClickListener {

    /** The brand's sticky ad unit and its art, as the page's data gives them. */
    var adsId: String? = null
    var artImageUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_selreto, container, false)

    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.ivBack).setOnClickListener(ClickDispatcher(this, 4))
        setProgressBarVisible(true)
        LiveDataFactory.getBrandPage(requireContext(), arguments?.getString("id") ?: "")
            .observe(viewLifecycleOwner, SelreToPageObserver(this))
    }

    /** An item of a brand's row was tapped: its page opens. */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** Ends the loading state after a failed request. */
    fun resetLoadingState() {
        hideLoading()
    }

    /** Colours the heading bar and the status bar (the art's colour, or the page's plain one). */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }
}
