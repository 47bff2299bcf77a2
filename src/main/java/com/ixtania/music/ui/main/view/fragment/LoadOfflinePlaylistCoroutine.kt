/*
 * Builds an offline playlist for a MyMixDetailFragment from the downloaded audio rows stored under
 * its contentId, then hands it to the fragment's UI. The database read and row mapping run in the
 * caller's coroutine context. Only the final block switches to the main dispatcher. There the
 * model is stored in dynamicPlaylist, and the fragment's myMixSetDetailsTask and
 * albumDetailsListLambda are launched on its scope with the same PlaylistDynamicModel. Each
 * downloaded row becomes one playlist row, and a reduced row is used when the full mapping throws.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadOfflinePlaylistCoroutine(fragment: MyMixDetailFragment) {
    val appDatabase = AppDatabase.getDatabase()

    // A null database or DAO result makes this cast throw, so the function ends before any UI
    // work. An empty list goes on and yields a model with the default header and no rows.
    val song = appDatabase?.downloadedAudioDao()?.getAudioList(fragment.contentId.toString()) as ArrayList<DownloadedAudio>
    var dynamicAlbum = PlaylistDynamicModel()

    // Header fields come from the first downloaded row only. Nullable fields pass through
    // toString(), so a null pName becomes the text "null" rather than an empty title.
    if (song.isNotEmpty()) {

        dynamicAlbum.data.head.itype = 2
        dynamicAlbum.data.head.data.id = song.get(0).parentId.toString()
        dynamicAlbum.data.head.data.title = song.get(0).pName.toString()
        dynamicAlbum.data.head.data.type = 55555.toString()
        dynamicAlbum.data.head.data.image = song.get(0).parentThumbnailPath.toString()
        dynamicAlbum.data.head.data.releasedate = song.get(0).pReleaseDate.toString()
        dynamicAlbum.data.head.data.subtitle = song.get(0).pSubName.toString()
    }

    var listItem: ArrayList<PlaylistModel.Data.Body.Row> = ArrayList()
    // Rows keep the DAO's order, and each audio adds one row, full or reduced, so a failure in the
    // full mapping does not drop a track.
    for (downloadedAudio in song)
        try {
            var item = PlaylistModel.Data.Body.Row(data = PlaylistModel.Data.Body.Row.Data(misc = PlaylistModel.Data.Body.Row.Data.Misc()))
            item.itype = 8
            item.data!!.id = downloadedAudio.contentId.toString()
            item.data!!.title = downloadedAudio.title.toString()
            item.data!!.subtitle = downloadedAudio.subTitle.toString()
            // A null type throws here and lands in the catch, which adds the reduced row.
            item.data!!.type = downloadedAudio.type!!.toString()
            item.data!!.image = downloadedAudio.thumbnailPath.toString()
            item.data!!.releasedate = downloadedAudio.releaseDate.toString()
            item.data!!.genre = CommonUtils.getListFromString(downloadedAudio.genre.toString())
            // Duration, the two counts, nudity and critic rating are set only when present, and
            // the model's defaults stay otherwise.
            if (downloadedAudio.duration != null) {
                item.data!!.duration = downloadedAudio.duration.toString()
            }
            item.data!!.misc!!.explicit = downloadedAudio.explicit!!
            item.data!!.misc!!.restricted_download = downloadedAudio.restrictedDownload
            item.data!!.misc!!.pid =
                CommonUtils.getUnmodifiableList(downloadedAudio.pid.toString())
            item.data!!.misc!!.p_name = CommonUtils.getListFromString(downloadedAudio.pName.toString())
            item.data!!.misc!!.singerf = CommonUtils.getListFromString(downloadedAudio.singer.toString())
            item.data!!.misc!!.actorf = CommonUtils.getListFromString(downloadedAudio.actor.toString())
            item.data!!.misc!!.artist= CommonUtils.getListFromString(downloadedAudio.artist.toString())
            item.data!!.misc!!.attributeCensorRating =
                CommonUtils.getListFromString(downloadedAudio.attribute_censor_rating.toString())
            item.data!!.misc!!.description = downloadedAudio.description.toString()
            if (downloadedAudio.f_fav_count != null) {
                item.data!!.misc!!.favCount = downloadedAudio.f_fav_count!!
            }
            if (downloadedAudio.f_playcount != null) {
                item.data!!.misc!!.playcount = downloadedAudio.f_playcount!!
            }
            item.data!!.misc!!.lang = CommonUtils.getListFromString(downloadedAudio.language.toString())
            item.data!!.misc!!.movierights = CommonUtils.getListFromString(downloadedAudio.movierights.toString())
            if (downloadedAudio.nudity != null) {
                item.data!!.misc!!.nudity = downloadedAudio.nudity!!
            }
            if (!TextUtils.isEmpty(downloadedAudio.criticRating)) {
                item.data!!.misc!!.ratingCritic = downloadedAudio.criticRating!!.toDouble()
            }
            item.data!!.misc!!.sArtist =
                CommonUtils.getListFromString(downloadedAudio.s_artist.toString())
            item.data!!.misc!!.synopsis = downloadedAudio.synopsis.toString()
            item.data!!.misc!!.share = downloadedAudio.contentShareLink
            listItem.add(item)

        }catch (ce:Exception){
            // The fallback row carries only id, title, subtitle, type, image, restricted_download
            // and share. Here a null type is written as the string "null".
            var item = PlaylistModel.Data.Body.Row(data = PlaylistModel.Data.Body.Row.Data(misc = PlaylistModel.Data.Body.Row.Data.Misc()))
            item.itype = 8
            item.data!!.id = downloadedAudio.contentId.toString()
            item.data!!.title = downloadedAudio.title.toString()
            item.data!!.subtitle = downloadedAudio.subTitle.toString()
            item.data!!.type = downloadedAudio.type.toString()
            item.data!!.image = downloadedAudio.thumbnailPath.toString()
            item.data!!.misc!!.restricted_download = downloadedAudio.restrictedDownload
            item.data!!.misc!!.share = downloadedAudio.contentShareLink
            listItem.add(item)
        }

    dynamicAlbum.data.body.rows = listItem

    // View lookups and visibility changes need the main thread, so they run inside this block
    // together with the fragment updates.
    withContext(Dispatchers.Main) {
        val current = MyMixDetailFragment.currentPlaylist
        fragment!!.dynamicPlaylist = dynamicAlbum

        // Neither launch is awaited, and both receive the same dynamicAlbum instance.
        // dynamicPlaylist is assigned before each launch, so either task sees the finished model.
        fragment.scope.launch {
            fragment.myMixSetDetailsTask(dynamicAlbum, fragment)
        }
        val infoLayout =
            fragment.view?.findViewById<RelativeLayout>(R.id.albumDetailroot)

        // When the fragment has no view or the view has no albumDetailroot, the layout is left as
        // it is.
        if (infoLayout != null) infoLayout.visibility = View.VISIBLE
        fragment!!.dynamicPlaylist = dynamicAlbum
        fragment.scope.launch {
            fragment!!.albumDetailsListLambda(dynamicAlbum, fragment)
        }
    }
}
