package com.ixtania.music.ui.main.view.fragment

import android.content.ComponentName
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager2.widget.ViewPager2
import backend.CatalogServer
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.start.AppStarter
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The Library tab's Videos page: downloaded movies and TV episodes (rows as the download path
 * stores them, with the stand-in's video in their files) are counted, listed, played from
 * their files with the network off, and removed.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadsTest {
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance()!!.downloadedAudioDao()!!

    @Before
    fun start() {
        if (VideoPlayerActivity.exoPlayer != null) VideoPlayerActivity.exoPlayer!!.release()
        VideoPlayerActivity.exoPlayer = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        VideoPlayerActivity.exoPlayer?.release()
        VideoPlayerActivity.exoPlayer = null
    }

    /** A downloaded video of [type] with the stand-in's media in its file. */
    private fun downloaded(id: String, title: String, type: Int, duration: Long, description: String? = null): DownloadedAudio {
        val base = CatalogServer.start(0)
        val file = File(app.filesDir, "downloads/$id.wav").apply { parentFile!!.mkdirs() }
        file.writeBytes(URL("$base/media/video/$id.wav").readBytes())
        CatalogServer.stop(base)
        val item = DownloadedAudio(contentId = id, title = title, contentType = type, downloadStatus = 4, downloadedFilePath = file.path, duration = duration, description = description)
        dao.insert(item)
        return item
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

    /** Opens the Library tab's Videos page and taps its row of the kind [name]; the page it opens. */
    private fun openVideosRow(name: String, count: String): androidx.fragment.app.Fragment {
        (activity.findViewById<View>(R.id.tabMenu) as ViewGroup).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        val page = tab.childFragmentManager.fragments.filterIsInstance<VideoDownloadAllFragment>().single()
        var row: View? = null
        waitFor {
            row = page.view?.findViewById<RecyclerView>(R.id.rvMusicPlaylist)?.let { list ->
                rows(list).firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == name }
            }
            row != null
        }
        assertEquals(count, row!!.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        row!!.findViewById<View>(R.id.llMain).performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!
    }

    /** The video player started by the last tap (CommonUtils.playMovies): the media item it plays. */
    private fun playedUri(): String {
        var started: android.content.Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup()
        return VideoPlayerActivity.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    @Test
    fun aDownloadedMovieIsListedPlaysFromItsFileAndIsRemoved() {
        val movie = downloaded("911", "The Long Monsoon", ContentTypes.MOVIES.value, 5400)

        val movies = openVideosRow("Movies", "1 Movies") as MovieDownloadFragment
        waitFor { movies.movieDownloadAdapter != null }
        val row = rows(movies.requireView().findViewById(R.id.rvDownloads)).single()
        assertEquals("The Long Monsoon", row.findViewById<TextView>(R.id.tvMovieTitle).text.toString())

        row.findViewById<View>(R.id.cvMain).performClick()
        assertEquals(Uri.fromFile(File(movie.downloadedFilePath)).toString(), playedUri())

        row.findViewById<View>(R.id.rlMoreInfo).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = movies.childFragmentManager.findFragmentByTag("DeleteDownloadedContentDialog") as DeleteDownloadedContentDialog
        sheet.requireView().findViewById<View>(R.id.tvDelete).performClick()
        waitFor { dao.getByContentId("911") == null }
        assertNull(dao.getByContentId("911"))
        assertFalse(File(movie.downloadedFilePath).exists())
    }

    /** The device turns while a movie's delete sheet shows: the screen is made again with the sheet, which closes. */
    @Test
    fun theDeleteSheetShownWhileTheScreenIsMadeAgainComesBackAndCloses() {
        downloaded("941", "Paper Boats", ContentTypes.MOVIES.value, 5400)
        val count = dao.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.MOVIES.value)).size
        val movies = openVideosRow("Movies", "$count Movies") as MovieDownloadFragment
        waitFor { movies.movieDownloadAdapter != null }
        rows(movies.requireView().findViewById(R.id.rvDownloads))
            .first { it.findViewById<TextView>(R.id.tvMovieTitle).text == "Paper Boats" }.findViewById<View>(R.id.rlMoreInfo).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(movies.childFragmentManager.findFragmentByTag("DeleteDownloadedContentDialog") is DeleteDownloadedContentDialog)

        activity.recreate()
        ShadowLooper.idleMainLooper()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        val sheet = again.supportFragmentManager.findFragmentById(R.id.fl_container)!!
            .childFragmentManager.findFragmentByTag("DeleteDownloadedContentDialog") as DeleteDownloadedContentDialog
        sheet.requireView().findViewById<View>(R.id.tvCancel).performClick()
        waitFor { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        dao.deleteByContentId("941")
    }

    /** Its long description shows two lines ending in "...read more"; the label shows it all, "read less" cuts it again. */
    @Test
    fun aDownloadedEpisodeIsListedUnderTvShowsAndPlaysFromItsFile() {
        val story = (1..4).joinToString("\n") { "Night $it: four friends climb to the city's rooftops in the monsoon." }
        val episode = downloaded("921", "Rooftop Stories", ContentTypes.TV_SHOWS.value, 1500, story)

        val episodes = openVideosRow("TV Shows", "1 TV Shows") as DownloadedEpsiodesFragment
        waitFor { episodes.episodes.isNotEmpty() }
        val list = episodes.requireView().findViewById<RecyclerView>(R.id.rvEpisodes)
        waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.tvSubTitle2)?.text?.endsWith("...read more") == true }
        val text = list.getChildAt(0).findViewById<ShowMoreTextView>(R.id.tvSubTitle2)
        assertTrue(text.text.length < story.length && story.startsWith(text.text.removeSuffix("...read more")))
        fun tapLabel() = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(text) }
        tapLabel()
        assertEquals("$story read less", text.text.toString())
        tapLabel()
        waitFor { text.text.endsWith("...read more") }
        assertTrue(story.startsWith(text.text.removeSuffix("...read more")))

        val row = rows(list).single()
        assertEquals("Rooftop Stories", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("25 min", row.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        row.findViewById<View>(R.id.llMain).performClick()
        assertEquals(Uri.fromFile(File(episode.downloadedFilePath)).toString(), playedUri())
    }

    /** With an episode of no length removed, the row that showed it shows the next episode's length (DownloadedEpisodesAdapter). */
    @Test
    fun removingAnEpisodeOfNoLengthLeavesTheNextEpisodesLengthShown() {
        downloaded("931", "The Water Tank", ContentTypes.TV_SHOWS.value, 0)
        downloaded("932", "Pigeons", ContentTypes.TV_SHOWS.value, 1440)
        val count = dao.getDownloadedAudiosByContentTypes(arrayOf(ContentTypes.TV_SHOWS.value)).size

        val episodes = openVideosRow("TV Shows", "$count TV Shows") as DownloadedEpsiodesFragment
        val list = episodes.requireView().findViewById<RecyclerView>(R.id.rvEpisodes)
        fun row(title: String) = rows(list).firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == title }
        waitFor { row("Pigeons") != null }
        assertEquals(View.GONE, row("The Water Tank")!!.findViewById<TextView>(R.id.tvSubTitle).visibility)
        row("The Water Tank")!!.findViewById<View>(R.id.rlMoreInfo).performClick()
        ShadowLooper.idleMainLooper()
        (episodes.childFragmentManager.findFragmentByTag("DeleteDownloadedContentDialog") as DeleteDownloadedContentDialog)
            .requireView().findViewById<View>(R.id.tvDelete).performClick()
        waitFor { row("The Water Tank") == null }

        val subtitle = row("Pigeons")!!.findViewById<TextView>(R.id.tvSubTitle)
        assertEquals("24 min", subtitle.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)
        dao.deleteByContentId("932")
    }

    /**
     * The Videos tab's first music video, its page's Download (ClickDispatcher2 17): the video is
     * queued for download as a video row and the button shows it downloading.
     */
    @Test
    fun aMusicVideoDownloadedFromItsPageIsQueued() {
        val service = Robolectric.buildService(VideoPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VideoPlayerService::class.java), service.get().onBind(null))
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        (activity.findViewById<View>(R.id.tabMenu) as ViewGroup).getChildAt(2).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.rvRecentHistory)?.let { rows(it).any { row -> row.findViewById<TextView>(R.id.tvHeading).text == "Music videos" } } == true }
        val row = rows(activity.findViewById(R.id.rvRecentHistory)).first { it.findViewById<TextView>(R.id.tvHeading).text == "Music videos" }
        (row.findViewById<ViewGroup>(R.id.rvItems)).getChildAt(0).performClick()
        // The system's part: the page starts the service with its videos before it binds to it.
        val looper = shadowOf(android.os.Looper.getMainLooper())
        var start: android.content.Intent? = null
        for (i in 0 until 2000) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            var next = shadowOf(app).nextStartedService
            while (next != null && start == null) {
                if (next.component?.className == VideoPlayerService::class.java.name) start = next
                next = shadowOf(app).nextStartedService
            }
            if (start != null) break
        }
        service.get().onStartCommand(start, 0, 1)
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MusicVideoDetailsFragment
        waitFor { MusicVideoDetailsFragment.videoDetailModel != null && page.view?.findViewById<View>(R.id.rlDownload)?.hasOnClickListeners() == true }

        page.requireView().findViewById<View>(R.id.rlDownload).performClick()
        ShadowLooper.idleMainLooper()
        val id = MusicVideoDetailsFragment.videoDetailModel!!.data!!.head!!.data!!.id!!
        val queued = AppDatabase.getInstance()!!.downloadQueueDao()!!.getDownloadQueueItem(id)
        assertEquals(ContentTypes.VIDEO.value, queued.contentType)
        assertEquals(app.getString(R.string.download_str_11), page.requireView().findViewById<TextView>(R.id.tvDownload).text.toString())
        // The queue takes the video row's details (setUpDownloadableContentListViewModel): its download URL, the video's download marked as going on.
        waitFor { activity.downloadQueueList.any { it.contentId == id && !it.downloadUrl.isNullOrEmpty() } }
        assertTrue(activity.isGotoDownloadClicked)
        service.destroy()
    }

    /**
     * The Videos tab's TV show, its page's Download: the season shown (season 1, free) has its
     * episodes queued as TV show rows under the show; on season 2 (subscription) a free user is
     * held at the plan gate and none of its episodes is queued. The page's download control shows
     * whether the season shown is downloading.
     */
    @Test
    fun aTvShowsSeasonDownloadedFromItsPageQueuesItsEpisodes() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        (activity.findViewById<View>(R.id.tabMenu) as ViewGroup).getChildAt(2).performClick()
        fun showsRow() = activity.findViewById<RecyclerView>(R.id.rvRecentHistory)?.let { rows(it).firstOrNull { row -> row.findViewById<TextView>(R.id.tvHeading).text == "TV shows" } }
        waitFor { showsRow() != null }
        showsRow()!!.findViewById<ViewGroup>(R.id.rvItems).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as TvShowDetailsFragment
        waitFor { page.seasonList.size == 2 }
        val queue = AppDatabase.getInstance()!!.downloadQueueDao()!!

        page.requireView().findViewById<View>(R.id.tvDownload).performClick()
        ShadowLooper.idleMainLooper()
        val queued = listOf("931", "932").map { queue.getByContentId(it) }
        assertEquals(listOf(ContentTypes.TV_SHOWS.value, ContentTypes.TV_SHOWS.value), queued.map { it?.contentType })
        assertEquals(listOf("921", "921"), queued.map { it?.parentId })
        assertEquals(listOf("The Water Tank", "Pigeons"), queued.map { it?.title })
        // The download control tells the season shown is downloading, and season 2 (none queued) is not.
        val label = { page.requireView().findViewById<TextView>(R.id.tvDownload).text.toString() }
        waitFor { label() == "Downloading" }
        assertEquals("Downloading", label())

        page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { label() == "Download" }
        assertEquals("Download", label())
        page.requireView().findViewById<View>(R.id.tvDownload).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(queue.getByContentId("933"))
        assertNull(queue.getByContentId("934"))
        queue.clearQueueSince(0)
    }
}
