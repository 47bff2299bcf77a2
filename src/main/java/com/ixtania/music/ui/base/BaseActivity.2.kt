package com.ixtania.music.ui.base

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.TimeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaItem
import java.util.concurrent.TimeUnit

open class BaseActivity : AppCompatActivity() {

    var isApiCallInProgress = false

    open fun playLastPlayedAudio(index: Int) {
    }

    open fun setUpPlayableContentListViewModel(id: Long, type: Int?, isOffline: Boolean) {
    }

    open fun playContent(playableContentModel: PlayableContentModel?, isOffline: Boolean) {
    }

    open fun playQueueItem(
        queueItem: ArrayList<MediaItem>?,
        queueIndex: Int,
        isPause: Boolean,
        isOfflineContent: Boolean = false
    ) {
    }

    companion object {
        /**
         * Held in the companion, so every BaseActivity instance and the nested runners share one
         * queue.
         */
        private var playQueue: ArrayList<MediaItem>? = null
    }

    /**
     * Starts playback of queue[index], either by resolving the track through the view model or by
     * playing its stored url directly.
     */
    class PlayContentOnlineCoroutine(private val
                                     queue: ArrayList<MediaItem>?,
                                     private val index: Int,
                                     private val isPaused: Boolean,
                                     private val activity: BaseActivity) {

        fun run() {
            try {
                // A null or empty queue, or an index past its end, does nothing, so the get(index)
                // calls below never go out of range.
                if (!queue.isNullOrEmpty() && queue.size > index) {
                    CommonUtils.logDebug(
                        "preCatchContent",
                        "BaseActivity-playContentOnline-track.id-${queue?.get(index)?.id}" + "  track.url-${
                            queue?.get(
                                index
                            )?.url
                        }"
                    )
                    // With no stored url, the track is resolved from its id and type instead of
                    // being played directly.
                    if (TextUtils.isEmpty(queue?.get(index)?.url)) {
                        CommonUtils.logDebug(
                            "isPause",
                            "BaseActivity-playContentOnline-1-isPause-$isPaused"
                        )
                        activity.setUpPlayableContentListViewModel(
                            queue[index].id,
                            queue?.get(index)?.type?.toInt(),
                            isPaused
                        )
                    } else {

                        CommonUtils.logDebug(
                            "preCatchContent",
                            "BaseActivity-playContentOnline-PlayDirectWithoutApiCall-track.id-${queue?.get(index)?.id}" + "  track.url-${
                                queue?.get(
                                    index
                                )?.url
                            }"
                        )
                        // The track already has a url, so it is played without a content api call
                        val newPlayableContentModel = PlayableContentModel()
                        // Fields are set through safe calls, so if data, head or misc is null on a
                        // fresh model, that assignment is silently skipped.
                        newPlayableContentModel.let { itNew ->
                            itNew.data?.head?.headData?.id =
                                queue?.get(index)?.id.toString()
                            itNew.data?.head?.headData?.misc?.url =
                                queue?.get(index)?.url.toString()
                            itNew.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                                queue?.get(index)?.url.toString()
                            itNew.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                                queue?.get(index)?.token.toString()
                            itNew.data?.head?.headData?.misc?.sl?.lyric?.link =
                                queue?.get(index)?.lyricLink
                            // The in-progress flag takes the paused state of this request.
                            activity.isApiCallInProgress = isPaused

                            CommonUtils.logDebug(
                                "ContentOffline",
                                "playContentOfflineDeviceSongs: ${itNew.data?.head?.headData?.misc?.sl?.lyric?.link} title=> ${itNew.data?.head?.headData?.misc?.url}"
                            )
                            CommonUtils.logDebug(
                                "isPause",
                                "BaseActivity-playContentOnline-2-isPause-$isPaused"
                            )
                            activity.playContent(
                                newPlayableContentModel,
                                isPaused
                            )

                            CommonUtils.logDebug(
                                "preCatchApiCall",
                                "BaseActitvity-playContentOnline"
                            )

                            activity.playQueueItem(
                                playQueue,
                                index,
                                false
                            )

                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure is only printed, and playback is not attempted again.
                e.printStackTrace()
            }
        }
    }

    class PlayLastPlayedCoroutine(private val index: Int, private val activity: BaseActivity) {

        /**
         * Must be called from a coroutine. The history delete runs on IO first, then the queue
         * edit and the replay run back on the caller's context.
         */
        suspend fun run() {
            withContext(Dispatchers.IO) {
                // This must run before removeAt, because it reads playQueue[index] to find the id
                // to delete.
                SaveLastPlayedSong(index).run()
            }
            // removeAt throws on an index outside the queue, and nothing here catches it, so
            // callers must pass a valid index.
            playQueue?.removeAt(index)

            // Plays the entry before the removed one. For example, index 3 removes item 3 and
            // plays 2, while index 0 passes -1.
            activity.playLastPlayedAudio(index - 1)
        }

        class SaveLastPlayedSong(private val index: Int) {

            fun run() {
                // A null, empty or too-short queue skips the delete entirely.
                if (!playQueue.isNullOrEmpty() && playQueue!!.size > index) {

                    CommonUtils.logDebug(
                        "lastPlayedSong",
                        "BaseActivity-playLastPlayedAudio-video content" +
                                "-lastPlaySongIndex-$index" +
                                " title-${playQueue?.get(index)?.title}"
                    )
                    // If the database or the DAO is null, nothing is deleted.
                    AppDatabase.getInstance()?.let { db ->
                        db.playHistoryDao()?.let { playHistoryDao ->
                            playHistoryDao.delete(playQueue!![index].id)
                        }
                    }
                }
            }
        }
    }

    /**
     * The Ref wrappers are read when run() executes, so values updated by the caller after
     * construction are the ones stored.
     */
    class UserStreamUpdateCoroutine(private val mediaItem: MediaItem?,
                                    private val index: Ref.IntRef,
                                    private val duration: Ref.LongRef,
                                    private val playDuration: Ref.LongRef) {

        /**
         * Writes one play-history row, taking its fields from mediaItem when given and otherwise
         * from playQueue at index.
         */
        fun run() {
            try {
                val itemRoot = BodyRowsItemsItem()
                if (mediaItem == null) {
                    // If there is no mediaItem and the index is out of range, a row is still
                    // inserted with only the fields set below.
                    if (!playQueue.isNullOrEmpty() && playQueue!!.size > index.element) {
                        itemRoot.itemId = playQueue!![index.element].id.toInt()
                        itemRoot.type = "" + playQueue!![index.element].type
                        itemRoot.data?.title = playQueue!![index.element].title
                        itemRoot.data?.subTitle = playQueue!![index.element].subtitle
                        // The !! throws when image is null, and the catch then drops the whole
                        // insert.
                        itemRoot.data?.image = playQueue!![index.element].image!!
                        itemRoot.data?.type = "" + playQueue!![index.element].type
                    }
                } else {
                    itemRoot.itemId = mediaItem.id.toInt()
                    itemRoot.type = "" + mediaItem.type
                    itemRoot.data?.title = mediaItem.title
                    itemRoot.data?.subTitle = mediaItem.subtitle
                    itemRoot.data?.image = mediaItem.image!!
                    itemRoot.data?.type = "" + mediaItem.type
                }
                itemRoot.itype = 7
                itemRoot.sr_no = 0
                itemRoot.data = BodyDataItem()
                // The conversion truncates to whole seconds. For example, 125999 ms is stored as
                // "125".
                itemRoot.data?.duration =
                    "" + TimeUnit.MILLISECONDS.toSeconds(duration.element)
                itemRoot.data?.durationPlay =
                    TimeUnit.MILLISECONDS.toSeconds(playDuration.element)
                itemRoot.data?.itype = 7
                itemRoot.addedDateTime = TimeUtils.currentDateTime()
                // If the database or trackDao is null, the row is not written, and errors are
                // swallowed without logging.
                AppDatabase.getInstance()?.let { db ->
                    db.trackDao()?.let { trackDao ->
                        trackDao.insert(itemRoot)
                    }
                }
            } catch (e: Exception) {
            }
        }

    }
}
