package com.ixtania.music.ui.main.view.fragment

import android.Manifest
import android.content.Intent
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import backend.TvSocketServer
import broadcast.BroadcastSender
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MlScannerActivity
import com.ixtania.myplay.activity.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The TV login: opened in the main screen by the sign-in's "tv_login" broadcast, its PIN or a
 * scanned QR code goes over socket.io to the TV (the stand-in backend.TvSocketServer).
 */
@RunWith(RobolectricTestRunner::class)
class TvLoginTest {
    private lateinit var base: String
    private lateinit var tv: TvSocketServer
    private lateinit var userId: String

    @Before
    fun start() {
        // Screens of earlier tests in this JVM stay attached and registered with the static
        // in-app broadcast manager and shared QR result: start both afresh so only this test's
        // main screen hears the broadcast.
        broadcasts.set(null, null)
        TvLoginFragment.sharedResultLiveData = null
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        tv = TvSocketServer(setOf("4821"))
        System.setProperty("ixtania.tv", tv.address())
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500011"}}}""".toByteArray()) }
        userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        SharedPrefHelper.getInstance().putValue(true, "real_user")
    }

    /** The static in-app broadcast manager; later tests get back the one they started with. */
    private val broadcasts = LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
    private val earlierBroadcasts: Any? = broadcasts.get(null)

    /** This test's main screen: its TV login pages stay attached after the test, with their sockets. */
    private var main: MainActivity? = null

    @After
    fun stop() {
        // An earlier test's page must not take the next test's TV answer: its sockets close and
        // its status observers go.
        main?.supportFragmentManager?.fragments?.filterIsInstance<TvLoginFragment>()?.forEach { page ->
            page.tvLoginViewModel.statusResponse.removeObservers(page)
            runCatching { page.tvLoginViewModel.socket.off(); page.tvLoginViewModel.socket.close() }
        }
        broadcasts.set(null, earlierBroadcasts)
        tv.close()
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
        System.clearProperty("ixtania.tv")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue("timed out", done())
    }

    /** The main screen, and the TV login the sign-in's broadcast opens over it. */
    private fun openTvLogin(): TvLoginFragment {
        val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        this.main = main
        BroadcastSender.getInstance(main).send(Intent("paytm_insider").putExtra("callOnStart", "tv_login"))
        var page: TvLoginFragment? = null
        waitFor {
            page = main.supportFragmentManager.fragments.filterIsInstance<TvLoginFragment>().firstOrNull()
            page?.isResumed == true
        }
        return page!!
    }

    @Test
    fun typedPinSignsTheUserInOnTheTv() {
        val page = openTvLogin()
        page.binding.pinView.value = "4821"
        page.binding.headerLayout.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Your TV is now logged in" }
        assertEquals(userId, tv.userSignedInWith("4821"))
    }

    @Test
    fun aCodeNoTvShowsIsTheTvsError() {
        val page = openTvLogin()
        page.binding.pinView.value = "1111"
        page.binding.headerLayout.performClick()
        waitFor { page.binding.subtitleView.visibility == View.VISIBLE }
        assertEquals("This code is not shown on any TV", page.binding.subtitleView.text.toString())
        assertEquals("", tv.userSignedInWith("4821"))
    }

    /**
     * "Scan QR" opens the scanner; the value its analyser hands over (sharedResultLiveData) signs in
     * with the code after "=". The scanner itself does not run here: no camera, and ML Kit's decoder
     * is an Android-only native library that loads under no Robolectric JVM (Arm or x86).
     */
    @Test
    fun scannedQrValueReachesTheTvLogin() {
        val page = openTvLogin()
        shadowOf(page.requireActivity().application).grantPermissions(Manifest.permission.CAMERA)
        page.binding.bodyLayout.performClick()
        val scanner = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(MlScannerActivity::class.java.name, scanner.component!!.className)
        TvLoginFragment.sharedResultLiveData!!.value = "https://tv.example/link?code=4821"
        waitFor { ShadowToast.getTextOfLatestToast() == "Your TV is now logged in" }
        assertEquals(userId, tv.userSignedInWith("4821"))
    }

    /**
     * The profile's "Log in on your TV" row opens the TV login. On the first two visits a coach
     * mark stands over that row (hidden meanwhile; back shows it again); the third has none.
     */
    @Test
    fun theProfileRowOpensTheTvLoginUnderACoachMarkShownTwice() {
        val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        this.main = main
        val marks = { ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.tvCoachMarkTitle) != null } }
        val visit = {
            main.findViewById<View>(R.id.ivUserProfile).performClick()
            waitFor { (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProfileFragment)?.isResumed == true }
            val profile = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProfileFragment
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            profile
        }
        val profile = visit()
        val mark: Dialog = marks().single()
        assertTrue(mark.isShowing)
        assertEquals(main.getString(R.string.watch_str_1), mark.findViewById<TextView>(R.id.tvCoachMarkTitle).text.toString())
        val row = profile.requireView().findViewById<View>(R.id.llTvLogin)
        assertEquals(View.INVISIBLE, row.visibility)
        mark.cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, row.visibility)

        visit()
        assertEquals(2, marks().size)
        marks().last().cancel()
        val third = visit()
        assertEquals(2, marks().size)

        third.requireView().findViewById<View>(R.id.llTvLogin).performClick()
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? TvLoginFragment)?.isResumed == true }

        // Meanwhile the user's name was changed elsewhere. The TV signed in, the profile comes back
        // and shows the user afresh (its observer of the TV login's "updateUI", CallbackRouter kind 21).
        val c = URL("$base/api/$userId/profile").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.outputStream.use { it.write("""{"firstName":"Asha","lastName":"Rao"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
        val page = main.supportFragmentManager.findFragmentById(R.id.fl_container) as TvLoginFragment
        page.binding.pinView.value = "4821"
        page.binding.headerLayout.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Your TV is now logged in" }
        val greeting = { (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.tvUserName)?.text?.toString() }
        waitFor { greeting()?.endsWith(", Asha Rao") == true }
    }
}
