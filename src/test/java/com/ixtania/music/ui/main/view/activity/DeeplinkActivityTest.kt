package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.preference.SharedPrefHelper
import deeplink.DeepLinkStore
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

@RunWith(RobolectricTestRunner::class)
class DeeplinkActivityTest {

    private val link = Uri.parse("https://www.example.test/music/album/123")

    @Before
    fun freshPreferences() {
        // The helper is a process-wide singleton: bind it to this test's application.
        SharedPrefHelper.setInstance(null)
    }

    private fun openLink(): Pair<DeeplinkActivity, Intent> {
        DeepLinkStore.deepLinkUrl = ""
        val intent = Intent(Intent.ACTION_VIEW, link)
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aLinkGoesToMainActivityOnceTheLanguageIsChosen() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)

        val (activity, next) = openLink()

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(link, next.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun beforeTheLanguageIsChosenTheLinkWaitsWhileTheSplashOpens() {
        val (activity, next) = openLink()

        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals(link.toString(), DeepLinkStore.deepLinkUrl)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aShortLinkWhoseBroadcastComesBeforeItsUrlStillOpensAfterTheWait() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        DeepLinkStore.deepLinkUrl = ""
        val shortLink = Uri.parse("https://ixtania.onelink.me/abc123")
        val intent = Intent(Intent.ACTION_VIEW, shortLink)
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()

        // The "deeplink" broadcast arrives while no resolved link is stored yet.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("deeplink"))
        var waited = 0
        while (shadowOf(activity).peekNextStartedActivity() == null && waited < 10_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            waited += 100
        }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(shortLink, next.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOpeningWithoutALinkGoesToTheMainScreenAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("deeplink", next.getStringExtra("source"))
        assertTrue(activity.isFinishing)
    }
}
