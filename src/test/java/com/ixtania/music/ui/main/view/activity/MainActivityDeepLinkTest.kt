package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.GameDetailFragment
import com.ixtania.myplay.activity.R
import deeplink.DeepLinkStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A link opened from outside: DeeplinkActivity hands it on and MainActivity opens its page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDeepLinkTest {
    private lateinit var base: String

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(null)
        DeepLinkStore.deepLinkUrl = ""
    }

    @After
    fun stop() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    /** Opens [link] through DeeplinkActivity and returns the screen it started, started. */
    private fun follow(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        var next = shadowOf(deeplink).nextStartedActivity
        if (next.component?.className == SplashActivity::class.java.name) {
            // The language is chosen on the way; the splash then opens the main screen.
            next = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private inline fun <reified T> MainActivity.pageOnTop(): T? {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            val top = supportFragmentManager.findFragmentById(R.id.fl_container)
            if (top is T && top!!.view?.findViewById<TextView>(R.id.tvTitle)?.text?.isNotEmpty() == true) return top
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun anAlbumLinkOpensThatAlbumsPage() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        val main = follow("https://www.example.test/album/paper-boats/303")
        val page = main.pageOnTop<AlbumDetailFragment>()!!
        assertEquals("303", page.arguments?.getString("id"))
        assertEquals("Paper Boats", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun aLinkBeforeTheLanguageIsChosenOpensOnceTheMainScreenStarts() {
        val main = follow("https://www.example.test/artist/lena-hart/203")
        val page = main.pageOnTop<ArtistDetailsFragment>()!!
        assertEquals("Lena Hart", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("", DeepLinkStore.deepLinkUrl)
    }

    @Test
    fun aGamesLinkOpensThatGamesPage() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        val main = follow("https://www.example.test/games/beat-runner/8901")
        val page = main.pageOnTop<GameDetailFragment>()!!
        assertEquals("Beat Runner", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
    /** The texts shown in [view] and below it. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anArtistTheCatalogDoesNotHaveShowsTheErrorInsteadOfAnArtist() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        val main = follow("https://www.example.test/artist/nobody/999999")
        val message = main.getString(R.string.discover_str_2)
        val end = System.currentTimeMillis() + 60_000
        while (message !in texts(main.window.decorView) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(message in texts(main.window.decorView))
        val page = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ArtistDetailsFragment
        assertEquals("", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
