package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CastAdapter
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * A TV show's casting tab (added to the show's pager by TvShowViewPagerSetup): the show's cast
 * from the row's "info", each a round picture and a name; a tap opens the artist's page
 * (CastItemClickHandler).
 */
class TVCastingShowFragment : BaseFragment() {

    var castList: ArrayList<PlaylistModel.Data.Body.Row.Info.Cast>? = null
    private var lastClickTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tv_casting_show, container, false)

    override fun initializeComponent(view: View) {
        @Suppress("DEPRECATION")
        castList = arguments?.getParcelable<PlaylistModel.Data.Body.Row.Info>("info")?.cast ?: arrayListOf()
        val list = view.findViewById<RecyclerView>(R.id.rvCast)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = CastAdapter(requireContext(), castList, CastItemClickHandler(this))
    }

    /** A tap counts once a second has passed since the last one that counted. */
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }

    companion object {
        /** The cast member tapped last. */
        var selectedCast: PlaylistModel.Data.Body.Row.Info.Cast.Data? = null
    }
}
