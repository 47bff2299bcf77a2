package com.ixtania.music.ui.main.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.start.AppStarter
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A new user's first start: the splash opens the language choice, then sign-in, then home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var base: String

    @Before
    fun newDevice() {
        base = backend.CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(null)
    }

    @After
    fun stopBackend() {
        backend.CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun languageRows(screen: ChooseMusicLanguageActivity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.rvLanguage)
        val end = System.currentTimeMillis() + 60_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tvLanguageTitle).text.toString()

    @Test
    fun theFirstStartGoesThroughTheLanguageChoiceToHome() {
        val starter = AppStarter().apply { newUser = true }
        val screen = starter.start("", null) as ChooseMusicLanguageActivity
        assertEquals(SplashActivity::class.java, starter.path[0].javaClass)

        val list = languageRows(screen)
        val titles = (0 until list.childCount).map { title(list.getChildAt(it)) }
        assertEquals(listOf("Hindi", "English", "Tamil"), titles)
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("hi"), screen.languageIds)

        screen.findViewById<View>(R.id.btnSave).performClick()
        val prefs = SharedPrefHelper.getInstance()
        assertEquals("hi", prefs.getMusicLanguageIds())
        assertEquals("Hindi", prefs.getMusicLanguageNames())
        assertTrue(prefs.isOnboardingCompleted())
        val signIn = shadowOf(screen).nextStartedActivity
        assertEquals(EnterMobileNumberActivity::class.java.name, signIn.component!!.className)
        assertTrue(screen.isFinishing)

        // Leaving sign-in, with nothing under it, opens home.
        val enter = Robolectric.buildActivity(EnterMobileNumberActivity::class.java, signIn).setup().get()
        enter.findViewById<View>(R.id.ivBack).performClick()
        val home = shadowOf(enter).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The choice shapes the home listing: its new albums are the Hindi ones, newest first.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        assertEquals(listOf("City Lights", "Morning Ragas"), rowTitles(main, "New albums"))
    }

    /** The titles of the home row under [heading], once the listing shows it. */
    private fun rowTitles(main: MainActivity, heading: String): List<String>? {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            val rows = main.findViewById<RecyclerView>(R.id.rvRecentHistory) ?: continue
            for (i in 0 until (rows.adapter?.itemCount ?: 0)) {
                rows.scrollToPosition(i)
                ShadowLooper.idleMainLooper()
                val row = rows.findViewHolderForAdapterPosition(i)?.itemView ?: continue
                if (row.findViewById<TextView>(R.id.tvHeading).text.toString() != heading) continue
                val items = row.findViewById<RecyclerView>(R.id.rvBucketItem)
                return (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
            }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun savingWithNoLanguageChosenKeepsTheScreen() {
        val screen = AppStarter().apply { newUser = true }.start("", null) as ChooseMusicLanguageActivity
        languageRows(screen)

        screen.findViewById<View>(R.id.btnSave).performClick()
        assertFalse(screen.isFinishing)
        assertFalse(SharedPrefHelper.getInstance().isOnboardingCompleted())
    }
}
