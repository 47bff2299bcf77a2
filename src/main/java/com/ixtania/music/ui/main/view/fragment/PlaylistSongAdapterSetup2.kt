/*
 * Sets up the song list of a playlist detail fragment. First it shows or hides the header and
 * action-bar layouts, depending on whether songs exist and whether `type` matches `expectedType`.
 * Then it builds a PlaylistSongAdapter whose listener sends taps to one of three paths: toggling a
 * favorite, queueing a single download, or starting playback. Drags go to `touchHelper` and
 * removals go to `sendRemoveRequest`. The fragment's `songs` list is shared with the adapter and
 * mutated on removal. The companion fields `selectedIndex`, `selectedRow` and `selectedPlaylist`
 * carry the tapped row and its parent playlist into the other calls.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistSongAdapter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R

suspend fun MyPlaylistDetailFragment.PlaylistSongAdapterSetup2() {
    // When the fragment is not added, nothing runs, so the later `requireContext()` and
    // `requireView()` calls are not reached without a host.
    if (isAdded) {

        // There are three layout states. A matching type with at least one song shows the play
        // bar. A non-matching type shows it only when songs exist. A matching type with no songs
        // shows the add-songs bar and subtitle instead. The type comparison ignores case, so
        // "Playlist" matches "playlist".
        if (songs?.size!! >= 1 && type.equals(expectedType, true)) {
            /***To Hide show layouts***/
            view?.findViewById<LinearLayoutCompat>(R.id.llDetails3)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayoutCompat>(R.id.llPlaySongsActionBar)?.visibility = View.VISIBLE

            view?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayoutCompat>(R.id.llAddSongsActionBar)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvSubTitle3)?.visibility = View.GONE

            CommonUtils.setLog(TAG, "setPlayListSongAdapter: 1")

        } else if (!type.equals(expectedType, true)) {
            // Only the play bar and llDetails3 depend on the song count here; llDetails2, the add
            // bar and the subtitle below are hidden either way.
            if (!songs.isNullOrEmpty()) {
                /***To Hide show layouts***/
                view?.findViewById<LinearLayoutCompat>(R.id.llDetails3)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayoutCompat>(R.id.llPlaySongsActionBar)?.visibility = View.VISIBLE
            } else {
                /***To Hide show layouts***/
                view?.findViewById<LinearLayoutCompat>(R.id.llDetails3)?.visibility = View.GONE
                view?.findViewById<LinearLayoutCompat>(R.id.llPlaySongsActionBar)?.visibility = View.GONE
            }


            view?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayoutCompat>(R.id.llAddSongsActionBar)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvSubTitle3)?.visibility = View.GONE
            CommonUtils.setLog(TAG, "setPlayListSongAdapter: 2")
        } else {
            /***To Hide show layouts***/
            view?.findViewById<LinearLayoutCompat>(R.id.llDetails3)?.visibility = View.GONE
            view?.findViewById<LinearLayoutCompat>(R.id.llPlaySongsActionBar)?.visibility = View.GONE

            view?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayoutCompat>(R.id.llAddSongsActionBar)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvSubTitle3)?.visibility = View.VISIBLE
            CommonUtils.setLog(TAG, "setPlayListSongAdapter: 3")
        }
        // The adapter is given the same `songs` list object, so `onItemRemove` edits that list and
        // then pushes it back through `update`.
        songAdapter = PlaylistSongAdapter(requireContext(), songs, object : PlaylistSongAdapter.PlaylistSongAdapterListener {
            override fun onItemAction(
                pos: Int,
                isFavoriteAction: Boolean,
                isDownloadAction: Boolean,
            ) {
                // The tapped position and row are stored in companion fields before any branch, so
                // every action path leaves them set, even one that returns early.
                MyPlaylistDetailFragment.selectedIndex = pos
                MyPlaylistDetailFragment.selectedRow = songs?.get(pos)

                // A favorite flag takes precedence over a download flag. The favorite path runs
                // only for logged-in users and passes the row's current `isFavorite` value.
                if (isFavoriteAction) {
                    if (isUserLoggedIn()) updateFavorite(20, this@PlaylistSongAdapterSetup2, songs?.get(pos)?.data?.isFavorite!!)
                } else if (isDownloadAction) {
                    //Queue to download single content directly
                    val selectedCatRestricted = DownloadPlayCheckModel().apply {
                        contentId = songs?.get(pos)?.data?.id!!
                        contentTitle = songs?.get(pos)?.data?.title!!
                        planName = songs?.get(pos)?.data?.misc?.movierights.toString()
                        audio = true
                        downloadAction = true
                        showSubscriptionPopup = true
                        clickAction = ClickAction.FOR_SINGLE_CONTENT
                        restrictedDownload = RestrictedDownload.Companion.valueOf(songs?.get(pos)?.data?.misc?.restricted_download!!)
                    }

                    val context = requireContext()
                    val layout = view?.findViewById<RelativeLayout>(R.id.playlistDetailroot)
                    // The queue item is built only when `checkSubscriptionDefault` returns true;
                    // otherwise the tap does nothing further here.
                    if (CommonUtils.checkSubscriptionDefault(context, selectedCatRestricted, this@PlaylistSongAdapterSetup2, "drawer_download_all")) {
                        val downloadQueueList = ArrayList<DownloadQueue>()
                        var downloadQueue = DownloadQueue()
                        downloadQueue = DownloadQueue()

                        // Each field is copied only when its text is non-empty, so empty values
                        // keep whatever DownloadQueue sets by default.
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.id.toString())) downloadQueue.contentId = songs?.get(pos)?.data?.id.toString()
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.title!!)) downloadQueue.title = songs?.get(pos)?.data?.title!!
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.subtitle!!)) downloadQueue.subTitle = songs?.get(pos)?.data?.subtitle!!
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.image!!)) downloadQueue.image = songs?.get(pos)?.data?.image!!

                        // The parent fields come from the companion `selectedPlaylist` header, not
                        // from `playlistModel`, which the playback path uses.
                        if (!TextUtils.isEmpty(MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.id!!)) downloadQueue.parentId = MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.id!!
                        if (!TextUtils.isEmpty(MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.title!!)) downloadQueue.pName = MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.title
                        if (!TextUtils.isEmpty(MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.subtitle!!)) downloadQueue.pSubName = MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.subtitle
                        if (!TextUtils.isEmpty(MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.releasedate!!)) downloadQueue.pReleaseDate = MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.releasedate
                        if (!TextUtils.isEmpty(MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.image!!)) downloadQueue.pImage = MyPlaylistDetailFragment.selectedPlaylist?.data?.head?.data?.image

                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.misc?.movierights.toString())) downloadQueue.planName = songs?.get(pos)?.data?.misc?.movierights.toString()
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.misc?.f_playcount.toString())) downloadQueue.f_playcount = songs?.get(pos)?.data?.misc?.f_playcount.toString()
                        if (!TextUtils.isEmpty(songs?.get(pos)?.data?.misc?.f_FavCount.toString())) downloadQueue.f_fav_count = songs?.get(pos)?.data?.misc?.f_FavCount.toString()

                        downloadQueue.pType = DetailPages.MY_PLAYLIST_DETAIL_PAGE.value
                        downloadQueue.contentType = ContentTypes.AUDIO.value
                        // The source name is looked up from `playlistId` through the application
                        // instance.
                        downloadQueue.source = IxtaniaMusicApp.instance!!.findSource(playlistId.toString()).sourceName


                        // The content id is checked both in the pending download queue and in the
                        // table of finished audio downloads.
                        val existingRecord = AppDatabase.getDatabase()?.downloadQueueDao()?.findByContentId(songs?.get(pos)?.data?.id!!)
                        val existingDownload = AppDatabase.getDatabase()?.downloadedAudioDao()?.findByContentId(songs?.get(pos)?.data?.id!!)


                        // The item is added only if neither table already holds this id.
                        // `addDownloadQueue` is still called with the list when it is empty; for
                        // example, a song that is already queued yields an empty list.
                        if (!(existingRecord?.contentId == songs?.get(pos)?.data?.id!! || existingDownload?.contentId == songs?.get(pos)?.data?.id!!)) downloadQueueList.add(downloadQueue)

                        (requireActivity() as MainActivity).addDownloadQueue(downloadQueueList, this@PlaylistSongAdapterSetup2, null, false, true)
                    }
                } else {

                    // This is the playback path. A non-premium user whose row has items in
                    // `movierights` gets notifications cleared, and the `return` leaves
                    // `onItemAction` without playing anything.
                    if (!CommonUtils.isPremiumUser()) {
                        songs?.get(pos)?.data?.misc?.movierights.let { isAlbumRestricted ->
                            isAlbumRestricted?.let {
                                if (CommonUtils.hasItems(it)) {
                                    CommonUtils.clearNotifications(requireContext())
                                    return
                                }
                            }
                        }
                    }


                    // `requestCode` is set to 101 before the login check, so it changes even when
                    // the user is not logged in.
                    requestCode = 101
                    if (isUserLoggedIn()) {
                        val existingDownload = AppDatabase.getDatabase()?.downloadedAudioDao()?.findByContentId(songs?.get(pos)?.data?.id!!)
                        // A finished download is played from local data. Its file path, DRM URL
                        // and token, and lyrics link are copied into a fresh PlayableContentModel.
                        // Each assignment goes through safe calls, so if a nested level is null
                        // that value is silently not set.
                        if (existingDownload != null && existingDownload.contentId == songs?.get(pos)?.data?.id!!) {
                            val downloadData = PlayableContentModel()
                            downloadData.data?.head?.headData?.id = existingDownload.contentId!!
                            downloadData.data?.head?.headData?.misc?.url = existingDownload.downloadedFilePath
                            downloadData.data?.head?.headData?.misc?.downloadLink?.drm?.url = existingDownload.downloadUrl!!
                            downloadData.data?.head?.headData?.misc?.downloadLink?.drm?.token = existingDownload.drmLicense
                            downloadData.data?.head?.headData?.misc?.sl?.lyric?.link = existingDownload.lyricsUrl

                            setPlayableContentListData(downloadData)
                        } else {
                            // With no local copy, the song is streamed. `playFromPlaylist` also
                            // receives the playlist title from `playlistModel`.
                            Log.d("jdoe", "else")
                            playSong(songs?.get(pos)?.data?.id!!)
                            playFromPlaylist(songs?.get(pos)?.data?.id!!, songs?.get(pos)?.data?.title!!, playlistModel?.data?.head?.data?.title!!)
                        }
                    }
                }
            }

            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // Manual drag of a row is handed to the fragment's ItemTouchHelper.
                touchHelper.startDrag(viewHolder)
            }

            override fun onItemRemove(position: Int, contentId: String) {
                // Removal needs a non-null `playlistId`. The server request is sent first, and the
                // local list changes only when the position is in range. For example, with 3 songs
                // and position 3, the request is sent but the list stays as it is.
                playlistId?.let {
                    sendRemoveRequest(contentId, it)
                    if (!songs.isNullOrEmpty() && songs.size > position) {
                        songs.removeAt(position)
                        songAdapter?.update(songs, songDetailsListState)
                    }
                }
            }
        })

        // Each call installs a new layout manager and replaces the adapter, so earlier adapter
        // state such as scroll position is not carried over.
        val layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.rvPlaylist)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPlaylist).adapter = songAdapter
        // The list's padding is reset to zero and the list is forced visible after it is wired,
        // whatever its state was before.
        requireView().findViewById<RecyclerView>(R.id.rvPlaylist).setPadding(0, 0, 0, 0)
        view?.findViewById<RecyclerView>(R.id.rvPlaylist)?.invalidate()
        requireView().findViewById<RecyclerView>(R.id.rvPlaylist).visibility = View.VISIBLE
    }
}
