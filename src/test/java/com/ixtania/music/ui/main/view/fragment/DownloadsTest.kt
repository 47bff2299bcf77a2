package com.ixtania.music.ui.main.view.fragment

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.preference.SharedPrefHelper
import app.ui.icons.IconDrawable
import app.viewmodel.LiveDataFactory
import cache.CacheDirectoryProvider
import backend.CatalogServer
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivityDownloads
import com.ixtania.music.ui.main.view.activity.MainActivity
import downloads.DownloadItem
import status.DownloadStatus
import com.ixtania.myplay.activity.R
import org.json.JSONObject
import com.ixtania.music.ui.Waits
import com.ixtania.music.ui.tapLabel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A song downloaded from the Library tab's favourites, its downloads page, offline play and removal. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private lateinit var base: String
    private lateinit var service: ServiceController<AudioPlayerService>
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance()!!.downloadedAudioDao()!!

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        val login = JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}""")
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(login.toString().toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.setInstance(SharedPrefHelper(app))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        ShadowLooper.idleMainLooper()
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the Library tab; its music page. */
    private fun openMusicPage(): LibraryMusicAllFragment {
        (activity.findViewById<View>(R.id.tabMenu) as ViewGroup).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        ShadowLooper.idleMainLooper()
        return tab.childFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true } as LibraryMusicAllFragment
    }

    private fun row(page: LibraryMusicAllFragment, title: String) =
        rows(page.requireView().findViewById(R.id.rvMusicPlaylist)).first { it.findViewById<TextView>(R.id.tvTitle).text == title }

    /** Taps the Library tab and, on its music page, the row titled [title]; the page it opens. */
    private fun openLibraryRow(title: String): androidx.fragment.app.Fragment {
        row(openMusicPage(), title).findViewById<View>(R.id.llMain).performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!
    }

    /** Favourites song [id] and opens the favourites page from the Library tab. */
    private fun openFavourites(id: String): FavoritedSongsDetailFragment {
        LiveDataFactory.postFavourite(activity, """{"contentId":"$id","typeId":"21","action":true}""").observeForever {}
        val favourites = openLibraryRow("Favourite Songs") as FavoritedSongsDetailFragment
        waitFor { favourites.songAdapter != null }
        return favourites
    }

    private fun tapDownload(favourites: FavoritedSongsDetailFragment) =
        rows(favourites.requireView().findViewById(R.id.rvAlbumlist))[0].findViewById<View>(R.id.ivDownload).performClick()

    /** Favourites song [id] and downloads it from the favourites page's row. */
    private fun downloadFromFavourites(id: String) {
        tapDownload(openFavourites(id))
        waitFor { dao.getByContentId(id) != null && AppDatabase.getInstance()!!.downloadQueueDao().getQueue(id) == null }
    }

    @Test
    fun aSongDownloadedFromTheFavouritesIsInTheDownloadsWithItsFileAndPlaysWithTheNetworkOff() {
        val favourites = openFavourites("104")
        val refreshed = ArrayList<Int>()
        favourites.songAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { refreshed.add(positionStart) }
        })
        tapDownload(favourites)
        waitFor { dao.getByContentId("104") != null && AppDatabase.getInstance()!!.downloadQueueDao().getQueue("104") == null }
        // The page's row follows the download (queued, started, completed).
        assertEquals(listOf(0), refreshed.distinct())

        val stored = dao.getByContentId("104")!!
        assertEquals("Neon Nights", stored.title)
        assertEquals(4, stored.downloadStatus)
        assertArrayEquals(URL("$base/media/track/104.mp3").readBytes(), File(stored.downloadedFilePath).readBytes())

        CatalogServer.stop(base)
        val downloads = openLibraryRow("Downloaded Songs") as DownloadedContentDetailFragment
        waitFor { downloads.downloadedAudioAdapter != null }
        val row = rows(downloads.requireView().findViewById(R.id.rvPlaylist)).single()
        assertEquals("Neon Nights", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("1 Song", downloads.requireView().findViewById<TextView>(R.id.tvSubTitle2).text.toString())

        row.performClick()
        val started = ArrayList<android.content.Intent>()
        waitFor { started.addAll(generateSequence { shadowOf(app).nextStartedService }); started.any { it.action == "PLAY" } }
        val play = started.last { it.action == "PLAY" }
        service.withIntent(play).startCommand(0, 1)
        val player = service.get().exoPlayer!!
        waitFor { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }

        assertNull(player.playerError)
        assertEquals(stored.downloadedFilePath, player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun theMusicPageCountsTheDownloadedSongsAndShowsTheDownloadingRowWhileSongsAreQueued() {
        dao.insert(DownloadedAudio(contentId = "104", title = "Neon Nights", contentType = 1, downloadStatus = 4))
        AppDatabase.getInstance()!!.downloadQueueDao().clearQueueSince(0)
        AppDatabase.getInstance()!!.downloadQueueDao().save(DownloadQueue(contentId = "105", title = "Paper Boats", contentType = 1))
        val page = openMusicPage()
        waitFor { page.downloadingSubtitle.isNotEmpty() }

        assertEquals("1 Songs", row(page, "Downloaded Songs").findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertEquals("1 Songs", row(page, "Downloading").findViewById<TextView>(R.id.tvSubTitle).text.toString())
    }

    /** Only a podcast episode waits in the download queue: the music page's Downloading row names it. */
    @Test
    fun theMusicPageNamesAQueuedPodcastEpisodeInTheDownloadingRowWhenNoSongIsQueued() {
        AppDatabase.getInstance()!!.downloadQueueDao().clearQueueSince(0)
        AppDatabase.getInstance()!!.downloadQueueDao().save(DownloadQueue(contentId = "701", title = "The first record", contentType = ContentTypes.PODCAST.value))
        val page = openMusicPage()
        waitFor { page.downloadingSubtitle.isNotEmpty() }

        assertEquals("1 Podcast Episodes", row(page, "Downloading").findViewById<TextView>(R.id.tvSubTitle).text.toString())
    }

    /** Back on the Library's music page while a song downloads: its Downloaded Songs count takes the song once it is done. */
    @Test
    fun theMusicPageCountsASongWhoseDownloadEndsWhileItIsShownAgain() {
        AppDatabase.getInstance()!!.downloadQueueDao().clearQueueSince(0)
        dao.deleteByContentId("103")
        val favourites = openFavourites("103")
        // The download waits at its start until the music page is shown again and settled (its own refresh, 2 s after it
        // showed, done), so the refresh that the download's end brings comes to a page laid out.
        val started = CountDownLatch(1)
        val settled = CountDownLatch(1)
        val holder = object : BaseActivityDownloads.DownloadStatusListener {
            override fun onDownloadStatusChanged(download: DownloadItem, status: DownloadStatus) {
                if (status == DownloadStatus.DOWNLOAD_STARTED) { started.countDown(); settled.await(60, TimeUnit.SECONDS) }
            }
        }
        activity.addDownloadStatusListener(holder)
        tapDownload(favourites)
        waitFor { started.count == 0L }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.removeDownloadStatusListener(holder)
        Waits.settle()
        waitFor { !activity.window.decorView.isLayoutRequested }
        settled.countDown()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        val page = tab.childFragmentManager.fragments.filterIsInstance<LibraryMusicAllFragment>().single()
        waitFor { dao.getByContentId("103") != null }
        val songs = "${dao.getItemsByContentType(ContentTypes.AUDIO.value).size} Songs"
        // The window lays the refreshed rows out itself, as the user sees them (rows changed off the main thread
        // leave it wanting a layout that never comes, so the list stays as it was).
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        val shown = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.height > 0 }
            .map { "${it.findViewById<TextView>(R.id.tvTitle).text}: ${it.findViewById<TextView>(R.id.tvSubTitle).text}" } }
        waitFor { "Downloaded Songs: $songs" in shown() }
        assertTrue(shown().toString(), "Downloaded Songs: $songs" in shown())
        waitFor { row(page, "Downloaded Songs").findViewById<TextView>(R.id.tvSubTitle).text == songs }

        assertEquals(songs, row(page, "Downloaded Songs").findViewById<TextView>(R.id.tvSubTitle).text.toString())
        dao.deleteByContentId("103")
    }

    /** The song's timed lyrics are kept beside its file, a line for each line served (LyricsDownloadCoroutine). */
    @Test
    fun aDownloadedSongKeepsItsLyricsLineByLine() {
        downloadFromFavourites("101")
        val lyrics = File(CacheDirectoryProvider.getDirectory(app) + "audio_lrc_101.lrc")
        val served = URL("$base/media/lyrics/101.lrc").readText().trimEnd('\n').lines()
        waitFor { lyrics.exists() && lyrics.readLines() == served }
        assertEquals(served, lyrics.readLines())
        dao.deleteByContentId("101")
    }

    @Test
    fun aDownloadedSongIsRemovedFromItsOptionsWithItsFile() {
        downloadFromFavourites("102")
        val file = File(dao.getByContentId("102")!!.downloadedFilePath)
        // The song is in the player's queue, playing from its file.
        val queued = player.model.Track().apply { id = 102L; url = file.path }
        com.ixtania.music.ui.base.BaseActivity.trackList = arrayListOf(queued)

        val downloads = openLibraryRow("Downloaded Songs") as DownloadedContentDetailFragment
        waitFor { downloads.downloadedAudioAdapter != null }
        rows(downloads.requireView().findViewById(R.id.rvPlaylist)).single().findViewById<View>(R.id.ivMore).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = downloads.childFragmentManager.findFragmentByTag("DeleteDownloadedContentDialog") as DeleteDownloadedContentDialog
        tapLabel(sheet.requireView().findViewById(R.id.tvDelete), "Delete")
        waitFor { dao.getByContentId("102") == null }

        assertNull(dao.getByContentId("102"))
        assertFalse(file.exists())
        // The queue no longer points at the removed file (updateRemovedContent).
        waitFor { queued.url == "" }
        assertEquals("", queued.url)
    }

    @Test
    fun aDownloadAskedWithTheNetworkOffStaysQueuedAndTheUserIsToldToCheckTheConnection() {
        val favourites = openFavourites("105")
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tapDownload(favourites)
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Please check your connection") == true }

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Please check your connection"))
        assertEquals("105", AppDatabase.getInstance()!!.downloadQueueDao().getQueue("105")?.contentId)
        assertNull(dao.getByContentId("105"))
    }

    /** The download's notification: Pause holds the song's download, Resume finishes it into the downloads. */
    @Test
    fun aSongsDownloadIsPausedAndResumedFromItsNotification() {
        AppDatabase.getInstance()!!.downloadQueueDao().clearQueueSince(0)
        dao.deleteByContentId("106")
        val favourites = openFavourites("106")
        val tapped = CountDownLatch(1)
        // The download waits at its start until the user has tapped Pause on its notification.
        activity.addDownloadStatusListener(object : BaseActivityDownloads.DownloadStatusListener {
            override fun onDownloadStatusChanged(download: DownloadItem, status: DownloadStatus) {
                if (status == DownloadStatus.DOWNLOAD_STARTED) tapped.await(60, TimeUnit.SECONDS)
            }
        })
        val notifications = app.getSystemService(NotificationManager::class.java)
        fun shown() = notifications.activeNotifications.map { it.notification }
            .singleOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Rooftop Song" }
        fun actions() = shown()?.actions.orEmpty().map { it.title.toString() }
        fun tap(action: String) = shown()!!.actions.single { it.title == action }.actionIntent.send()
        tapDownload(favourites)
        waitFor { actions() == listOf("Pause", "Cancel") }

        tap("Pause")
        ShadowLooper.idleMainLooper()
        tapped.countDown()
        waitFor { actions() == listOf("Resume", "Cancel") }
        assertEquals(listOf("Resume", "Cancel"), actions())
        assertEquals("Paused", shown()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNull(dao.getByContentId("106"))
        assertEquals("106", AppDatabase.getInstance()!!.downloadQueueDao().getQueue("106")?.contentId)

        tap("Resume")
        waitFor { dao.getByContentId("106") != null && actions().isEmpty() }
        assertEquals("Download complete", shown()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertArrayEquals(URL("$base/media/track/106.mp3").readBytes(), File(dao.getByContentId("106")!!.downloadedFilePath).readBytes())
        dao.deleteByContentId("106")
    }

    /** Taps the item titled [title] in the home row under [heading]; the page it opens. */
    private fun openHomeItem(heading: String, title: String): androidx.fragment.app.Fragment {
        val home = { activity.supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment }
        waitFor { home().fragmentList.filterIsInstance<DiscoverTabFragment>().firstOrNull()?.rowList?.any { it.heading == heading } == true }
        val position = home().fragmentList.filterIsInstance<DiscoverTabFragment>().first().rowList!!.indexOfFirst { it.heading == heading }
        val list = activity.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rvRecentHistory)
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        rows(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.rvBucketItem))
            .first { it.findViewById<TextView>(R.id.tvTitle).text == title }.performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!
    }

    private fun downloadIcon(list: RecyclerView, position: Int) =
        (rows(list)[position].findViewById<ImageView>(R.id.ivDownload).drawable as IconDrawable).text.toString()

    @Test
    fun aSongDownloadedFromAPlaylistPageHasItsRowRefreshedAsItsDownloadGoesOn() {
        // Nothing plays (an earlier test's queue goes), so no row is refreshed for the playing mark.
        com.ixtania.music.ui.base.BaseActivity.trackList.clear()
        val page = openHomeItem("Playlists for you", "Drive Time") as PlaylistDetailFragmentDynamic
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)
        waitFor { list.adapter?.itemCount == 5 }
        assertEquals("Highway Ghosts", rows(list)[1].findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(app.getString(R.string.icon_download), downloadIcon(list, 1))

        val refreshed = ArrayList<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { refreshed.add(positionStart) }
        })
        rows(list)[1].findViewById<View>(R.id.ivDownload).performClick()
        waitFor { dao.getByContentId("111") != null && downloadIcon(list, 1) == app.getString(R.string.icon_downloaded2) }

        assertEquals("402", dao.getByContentId("111")!!.parentId)
        assertEquals(listOf(1), refreshed.distinct())
        assertEquals(app.getString(R.string.icon_downloaded2), downloadIcon(list, 1))
        assertEquals(app.getString(R.string.icon_download), downloadIcon(list, 0))
        dao.deleteByContentId("111")
    }
}
