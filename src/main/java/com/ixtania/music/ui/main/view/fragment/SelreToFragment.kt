package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The brand page: the brand's art, title and subtitle over its rows. The merged dispatchers fill it
 * (app.tasks.CallbackDispatcher case 18 with the page's Resource<PlaylistDynamicModel>: the ads id,
 * the art and its background, the titles and the rows with SelreToScrollListener) and close it
 * (app.ui.listeners.ClickDispatcher case 4, backPress).
 */
class SelreToFragment : BaseFragment() {

    /** The brand's sticky ad unit and its art, as the page's data gives them. */
    var adsId: String? = null
    var artImageUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_selreto, container, false)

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
