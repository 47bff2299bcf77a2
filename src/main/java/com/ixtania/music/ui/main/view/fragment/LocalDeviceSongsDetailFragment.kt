package com.ixtania.music.ui.main.view.fragment

import adapters.TrackListAdapter
import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import config.TracksViewModel
import contract.TracksView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.model.Track
import repository.TrackRepositoryImpl

/**
 * The Library's "my device" page: the songs of the device's media store (read once the audio
 * permission is granted: a dialog tells why, and its OK asks with request code 101); a tap plays
 * from that song on ([LocalDeviceSongsPlayListener]).
 */
class LocalDeviceSongsDetailFragment : BaseFragment(), TracksView {

    /** The device's songs, once read. */
    var songs: ArrayList<Track> = ArrayList()

    /** The songs handed to the player by the last tap. */
    var playQueue: ArrayList<Track> = ArrayList()

    val tracksViewModel = TracksViewModel(TrackRepositoryImpl(), this)

    /** The permission the media store's audio needs on this device. */
    private val permission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_local_device_songs_detail, container, false)

    override fun initializeComponent(view: View) {
        if (canPlay()) loadSongs() else showPermissionDialog()
    }

    /** Why the page needs the audio permission: OK asks for it (PermissionDialogClickListener), Cancel leaves the page empty. */
    private fun showPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_storage_title)
            .setMessage(R.string.local_songs_permission_message)
            .setPositiveButton(R.string.ok, PermissionDialogClickListener(this, permission))
            .setNegativeButton(R.string.cancel, LocalDeviceSongsDialogListener())
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && canPlay()) loadSongs()
    }

    /** Whether the device's songs may be read and played (the audio permission is granted). */
    fun canPlay(): Boolean =
        context?.let { ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED } == true

    /** Reads the device's music (title order) and lists it. */
    private fun loadSongs() {
        val resolver = requireContext().contentResolver
        ioScope.launch {
            val list = ArrayList<Track>()
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST)
            resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    list.add(Track(trackId = id, title = cursor.getString(1) ?: "", subTitle = cursor.getString(2) ?: "",
                        url = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString()))
                }
            }
            withContext(Dispatchers.Main) {
                val rv = view?.findViewById<RecyclerView>(R.id.rvPlaylist) ?: return@withContext
                songs = list
                rv.layoutManager = LinearLayoutManager(requireContext())
                rv.adapter = TrackListAdapter(songs, LocalDeviceSongsPlayListener(this@LocalDeviceSongsDetailFragment))
            }
        }
    }

    /** Starts the player service on the queue at [index]. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        BaseActivity.currentTrackIndex = index
        ContextCompat.startForegroundService(context,
            Intent(context, AudioPlayerService::class.java).setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    companion object {
        /** The loader id of the device's songs. */
        const val LOADER_ALL_LOCAL_SONGS = 1

        /** The position the last tap played from. */
        var startPosition = 0
    }
}
