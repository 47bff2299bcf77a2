/*
 * Fills the header of a playlist detail fragment from a PlaylistModel. A separate CoroutineScope
 * extension reports a live event view to analytics. `SetDetailsCoroutine.run` first stores the
 * model on the fragment. It then picks artwork by `playlistType` and row count, and sets the title
 * and "By" subtitle. After the title is set it starts a playlist analytics call on the IO
 * dispatcher. Finally it shows the edit and menu controls only when the playlist's uid matches the
 * stored current user id. The view work needs the fragment to be added and have a context, or it
 * is skipped.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import analytics.events.LiveConcertEvent
import kotlinx.coroutines.CoroutineScope
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.ixtania.music.data.model.PlaylistModel
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import app.util2.ImageLoaderUtils

/**
 * Builds a two-entry map and uploads it as a LiveConcertEvent. The receiver scope is not used in
 * the body. A missing event name becomes the text "null", because string concatenation converts a
 * null value.
 */
internal fun CoroutineScope.setDetailsCoroutine(model: LiveEventDetailModel?) {
    val map = hashMapOf(
        "Source" to "Live Event",
        "Content Name" to ("" + model?.data?.head?.event?.name),
    )

    CommonUtils.setLog("TAG", "login${map}")
    // The same map that was just logged is what gets uploaded.
    EventManager.instance.uploadEventSource(
        LiveConcertEvent(
            map
        )
    )
}

class SetDetailsCoroutine(
    private val fragment: MyPlaylistDetailFragment,
    private val playlistModel: PlaylistModel?
) {
    fun run() {
        // Any exception ends the method silently, so view changes made before the failing step
        // stay in place.
        try {
            // The model is stored before the attachment check, so the fragment keeps it even when
            // no views are touched.
            fragment.playlistModel = playlistModel
            if (fragment.isAdded && fragment.context != null) {
                // Type 1 builds an image collage from the rows. Every other type hides the main
                // art view instead.
                if (fragment.playlistType == 1) {
                    val size = playlistModel?.data?.body?.rows?.size ?: 0
                    // A null rows list counts as empty and reaches the placeholder branch.
                    if (size!! > 0) {
                        val uids = playlistModel?.data?.body?.rows
                        // The first row must have an image. A null image throws here, and the
                        // catch then skips everything below.
                        fragment.playlistImage = uids?.get(0)?.data?.image!!
                        val mFourImagesList = ArrayList<String>()
                        // Only rows 0 to 3 are read. For example, 6 rows where row 1 has a null
                        // image give a list of 3 images.
                        for (i in uids?.indices!!) {
                            // only the first 4 images are collected
                            if (i < 4) {
                                // A row with a null image is skipped.
                                uids?.get(i)?.data?.image?.let { mFourImagesList.add(it) }
                            }
                        }
                        fragment.setPlaylistImages(mFourImagesList)
                        // Hides the layer image after the collage images are handed to the
                        // fragment, then refreshes artwork.
                        fragment.requireView()
                            .findViewById<ShapeableImageView>(R.id.playlistAlbumArtImageViewLayer)!!.visibility =
                            View.GONE
                        fragment.updateArtwork()
                    } else {
                        // No rows: the placeholder drawable goes into the main art view before the
                        // fragment's empty-playlist handling runs.
                        ImageLoaderUtils.loadImage(
                            R.drawable.playlist_bg_image,
                            fragment.requireContext(),
                            fragment.requireView()
                                .findViewById<ShapeableImageView>(R.id.playlistAlbumArtImageView)!!,
                            ""
                        )
                        fragment.onPlaylistEmpty()
                    }
                } else {
                    val size = playlistModel?.data?.body?.rows?.size ?: 0
                    if (size!! > 0) {
                        // With rows present on a non-type-1 playlist, the main art view is hidden
                        // before the artwork refresh.
                        fragment.requireView()
                            .findViewById<ShapeableImageView>(R.id.playlistAlbumArtImageView)!!.visibility =
                            View.GONE
                        fragment.updateArtwork()
                    } else {
                        ImageLoaderUtils.loadImage(
                            R.drawable.playlist_bg_image,
                            fragment.requireContext(),
                            fragment.requireView()
                                .findViewById<ShapeableImageView>(R.id.playlistAlbumArtImageView)!!,
                            ""
                        )
                        fragment.onPlaylistEmpty()
                    }
                }
                // The edit click handler is attached for every playlist. Whether the icon is
                // visible is decided by the ownership check further down.
                fragment.requireView().findViewById<ImageView>(R.id.ivEditPlaylist)!!
                    .setOnClickListener(ClickDispatcher(fragment, 13))
                // A null or empty title clears the name field. Only a non-empty title fills it,
                // logs the head data as JSON and starts analytics.
                if (playlistModel?.data?.head?.data?.title != null) {
                    if (!TextUtils.isEmpty(playlistModel?.data?.head?.data?.title)) {
                        fragment.requireView().findViewById<EditText>(R.id.etName)!!
                            .setText(playlistModel?.data?.head?.data?.title)
                        val toJson = Gson().toJson(playlistModel?.data?.head?.data)
                        CommonUtils.logDebugMessage("laknglalk", toJson)

                        // The analytics call runs in a new IO scope that is not tied to the
                        // fragment's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            PlaylistAnalyticsCoroutine(playlistModel).run()
                        }
                    } else {
                        fragment.requireView().findViewById<EditText>(R.id.etName)!!
                            .setText("")
                    }
                } else {
                    fragment.requireView().findViewById<EditText>(R.id.etName)!!
                        .setText("")
                }
                // A non-empty handlename gives "By <handlename>". A null or empty one clears the
                // subtitle and hides it. The non-empty branch does not change visibility.
                if (playlistModel?.data?.head?.data?.handlename != null) {
                    if (!TextUtils.isEmpty(playlistModel?.data?.head?.data?.handlename)) {
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)!!
                            .setText("By " + playlistModel?.data?.head?.data?.handlename)
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)!!
                            .setText("")
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)?.visibility =
                            View.GONE
                    }
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)!!
                        .setText("")
                    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)?.visibility =
                        View.GONE
                }
                // Runs after the title and subtitle views have been filled.
                fragment.updateHeaderUi()
                // isCurrentUser is null when the playlist has no uid, and such a playlist is
                // treated as another user's.
                val isCurrentUser = playlistModel?.data?.head?.data?.uid?.let {
                    // Creates the shared preference helper on first use so the current user id can
                    // be read.
                    if (SharedPrefHelper.instance == null) {
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    it == SharedPrefHelper.instance!!.currentUserId()
                }
                // Only an exact uid match shows the edit icon and both menus. A different uid or a
                // null uid hides all three.
                if (isCurrentUser == true) { // Me
                    fragment.requireView().findViewById<ImageView>(R.id.ivEditPlaylist)?.visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.threeDotMenu)?.visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.threeDotMenu2)?.visibility =
                        View.VISIBLE
                } else { // Other's
                    fragment.requireView().findViewById<ImageView>(R.id.ivEditPlaylist)?.visibility =
                        View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.threeDotMenu)?.visibility =
                        View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.threeDotMenu2)?.visibility =
                        View.GONE
                }
            }
        } catch (_: Exception) {
        }
    }
}
