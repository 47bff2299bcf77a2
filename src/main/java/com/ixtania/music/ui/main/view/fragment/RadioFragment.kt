package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import player.model.Track

/**
 * The user's favourite on-demand radios, written from its callers (app.tasks.CallbackDispatcher
 * kind 26 lists the bookmarked radios in rvMusicPlaylist, or shows clExplore when there are none;
 * FragmentEventDispatcher kind 1 plays a radio's fetched content; RadioPlayerListener takes a row's
 * artist tap), with the members they use. No file opens it.
 */
class RadioFragment : BaseFragment(), contract.TracksView {

    /** The bookmarked radios, and the radio's songs when the played item is a mood radio (types 33, 35, 36). */
    var bookmarkRows: ArrayList<BookmarkDataModel.Data.Body.Row>? = null
    var moodRadioList: MoodRadioListRespModel? = null

    /** The tapped row, its item, the queue built from the answer, and whether the user's resume point was found in it. */
    var selectedPosition = 0
    var playableItemData: BookmarkDataModel.Data.Body.Row.Data? = null
    var playableTrackList: ArrayList<Track> = ArrayList()
    var isContinueWhereLeftFound = false
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_radio, container, false)

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun addMoodRadioTrack(
        model: PlayableContentModel?,
        item: MoodRadioListRespModel.MoodRadioListRespModelItem?,
        row: BookmarkDataModel.Data.Body.Row.Data?
    ) {
        val data = item?.data ?: return
        playableTrackList.add(Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
            contentType = row?.type ?: 0
        })
    }

    /** Queues the bookmarked radio [row], with its stream where [model] is its content. */
    fun addBookmarkTrack(model: PlayableContentModel?, row: BookmarkDataModel.Data.Body.Row.Data?) {
        val data = row ?: return
        playableTrackList.add(Track().apply {
            id = (model?.data?.head?.headData?.id ?: data.id).toLongOrNull() ?: 0L
            title = model?.data?.head?.headData?.title ?: data.title ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
            contentType = data.type ?: 0
        })
    }

    /** A request failed: the page's loading look ends. */
    fun onLoadFailed() = hideLoading()

    fun resetLoadingState() = hideLoading()

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        androidx.core.content.ContextCompat.startForegroundService(context,
            android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index)
                .putExtra("selectedTrackPlayStartPosition", startPosition))
    }
}
