/*
 * Loads the user's library playlists into the owning fragment and keeps its progress state in
 * step. When the device counts as online, it posts a filter request through the activity-scoped
 * view model and reacts to each status published on libraryLiveData. A response whose success flag
 * is not true, or an offline start, shows a toast and falls back to local data. The fallback puts
 * cached rows from shared preferences into fragment.rows and adds one row per offline playlist
 * that has downloaded audio. It then keeps only rows with a non-empty id and hands them to
 * showPlaylists. fragment.viewModel and fragment.rows are state shared with the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.codec.OfflinePlaylistStore
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import app.viewmodel.LiveDataFactory
import com.google.gson.Gson
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.stream.Collectors
import org.json.JSONArray
import org.json.JSONObject

// Coroutine body of LibraryPlaylistAllFragment.setupUserViewModel.
internal class LibraryPlaylistSetupCoroutine(
    private val fragment: LibraryPlaylistAllFragment
) {


    fun invokeSuspend() {
        // Scoping to the activity gives the same LiveDataFactory instance to every caller in that
        // activity, and it has to be set before the load and observe calls below use it.
        fragment.viewModel = ViewModelProvider(fragment.requireActivity()).get(LiveDataFactory::class.java)

        CommonUtils.logDebugMessage(
            "isGotoDownloadClicked",
            "LibraryMusicAllFragment-setupUserViewModel-isGotoDownloadClicked-" + AdUnitProvider.isGotoDownloadClicked
        )

        // The flag passed to isOnline is the negation of isGotoDownloadClicked; a false result
        // goes straight to the offline fallback in the else branch.
        if (ConnectionUtil(fragment.requireContext()).isOnline(AdUnitProvider.isGotoDownloadClicked.not())) {
            // In the request body, the three booleans ask for playlist, favourite and follow data,
            // and the type codes below are sent as JSON strings, not numbers.
            val postDataJson = JSONObject()
            postDataJson.put("playlist", true)
            postDataJson.put("favourite", true)
            postDataJson.put("follow", true)

            val favouriteType = JSONArray()
            favouriteType.put("55555")
            favouriteType.put("1")
            favouriteType.put("34")
            favouriteType.put("77777")
            favouriteType.put("21")
            postDataJson.put("favouriteType", favouriteType)

            val followType = JSONArray()
            followType.put("0")
            followType.put("109")
            postDataJson.put("followType", followType)

            // The load is started first and its result arrives through libraryLiveData; observing
            // with the fragment as lifecycle owner stops delivery once the fragment's lifecycle is
            // destroyed.
            fragment.viewModel?.loadLibrary(fragment.requireContext(), postDataJson)
            fragment.viewModel?.libraryLiveData?.observe(fragment, pair@{
                CommonUtils.logDebugMessage("setupUserViewModel??11111", "${it?.status}")
                // A null value or a null status matches none of the named cases and lands in the
                // else branch.
                when (it?.status) {
                    Status.SUCCESS -> {
                        CommonUtils.logDebugMessage(
                            "setupUserViewModel??",
                            "ffffffffff"
                        )
                        // it cannot be null here because its status was SUCCESS; the success text
                        // is compared to ParamKey.TRUE ignoring case.
                        if ((it!!.data as LibraryAllRespModel).success.equals(
                                ParamKey.TRUE,
                                true
                            )
                        ) {
                            (it.data as LibraryAllRespModel).rows?.let { rowList ->
                               fragment.showPlaylists(rowList)
                            }

                            fragment.stopLoading()
                            fragment.setProgressBarVisible(false)
                        } else {
                            fragment.stopLoading()
                            fragment.setProgressBarVisible(false)
                            CommonUtils.showMessageToast(
                                fragment.requireContext(),
                                MessageModel(
                                    fragment.getString(R.string.toast_str_35),
                                    fragment.getString(R.string.toast_message_5),
                                    MessageType.NEGATIVE,
                                    true
                                )
                            )

                            // Cached rows replace fragment.rows only when present and non-empty;
                            // otherwise fragment.rows keeps whatever it already held.
                            if (SharedPrefHelper.getInstance()?.libraryRows != null) {
                                if (!SharedPrefHelper.getInstance()?.libraryRows.isNullOrEmpty()) {
                                    val rows = SharedPrefHelper.getInstance()?.libraryRows!!
                                    fragment.rows = rows
                                }
                            }

                            // Only downloads of the AUDIO content type are considered when
                            // building offline rows.
                            val database = AppDatabase.getInstance()
                            val audioList =
                                database?.downloadedAudioDao()
                                    ?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.AUDIO.value))
                            val list = OfflinePlaylistStore.getOfflinePlaylists(fragment.requireContext())
                            Log.e("alkghlah", Gson().toJson(list))
                            // Both lists must be non-empty; if either is null or empty, nothing
                            // further is shown after the toast.
                            if (!audioList.isNullOrEmpty()) {
                                if (!list.isNullOrEmpty()) {
                                    // count is raised before it is used, so the first match gets
                                    // the default title Offline_playlist2, the second
                                    // Offline_playlist3, and so on.
                                    var count = 1;
                                    // Every pair of downloaded audio and offline playlist entry
                                    // with the same contentId produces one candidate row, so the
                                    // work grows with the product of the two list sizes.
                                    for (audio in audioList) {
                                        for (e in list) {
                                            if (audio.contentId == e.contentId) {
                                                count++
                                                val data = JSONObject(e.jsonData)

                                                val misc = LibraryAllRespModel.Row.Data.Misc()
                                                // The !! unwraps on this audio's fields require them
                                                // to be non-null, or a NullPointerException ends
                                                // this observer call.
                                                if (audio.attribute_censor_rating!!.isNotEmpty()) {
                                                 misc.attributeCensorRating = fragment.splitAttributes(audio.attribute_censor_rating!!) as ArrayList<String>
                                                }
                                                misc.description = audio.description!!
                                                misc.favCount = audio.f_fav_count
                                                // movierights is copied only when both language and
                                                // movierights are non-empty.
                                                if (audio.language!!.isNotEmpty()) {
                                                    if (audio.movierights!!.isNotEmpty()) {
                                                        misc.movierights = fragment.splitAttributes(audio.movierights.toString()) as ArrayList<String>
                                                    }
                                                }
                                                misc.nudity = audio.nudity!!
                                                misc.playcount = audio.playcount.toString()
                                                // An empty rating string gives 0; otherwise the text
                                                // is parsed with toInt, so "4" gives 4 and
                                                // non-numeric text throws NumberFormatException.
                                                misc.ratingCritic = if (audio.criticRating.toString().isNotEmpty()) audio.criticRating.toString().toInt() else 0
                                                // synopsis is copied only when artist is non-empty.
                                                if (audio.artist!!.isNotEmpty()) {
                                                    misc.synopsis = audio.synopsis!!
                                                }

                                                val dataModel = LibraryAllRespModel.Row.Data()
                                                dataModel.duration = 0
                                                // Without myPlaylistID the id is empty, and the id
                                                // filter further down drops such a row again.
                                                dataModel.id = if (data.has("myPlaylistID")) data.getString("myPlaylistID") else ""
                                                dataModel.image = audio.thumbnailPath.toString()
                                                dataModel.misc = misc
                                                dataModel.releasedate = audio.releaseDate!!
                                                dataModel.subtitle = audio.subTitle!!
                                                // The stored playlist name wins; the numbered
                                                // default is used only when the key is absent.
                                                dataModel.title = if (data.has("playlistname")) data.getString("playlistname") else "Offline_playlist$count"
                                                dataModel.type = 99999

                                                val row = LibraryAllRespModel.Row()
                                                row.data = dataModel
                                                row.itype = 2

                                                row.isPublic = true

                                                // mcount counts existing rows with the same id, and
                                                // the row is added only when it is zero. Example:
                                                // two downloads matched to playlist id "p7" add one
                                                // row, carrying the first match's title and image.
                                                var mcount = 0
                                                // Elvis binds tighter than >, so a null
                                                // fragment.rows counts as size 0 and the scan is
                                                // skipped; the add on the null list below then does
                                                // nothing.
                                                if (fragment.rows?.size ?: 0 > 0) {
                                                    for (cdata in fragment.rows!!) {
                                                        if (cdata.data.id == row.data.id) {
                                                            ++mcount
                                                        }
                                                    }
                                                }
                                                if (mcount == 0) {
                                                    fragment.rows?.add(row)
                                                }
                                            }
                                        }
                                    }

                                    // Rows with an empty id are dropped here, whether they came
                                    // from the cache or from the loop above.
                                    var goodPlaylist =
                                        arrayListOf<LibraryAllRespModel.Row>()
                                    fragment.rows?.forEach {
                                        if (it.data.id.isNotEmpty()) {
                                            goodPlaylist.add(it)
                                        }
                                    }

                                    // On API 24 and up, distinct removes rows equal under
                                    // Row.equals; on older versions the list is kept as built.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        goodPlaylist =
                                            goodPlaylist.stream().distinct()
                                                .collect(Collectors.toList()) as ArrayList<LibraryAllRespModel.Row>
                                    }

                                    // The JSON string is built only for the debug log.
                                    val playlistData = Gson().toJson(goodPlaylist)
                                    CommonUtils.logDebugMessage("playlistData", playlistData)

                                    fragment.showPlaylists(goodPlaylist)
                                }
                            }

                        }
                    }
                    // An error status only stops loading, with no toast and no local fallback.
                    Status.ERROR -> {
                        CommonUtils.logDebugMessage(
                            "setupUserViewModel??",
                            "ererererer"
                        )
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                    }
                    // While loading, only the progress bar is shown.
                    Status.LOADING -> {
                        CommonUtils.logDebugMessage(
                            "setupUserViewModel??",
                            "llllllllllll"
                        )
                        fragment.setProgressBarVisible(true)
                    }
                    else -> {
                        CommonUtils.logDebugMessage(
                            "setupUserViewModel??",
                            "ccccccccccc"
                        )
                        fragment.stopLoading()
                        fragment.setProgressBarVisible(false)
                    }
                }
            })
        } else {
            // For an offline start, this shows the same toast and runs the same local fallback as
            // a failed response.
            fragment.stopLoading()
            fragment.setProgressBarVisible(false)
            CommonUtils.showMessageToast(
                fragment.requireContext(),
                MessageModel(
                    fragment.getString(R.string.toast_str_35),
                    fragment.getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                )
            )
            if (SharedPrefHelper.getInstance()?.libraryRows != null) {
                // This check calls isEmpty on the unwrapped cached list, with the same effect as
                // the null-or-empty test in the observer path.
                if (!SharedPrefHelper.getInstance()?.libraryRows!!.isEmpty()) {
                    val rows = SharedPrefHelper.getInstance()?.libraryRows!!
                    fragment.rows = rows
                }
            }

            val database = AppDatabase.getInstance()
            val audioList =
                database?.downloadedAudioDao()?.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.AUDIO.value))
            val list = OfflinePlaylistStore.getOfflinePlaylists(fragment.requireContext())
            Log.e("alkghlah", Gson().toJson(list))
            // Unlike the observer path, audioList and list are used here without null checks, so
            // both must be non-null.
            if (!audioList!!.isEmpty()) {
                if (!list.isEmpty()) {
                    // Counting and matching follow the observer path: count starts at 1 and rises
                    // before each use.
                    var count = 1;
                    for (audio in audioList) {
                        for (e in list) {
                            if (audio.contentId == e.contentId) {
                                count++
                                val data = JSONObject(e.jsonData)

                                val misc = LibraryAllRespModel.Row.Data.Misc()
                                if (audio.attribute_censor_rating!!.isNotEmpty()) {
                                    misc.attributeCensorRating = fragment.splitAttributes(audio.attribute_censor_rating!!) as ArrayList<String>
                                }
                                misc.description = audio.description!!
                                misc.favCount = audio.f_fav_count
                                if (audio.language!!.isNotEmpty()) {
                                    if (audio.movierights!!.isNotEmpty()) {
                                        misc.movierights = fragment.splitAttributes(audio.movierights.toString()) as ArrayList<String>
                                    }
                                }
                                misc.nudity = audio.nudity!!
                                misc.playcount = audio.playcount.toString()
                                misc.ratingCritic = if (audio.criticRating.toString().isNotEmpty()) audio.criticRating.toString().toInt() else 0
                                if (audio.artist!!.isNotEmpty()) {
                                    misc.synopsis = audio.synopsis!!
                                }

                                val dataModel = LibraryAllRespModel.Row.Data()
                                dataModel.duration = 0
                                dataModel.id = if (data.has("myPlaylistID")) data.getString("myPlaylistID") else ""
                                dataModel.image = audio.thumbnailPath.toString()
                                dataModel.misc = misc
                                dataModel.releasedate = audio.releaseDate!!
                                dataModel.subtitle = audio.subTitle!!
                                dataModel.title = if (data.has("playlistname")) data.getString("playlistname") else "Offline_playlist$count"
                                dataModel.type = 99999

                                val row = LibraryAllRespModel.Row()
                                row.data = dataModel
                                row.itype = 2

                                row.isPublic = true

                                var mcount = 0
                                // fragment.rows must be non-null here because its size is
                                // unwrapped with !!; rows whose id is already present are skipped.
                                if (fragment.rows?.size!! > 0) {
                                    for (cdata in fragment.rows!!) {
                                        if (cdata.data.id == row.data.id) {
                                            ++mcount
                                        }
                                    }
                                }
                                if (mcount == 0) {
                                    fragment.rows?.add(row)
                                }
                            }
                        }
                    }

                    // Filtering, de-duplication and display work as in the observer path.
                    var goodPlaylist = arrayListOf<LibraryAllRespModel.Row>()
                    fragment.rows?.forEach {
                        if (it.data.id.isNotEmpty()) {
                            goodPlaylist.add(it)
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        goodPlaylist = goodPlaylist.stream().distinct().collect(Collectors.toList()) as ArrayList<LibraryAllRespModel.Row>
                    }

                    val playlistData = Gson().toJson(goodPlaylist)
                    CommonUtils.logDebugMessage("playlistData", playlistData)

                    fragment.showPlaylists(goodPlaylist)
                }
            }
        }
    }
}
