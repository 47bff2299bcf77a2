package com.ixtania.music.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.state.ResourceStatus
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.FavoritedSongsDetailFragment
import com.ixtania.music.ui.main.view.fragment.GameDetailFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment

/**
 * The detail page an item opens, by its content type (the item's "type": 0 artist, 1 album, 21 song,
 * 34 chart, 55 playlist, 109/110 podcast and its episode, offline_event a ticketed event, Games a
 * game: the row tap's event names their content types so); null for a type with no page here.
 */
fun detailPageFor(type: String?): Fragment? = when (type?.trim()) {
    "0" -> ArtistDetailsFragment()
    "1" -> AlbumDetailFragment()
    "21" -> SongDetailFragment()
    "34" -> ChartDetailFragment().also { ChartDetailFragment.selectedPosition = 0 }
    "55" -> PlaylistDetailFragmentDynamic()
    "109", "110" -> PodcastDetailsFragment()
    "offline_event" -> PaytmInsiderDetailsFragment()
    "Games" -> GameDetailFragment()
    else -> null
}

/** A detail page's songs ([rows], ad rows left out) as the player's queue, from [selected]. */
fun queueSongRows(rows: List<PlaylistModel.Data.Body.Row>?, selected: PlaylistModel.Data.Body.Row?) {
    val songs = rows.orEmpty().filter { it.data != null }
    BaseActivity.trackList = ArrayList(songs.map {
        player.model.Track().apply {
            id = it.data?.id?.toLongOrNull() ?: 0L
            title = it.data?.title ?: ""
            subTitle = it.data?.subtitle ?: ""
            image = it.data?.image ?: ""
            url = it.data?.misc?.url ?: ""
        }
    })
    BaseActivity.currentTrackIndex = songs.indexOf(selected).coerceAtLeast(0)
}

/** Marks the row of the song now playing (isSelected 1), the others 0. */
fun markPlayingRow(list: List<PlaylistModel.Data.Body.Row>?) {
    val playing = BaseActivity.trackList.getOrNull(BaseActivity.currentTrackIndex)?.id?.toString()
    list?.forEach { it.isSelected = if (it.data?.id == playing) 1 else 0 }
}

/** Favourites ([isFavorite] false) or unfavourites [song] from [page]; the row keeps the new state. */
fun toggleSongFavorite(page: Fragment, song: PlaylistModel.Data.Body.Row.Data?, isFavorite: Boolean) {
    song ?: return
    val json = org.json.JSONObject().put("contentId", song.id).put("typeId", FavoritedSongsDetailFragment.SONG_TYPE_ID)
        .put("action", !isFavorite).put("module", 1)
    LiveDataFactory.publish(page.requireContext(), json.toString())
        .observe(page.viewLifecycleOwner, Observer { if (it?.status == ResourceStatus.SUCCESS) song.isFavorite = !isFavorite })
}

/**
 * A detail page's [contract.TracksView] step: the player service plays the queue (BaseActivity's
 * track list) from [index] at [startPosition], as the video page starts it.
 */
fun Fragment.startQueuedTrack(index: Int, startPosition: Long) {
    val context = context ?: return
    androidx.core.content.ContextCompat.startForegroundService(
        context,
        android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java).apply {
            action = "PLAY"
            putExtra("selectedTrackPosition", index)
            putExtra("selectedTrackPlayStartPosition", startPosition)
            putExtra("playContextType", app.util2.AdUnitProvider.PlayContextType.QUEUE_TRACKS)
            putExtra("isQueueItem", true)
        }
    )
}

/** Shows a page's compact heading bar ([R.id.rlHeading]) once its header [headerId] has scrolled out of sight. */
fun Fragment.showHeadingPastHeader(headerId: Int) {
    val root = view ?: return
    val scrollView = root.findViewById<androidx.core.widget.NestedScrollView>(com.ixtania.myplay.activity.R.id.scrollView) ?: return
    val header = root.findViewById<android.view.View>(headerId)
    val heading = root.findViewById<android.view.View>(com.ixtania.myplay.activity.R.id.rlHeading) ?: return
    heading.visibility = if (header != null && scrollView.scrollY >= header.height - resources.getDimensionPixelSize(com.ixtania.myplay.activity.R.dimen.dimen_63))
        android.view.View.VISIBLE else android.view.View.INVISIBLE
}
