/*
 * Shows a user's playlists in a single-column list and reapplies that list's padding when
 * audio-player broadcasts arrive. The playlists come in through the constructor. onViewCreated
 * either binds them to an ItemMenuHost adapter or hides the list when there are none. onResume
 * registers the fragment with MainActivity for "AudioPlayerEvent" broadcasts. onReceive then
 * repeats the padding call from onViewCreated when the event code is 109.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickDispatcher
import app.ui.adapter.ItemMenuHost
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The playlists field refers to this same list object, so the field and the adapter's source stay
 * in step.
 */
class UserProfilePlaylistsFragment(private val userPlaylist: ArrayList<PlaylistRespModel.Data>) : BaseFragment(), BaseActivity.LocalBroadcastListener {

    /** The list as the row taps (PlaylistClickListener) read it. */
    @JvmField val playlists: ArrayList<PlaylistRespModel.Data> = userPlaylist

    companion object {
        /**
         * Every setViewGroupPadding call in this fragment passes this as its last argument.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_profile_playlists, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws a ClassCastException if any activity other than MainActivity hosts the
        // fragment.
        val mainActivity = requireActivity() as MainActivity
        // Registration happens on every resume, so it relies on registerLocalReceiver
        // tolerating repeat registration of the same listener.
        mainActivity.registerLocalReceiver(this, "AudioPlayerEvent")
    }

    override fun onViewCreated(view: View) {
        backButton?.setOnClickListener(ClickDispatcher(this, 21))

        (requireView().findViewById(R.id.tvActionBarHeading) as TextView?)?.apply {
            text = this@UserProfilePlaylistsFragment.getString(R.string.profile_str_4)
        }

        // An empty playlist hides the RecyclerView entirely instead of binding an empty adapter.
        if (userPlaylist?.isNotEmpty() == true) {
            requireView().findViewById<RecyclerView>(R.id.rvPlaylists).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPlaylists).apply {
                // A span count of 1 makes the grid a single column, with one playlist per row.
                layoutManager = GridLayoutManager(context, 1)
                adapter = ItemMenuHost(
                    context,
                    userPlaylist,
                    PlaylistClickListener(this@UserProfilePlaylistsFragment),
                    true
                )
                // Gives this list its own view pool rather than sharing one with other lists.
                setRecycledViewPool(RecyclerView.RecycledViewPool())
                setHasFixedSize(true)
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvPlaylists).visibility = View.GONE
        }

        // Padding is set even when the list is GONE, and onReceive later repeats this exact call.
        CommonUtils.setViewGroupPadding(requireView().findViewById(R.id.rvPlaylists), requireContext(), resources.getDimensionPixelSize(R.dimen.dimen_18), resources.getDimensionPixelSize(R.dimen.dimen_64), resources.getDimensionPixelSize(R.dimen.dimen_18), DEFAULT_INDEX)


    }

    override fun onReceive(context: Context?, intent: Intent) {
        // The isAdded check guards requireContext and resources, which throw on a detached
        // fragment. A missing EVENT extra defaults to 0, which matches no branch.
        if (isAdded) {
            when (intent.getIntExtra("EVENT", 0)) {
                109 -> {
                    CommonUtils.setViewGroupPadding(
                        requireView().findViewById(R.id.rvPlaylists),
                        requireContext(),
                        resources.getDimensionPixelSize(R.dimen.dimen_18),
                        resources.getDimensionPixelSize(R.dimen.dimen_64),
                        resources.getDimensionPixelSize(R.dimen.dimen_18),
                        DEFAULT_INDEX
                    )
                }
            }
        }
    }

}
