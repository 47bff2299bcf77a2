package com.ixtania.music.ui.main.view.fragment

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.CatalogServer
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Library tab's "My Device" page: the device's songs from its media store, a tap plays them. */
@RunWith(RobolectricTestRunner::class)
class LocalDeviceSongsTest {
    /** The device's media store: rows inserted, then read back (the "media" authority). */
    class MediaStoreRows : ContentProvider() {
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values).apply { put(MediaStore.Audio.Media._ID, rows.size + 1L) })
            return Uri.withAppendedPath(uri, rows.size.toString())
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row.get(it) }) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var base: String
    private lateinit var service: ServiceController<AudioPlayerService>
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null))
    }

    @After
    fun stop() {
        service.destroy()
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun addSong(title: String, artist: String) = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply { put(MediaStore.Audio.Media.TITLE, title); put(MediaStore.Audio.Media.ARTIST, artist); put(MediaStore.Audio.Media.IS_MUSIC, 1) })!!

    private fun openPage(activity: MainActivity): LocalDeviceSongsDetailFragment {
        (activity.findViewById<View>(R.id.tabMenu) as ViewGroup).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        ShadowLooper.idleMainLooper()
        val music = tab.childFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }
            .requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        rows(music).first { it.findViewById<TextView>(R.id.tvTitle).text == "My Device" }.findViewById<View>(R.id.llMain).performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LocalDeviceSongsDetailFragment
    }

    @Test
    fun theDeviceSongsAreListedAndATapPlaysFromThatSongOn() {
        addSong("Morning Tide", "Local Band")
        val second = addSong("River Song", "Home Recording")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = openPage(activity)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)
        waitFor { list.adapter != null }
        val songs = rows(list)
        assertEquals(listOf("Morning Tide", "River Song"), songs.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })

        songs[1].performClick()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        service.withIntent(generateSequence { shadowOf(app).nextStartedService }.last { it.action == "PLAY" }).startCommand(0, 1)

        assertEquals(listOf("River Song"), BaseActivity.trackList.map { it.title })
        assertEquals(second.toString(), service.get().exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun withoutTheAudioPermissionADialogAsksAndItsOkRequestsItThenTheSongsShow() {
        addSong("Morning Tide", "Local Band")
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = openPage(activity)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Allow access to the music on your device to list and play its songs.",
            ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), asked.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)
        waitFor { list.adapter != null }
        assertEquals(listOf("Morning Tide"), rows(list).map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
    }
}
