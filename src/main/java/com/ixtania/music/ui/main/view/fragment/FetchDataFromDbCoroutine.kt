/*
 * Rebuilds the rows of LibraryMusicAllFragment's library list from download counts in the
 * database. After a short wait it clears the five subtitle fields, then counts the queued songs
 * and podcasts to build the downloading subtitle. It also counts the downloaded songs, podcasts,
 * audiobooks and stories, and overwrites rows at fixed positions in musicplayList, notifying the
 * adapter for each row. Finally it inserts, updates or removes the downloading-progress row, whose
 * id is "5002", at position 1, and records that in isDownloadingProgressShown. It also sets list
 * visibility from the row count. Callers launch it on Main because it changes the adapter's list.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import notification.config.UumzDywCa
import kotlinx.coroutines.delay

class FetchDataFromDbCoroutine(private val self: LibraryMusicAllFragment) {
    suspend fun invokeSuspend() {
        // A suspending delay of 2000 ms, so the wait does not block the main thread the caller
        // launched it on.
        delay(2000L)
        val TAG = self.TAG
        try {
            // Checked after the delay, so a fragment detached during the wait is left alone;
            // getString needs an attached fragment.
            if (self.isAdded) {
                // Every subtitle is built with +=, so without this reset each call would append
                // its counts onto the previous call's text.
                self.downloadingSubtitle = ""
                self.downloadedSongsSubtitle = ""
                self.downloadedPodcastSubtitle = ""
                self.downloadedAudioBookSubtitle = ""
                self.downloadedAudioStorySubtitle = ""
                // Downloading counts come from the queue table, while the downloaded counts
                // further down come from downloadedAudioDao.
                val listAudios = AppDatabase.getInstance()?.downloadQueueDao()?.getItemsByContentType(ContentTypes.AUDIO.value)
                val listPodcast = AppDatabase.getInstance()?.downloadQueueDao()?.getItemsByContentType(ContentTypes.PODCAST.value)
                var totalSongs = 0
                var totalPadcast = 0
                if (!listAudios.isNullOrEmpty()) {
                    totalSongs = listAudios.size
                    CommonUtils.logDebugMessage(TAG, "fetchDataFromDB: " + listAudios.size)
                    // With 3 queued songs, the subtitle becomes "3 " followed by the
                    // library_playlist_str_8 text.
                    self.downloadingSubtitle += listAudios.size.toString() + " " + self.getString(
                        R.string.library_playlist_str_8,
                    )
                }
                if (!listPodcast.isNullOrEmpty()) {
                    totalPadcast = listPodcast.size
                    // Podcasts still in the queue are named whether or not queued songs exist too.
                    if (totalPadcast > 0) {
                        // getSeparator receives the text built so far, before the podcast part is
                        // appended.
                        self.downloadingSubtitle += LibraryMusicAllFragment.getSeparator(self.downloadingSubtitle)
                        self.downloadingSubtitle += listPodcast.size.toString() + " " + self.getString(
                            R.string.search_str_5,
                        ) + " " + self.getString(R.string.podcast_str_9)
                    }
                }
                // listRadio holds the downloaded items of type AUDIO, and its size fills the
                // downloaded-songs subtitle.
                val listRadio = AppDatabase.getInstance()?.downloadedAudioDao()?.getItemsByContentType(ContentTypes.AUDIO.value)
                var totalRadio = 0
                if (!listRadio.isNullOrEmpty()) {
                    totalRadio = listRadio.size
                    CommonUtils.logDebugMessage(TAG, "fetchDataFromDB: " + listRadio.size)
                    self.downloadedSongsSubtitle += listRadio.size.toString() + " " + self.getString(
                        R.string.library_playlist_str_8,
                    )
                }
                // Rows move down by one while the downloading-progress row is shown.
                if (totalRadio != 0 && self.musicplayList.size > 1) {
                    // The downloaded-songs row sits at position 1, or at 2 while the progress row
                    // occupies position 1.
                    val index = when (self.isDownloadingProgressShown) {
                        true -> 2
                        false -> 1
                    }
                    // These rows are replaced, never inserted, so musicplayList must already hold
                    // a row at each of these positions; otherwise the set throws and the catch
                    // below ends the refresh.
                    self.musicplayList[index] = LibraryMusicModel(
                        "5003",
                        self.getString(R.string.library_all_str_1),
                        self.downloadedSongsSubtitle,
                        "",
                        "",
                    )
                    self.musicLibarayAdapter.notifyItemChanged(index)
                }
                var totalAudiobooks = 0
                var totalBooks = 0
                var totalStories = 0
                val listPodcast1 = AppDatabase.getInstance()?.downloadedAudioDao()?.getItemsByContentType(ContentTypes.PODCAST.value)
                val listaudioBooks = AppDatabase.getInstance()?.downloadedAudioDao()?.getItemsByContentType(ContentTypes.AUDIO_BOOK.value)
                val listaudioStories = AppDatabase.getInstance()?.downloadedAudioDao()?.getItemsByContentType(ContentTypes.AUDIO_STORY.value)
                if (!listPodcast1.isNullOrEmpty()) {
                    // totalAudiobooks counts the downloaded PODCAST items and fills
                    // downloadedPodcastSubtitle.
                    totalAudiobooks = listPodcast1.size
                    self.downloadedPodcastSubtitle += totalAudiobooks.toString() + " " + self.getString(
                        R.string.podcast_str_9,
                    )
                }
                if (!listaudioBooks.isNullOrEmpty()) {
                    totalBooks = listaudioBooks.size
                    self.downloadedAudioBookSubtitle += totalBooks.toString() + " " + self.getString(R.string.podcast_str_9)
                }
                if (!listaudioStories.isNullOrEmpty()) {
                    totalStories = listaudioStories.size
                    self.downloadedAudioStorySubtitle += totalStories.toString() + " " + self.getString(R.string.podcast_str_9)
                }
                // Positions follow the same shift rule: podcasts at 2 or 3, audiobooks at 3 or 4,
                // stories at 4 or 5.
                if (totalAudiobooks != 0) {
                    val index = when (self.isDownloadingProgressShown) {
                        true -> 3
                        false -> 2
                    }
                    // The last argument is the first item's pMovieRights as text; this branch is
                    // reached only when the list is non-empty, so get(0) has an element.
                    self.musicplayList[index] = LibraryMusicModel(
                        "5005",
                        self.getString(R.string.download_str_10),
                        self.downloadedPodcastSubtitle,
                        "",
                        "",
                        listPodcast1?.get(0)?.pMovieRights.toString(),
                    )
                    self.musicLibarayAdapter.notifyItemChanged(index)
                }
                if (totalBooks != 0) {
                    val index = when (self.isDownloadingProgressShown) {
                        true -> 4
                        false -> 3
                    }
                    self.musicplayList[index] = LibraryMusicModel(
                        UumzDywCa.gsrrU,
                        self.getString(R.string.download_str_10),
                        self.downloadedAudioBookSubtitle,
                        "",
                        "",
                        listaudioBooks?.get(0)?.pMovieRights.toString(),
                    )
                    self.musicLibarayAdapter.notifyItemChanged(index)
                }
                if (totalStories != 0) {
                    val index = when (self.isDownloadingProgressShown) {
                        true -> 5
                        false -> 4
                    }
                    self.musicplayList[index] = LibraryMusicModel(
                        "5008",
                        self.getString(R.string.download_str_10),
                        self.downloadedAudioStorySubtitle,
                        "",
                        "",
                        listaudioStories?.get(0)?.pMovieRights.toString(),
                    )
                    self.musicLibarayAdapter.notifyItemChanged(index)
                }
                CommonUtils.logDebugMessage(
                    TAG,
                    "fetchDataFromDB --2 totalSongs:$totalSongs totalPadcast:$totalPadcast size:${self.musicplayList.size} DOWNLOADING_PROGRESS:5002",
                )
                // The progress row goes away when nothing is queued, or when the list holds at
                // most one row.
                if ((totalSongs == 0 && totalPadcast == 0) || (self.musicplayList.size <= 1)) {
                    self.musicplayList.forEachIndexed { index1, libraryMusicModel ->
                        CommonUtils.logDebugMessage(
                            TAG,
                            "fetchDataFromDB --2 libraryMusicModel size:${libraryMusicModel.id}",
                        )
                        // Rows are found by the id "5002", compared case-sensitively.
                        if (libraryMusicModel.id.equals("" + 5002, false)) {
                            // Removing while iterating is only safe because the loop returns at
                            // once, after updating the list visibility itself.
                            self.musicplayList.remove(libraryMusicModel)
                            // index1 is the row's position before removal, which is the position
                            // the adapter still shows.
                            self.musicLibarayAdapter.notifyItemRemoved(index1)
                            self.isDownloadingProgressShown = false
                            CommonUtils.logDebugMessage(
                                TAG,
                                "fetchDataFromDB after removeAt: musicplayList size:" + self.musicplayList.size,
                            )
                            self.setListVisibility(self.musicplayList.size > 1)
                            // Returning here skips the final visibility block, which
                            // setListVisibility above already covers.
                            return
                        }
                        CommonUtils.logDebugMessage(
                            TAG,
                            "fetchDataFromDB --2 musicplayList size:" + self.musicplayList.size,
                        )
                    }
                } else {
                    val progressRow = LibraryMusicModel(
                        "5002",
                        self.getString(R.string.library_all_str_4),
                        self.downloadingSubtitle,
                        "",
                        "",
                    )
                    // When the progress row is already shown it is replaced in place; otherwise it
                    // is inserted at 1, which pushes every later row down by one, the shift the
                    // earlier +1 positions allow for.
                    if (self.isDownloadingProgressShown) {
                        self.musicplayList[1] = progressRow
                        self.musicLibarayAdapter.notifyItemChanged(1)
                    } else {
                        self.musicplayList.add(1, progressRow)
                        self.musicLibarayAdapter.notifyItemInserted(1)
                        self.isDownloadingProgressShown = true
                    }
                    CommonUtils.logDebugMessage(
                        TAG,
                        "fetchDataFromDB --2-1 totalSongs:$totalSongs totalPadcast:$totalPadcast size:${self.musicplayList.size} DOWNLOADING_PROGRESS:5002",
                    )
                }
                CommonUtils.logDebugMessage(TAG, "fetchDataFromDB: musicplayList size:" + self.musicplayList.size)
                // The list is shown only when more than one row remains; a list of a single row is
                // hidden.
                if (self.musicplayList.size > 1) {
                    self.setListVisibility(true)
                } else {
                    self.setListVisibility(false)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as an out-of-range position, is only printed, so rows updated
            // before it keep their new values.
            e.printStackTrace()
        }
    }
}
