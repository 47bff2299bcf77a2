package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.ItemMenuHost
import app.ui.adapter.MostHeardSongsAdapter
import app.ui.adapter.PlaylistAdapter
import app.util2.showMessage
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

/**
 * Another user's playlists on their page (the merged MultiCallback's profile branch, kind 7, moved
 * out), then their follow counts are asked for (OtherUserSocialObserver, CallbackDispatcher 5).
 */
class OtherUserPlaylistsObserver(private val _fragment: UserProfileOtherUserProfileFragment, private val uId: String) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
                var _items = data as Resource<*>
                when (_items!!.status) {
                    ResourceStatus.LOADING -> {
                        _fragment.setProgressBarVisible(true)
                    }
                    ResourceStatus.SUCCESS -> {
                        _fragment.setProgressBarVisible(false)
                        // The social data request is chained here so it starts only after the
                        // playlist load succeeds, and only when a connection is present.
                        if(ConnectionUtil( _fragment.requireContext() ).isConnected) {
                            if (_fragment.userViewModel != null) LiveDataFactory.getUserSocialData(
                                _fragment.requireContext(),
                                uId
                            ).observe(_fragment, CallbackDispatcher(_fragment, 5))

                        } else {
                            // Offline, a negative toast is shown instead, but the playlist section
                            // below is still rendered from the data already received.
                            val message = MessageModel(
                                _fragment.getString(R.string.toast_message_5),
                                _fragment.getString(R.string.toast_message_5),
                                MessageType.NEGATIVE, true
                            )
                            CommonUtils.showMessageToast(_fragment.requireContext(),message,"UserProfileOtherUserProfileFragment","getUserSocialData")
                        }
                        var data = _items!!.data
                        if(data != null){
                            val userPlaylistResModel = data as PlaylistRespModel;
                            if(userPlaylistResModel.data != null){
                                val items = userPlaylistResModel.data
                                // Null and empty playlist lists end the same way: count "0",
                                // playlist hidden and the no-activity view shown.
                                if (items?.size!! > 0) {
                                    _fragment.userPlaylist = userPlaylistResModel.data!!
                                    _fragment.requireView().findViewById<AppCompatTextView>(R.id.tvPlayListCount).text = "${userPlaylistResModel.count}"
                                    _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlaylistCount)?.setOnClickListener(_fragment)
                                    _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlaylist).visibility = View.VISIBLE
                                    var isHide = false
                                    // More than five playlists shows See All; with five or fewer
                                    // the adapter is told to hide it, so six items gives isHide
                                    // false.
                                    if(_fragment.userPlaylist.size>5){
                                        _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llSeeAll).visibility = View.VISIBLE
                                        isHide = false
                                    }else{
                                        _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llSeeAll).visibility = View.GONE
                                        isHide = true
                                    }
                                    _fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)!!.apply {
                                        layoutManager = GridLayoutManager(context, 1)
                                        adapter = ItemMenuHost(context, items, UserProfilePlaylistClickListener(_fragment),isHide)
                                        // Each list gets its own fresh view pool, so views are
                                        // never shared between these RecyclerViews.
                                        setRecycledViewPool(RecyclerView.RecycledViewPool())
                                        setHasFixedSize(true)
                                    }
                                }else{
                                    _fragment.requireView().findViewById<AppCompatTextView>(R.id.tvPlayListCount).text = "0"
                                    _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlaylist).visibility = View.GONE
                                    _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llNoActivity).visibility = View.VISIBLE
                                }
                            }else{
                                _fragment.requireView().findViewById<AppCompatTextView>(R.id.tvPlayListCount).text = "0"
                                _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlaylist).visibility = View.GONE
                                _fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llNoActivity).visibility = View.VISIBLE
                            }
                            // Both lists are set up with empty adapters whenever the success data
                            // is non-null, whatever the playlist outcome. (Their listeners, the
                            // merged AppLog and CoreUtils, are not stored by either adapter.)
                            _fragment?.let {
                                _fragment.requireView().findViewById<RecyclerView>(R.id.rvMostHeardSongs)!!.apply {
                                    // Horizontal grid of five rows, so items fill columns of five.
                                    layoutManager = GridLayoutManager(context, 5, GridLayoutManager.HORIZONTAL, false)
                                    adapter = MostHeardSongsAdapter(context, ArrayList(), null)
                                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    setHasFixedSize(true)
                                }

                                _fragment.requireView().findViewById<RecyclerView>(R.id.rvMostListenedArtist)!!.apply {
                                    layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
                                    adapter = PlaylistAdapter(context, arrayListOf(), null)
                                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    setHasFixedSize(true)
                                }
                            }
                        }



                    }
                    ResourceStatus.ERROR -> {
                        // message is asserted non-null, so an error Resource without a message
                        // throws here.
                        _fragment.onRequestFailed()
                        _fragment?.let {
                            _fragment.setProgressBarVisible(false)
                            showMessage(_fragment.requireContext(), _fragment.requireView(), true, _items.message!!)
                        }

                    }

                }
    }
}
