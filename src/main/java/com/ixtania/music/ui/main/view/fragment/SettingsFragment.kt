package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.state.ResourceStatus
import app.ui.adapter.ItemMenuHost
import app.viewmodel.LiveDataFactory
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The signed-in user's own profile page: follower and following counts ({uid}/social,
 * FollowCountsObserver) and their playlists ({uid}/playlist, ItemMenuHost; a tap opens the
 * playlist, PlaylistItemClickListener). The following count opens whom the user follows, the
 * followers count who follows them (UserProfileFollowersFragment).
 */
class SettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_my_profile)
        backButton?.setOnClickListener { backPress() }
        view.findViewById<View>(R.id.llFollowingCount).setOnClickListener { handleViewClick() }
        val userId = SharedPrefHelper.getInstance().getUserId()
        LiveDataFactory.getUserSocialData(requireContext(), userId).observe(viewLifecycleOwner, FollowCountsObserver(this))
        LiveDataFactory.getUserPlaylist(requireContext(), userId).observe(viewLifecycleOwner) { resource ->
            if (resource.status != ResourceStatus.SUCCESS) return@observe
            val playlists = resource.data?.data ?: return@observe
            requireView().findViewById<RecyclerView>(R.id.rvPlaylist).apply {
                layoutManager = GridLayoutManager(context, 1)
                adapter = ItemMenuHost(context, playlists, PlaylistItemClickListener(resource.data, this@SettingsFragment), true)
            }
        }
    }

    /** The following count: whom the user follows. */
    fun handleViewClick() {
        addFragment(R.id.fl_container, this, UserProfileFollowingFragment(), false)
    }

    /** The followers count (FollowCountsObserver registers it while there are some): who follows the user. */
    override fun onClick(v: View) {
        if (v.id == R.id.llFollowersCount) {
            addFragment(R.id.fl_container, this, UserProfileFollowersFragment(SharedPrefHelper.getInstance().getUserId() ?: ""), false)
        }
    }

    companion object {
        @JvmField
        var staticInitFlag = 0
    }
}
