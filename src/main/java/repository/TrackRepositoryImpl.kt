package repository

import com.ixtania.music.data.database.AppDatabase
import player.model.Track

/** The tracks repository a page hands to its view models: downloaded songs are looked up in the download store. */
class TrackRepositoryImpl : TrackRepository {

    override fun getDownloadEntry(trackId: Long): Track? {
        val audio = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudio(trackId.toString()) ?: return null
        return Track().apply {
            id = trackId
            title = audio.title ?: ""
            subTitle = audio.subTitle ?: ""
            image = audio.image ?: ""
            url = audio.downloadedFilePath
        }
    }

    companion object {
        /** The one repository the pages share (analytics.EventTracker names it). */
        var instance: TrackRepositoryImpl? = null
    }
}
