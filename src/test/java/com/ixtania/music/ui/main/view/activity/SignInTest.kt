package com.ixtania.music.ui.main.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.data.preference.SharedPrefHelper
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.fragment.LogoutDialog
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Sign-in by mobile number (with its country code) or e-mail and OTP from the profile, a wrong OTP, and logout. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var base: String

    @Before
    fun returningDevice() {
        base = backend.CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(null)
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
    }

    @After
    fun stopBackend() {
        backend.CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).peekNextStartedActivity(); next != null }
        next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next!!.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** The launcher to the main screen, its profile and its "Login". */
    private fun toLoginScreen(): Pair<MainActivity, LoginMainActivity> {
        val main = AppStarter().start("", null) as MainActivity
        main.findViewById<View>(R.id.ivUserProfile).performClick()
        idleUntil { (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProfileFragment)?.isResumed == true }
        val profile = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProfileFragment
        profile.requireView().findViewById<View>(R.id.llLogin).performClick()
        return main to follow(main, LoginMainActivity::class.java)
    }

    /** The launcher to the main screen, its profile, and the sign-in screens to the OTP screen. */
    private fun toOtpScreen(number: String): Pair<MainActivity, MobileOTPVarifyActivity> {
        val (main, login) = toLoginScreen()
        login.findViewById<View>(R.id.llMobileLogin).performClick()
        val enter = follow(login, EnterMobileNumberActivity::class.java)
        enter.findViewById<EditText>(R.id.etMobileNumber).setText(number)
        enter.findViewById<View>(R.id.btnSendOTP).performClick()
        return main to follow(enter, MobileOTPVarifyActivity::class.java)
    }

    private fun verify(otp: MobileOTPVarifyActivity, code: String) {
        otp.findViewById<Pinview>(R.id.pinView).value = code
        otp.findViewById<View>(R.id.btnVarify).performClick()
    }

    @Test
    fun theRightOtpSignsInAndTheProfileShowsTheNumber() {
        val (main, otp) = toOtpScreen("9876543210")
        assertEquals("+91 9876543210", otp.findViewById<TextView>(R.id.tvMobileNumber).text.toString())

        verify(otp, "3210")
        idleUntil { otp.isFinishing }
        assertTrue(SharedPrefHelper.getInstance().isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(otp).nextStartedActivity.component!!.className)

        // Back on the main screen, the profile shows the signed-in number.
        val profile = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProfileFragment
        profile.onResume()
        val mobile = profile.requireView().findViewById<TextView>(R.id.tvUserMobile)
        idleUntil { mobile.text.toString() == "+919876543210" }
        assertEquals(View.GONE, profile.requireView().findViewById<View>(R.id.llLogin).visibility)
    }

    @Test
    fun aCountryPickedFromTheCodeSheetGoesWithTheNumber() {
        val (_, login) = toLoginScreen()
        login.findViewById<View>(R.id.llMobileLogin).performClick()
        val enter = follow(login, EnterMobileNumberActivity::class.java)
        val list = enter.findViewById<RecyclerView>(R.id.rvCounrtyList)
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals("(+91)", enter.findViewById<EditText>(R.id.etCountryCode).text.toString())

        enter.findViewById<View>(R.id.etCountryCode).performClick()
        idleUntil { enter.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        enter.findViewById<EditText>(R.id.etSearch).setText("king")
        idleUntil { list.adapter?.itemCount == 1 }
        ShadowLooper.idleMainLooper()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()

        // The United Kingdom's code: the sheet closes, and a number shorter than India's is sent with +44.
        idleUntil { enter.sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals("(+44)", enter.findViewById<EditText>(R.id.etCountryCode).text.toString())
        enter.findViewById<EditText>(R.id.etMobileNumber).setText("7700900")
        enter.findViewById<View>(R.id.btnSendOTP).performClick()
        val otp = follow(enter, MobileOTPVarifyActivity::class.java)
        assertEquals("+44 7700900", otp.findViewById<TextView>(R.id.tvMobileNumber).text.toString())
    }

    /** The send tap (ActionClickListener4 kind 4): a number too short for +91 only gets the toast. */
    @Test
    fun aNumberTooShortForItsCountryAsksForNoOtp() {
        val (_, login) = toLoginScreen()
        login.findViewById<View>(R.id.llMobileLogin).performClick()
        val enter = follow(login, EnterMobileNumberActivity::class.java)
        enter.findViewById<EditText>(R.id.etMobileNumber).setText("98765")
        enter.findViewById<View>(R.id.btnSendOTP).performClick()

        assertEquals(enter.getString(R.string.toast_str_2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(enter).peekNextStartedActivity())
    }

    /** The phone sign-in of the number screen is refused for a wrong code: the user is told so. */
    @Test
    fun aPhoneSignInRefusedForAWrongCodeTellsTheUser() {
        val (_, login) = toLoginScreen()
        login.findViewById<View>(R.id.llMobileLogin).performClick()
        val enter = follow(login, EnterMobileNumberActivity::class.java)

        app.tasks.CallbackDispatcher4(enter, 0).onComplete(Tasks.forException(sc.j_2("wrong code")))
        assertEquals(enter.getString(R.string.toast_str_34) + "\n" + enter.getString(R.string.toast_str_3),
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongOtpKeepsTheUserOnTheOtpScreenSignedOut() {
        val (_, otp) = toOtpScreen("9876543210")

        verify(otp, "1111")
        val label = otp.findViewById<TextView>(R.id.tv_varify)
        idleUntil { !otp.isVerifyClicked }
        assertEquals(otp.getString(R.string.login_str_17), label.text.toString())
        assertEquals(View.GONE, otp.findViewById<View>(R.id.progress).visibility)
        assertFalse(otp.isFinishing)
        assertFalse(SharedPrefHelper.getInstance().isLoggedIn())
    }

    @Test
    fun aShortCodeIsNotSent() {
        val (_, otp) = toOtpScreen("9876543210")

        verify(otp, "12")
        assertFalse(otp.isOtpValid)
        assertFalse(otp.isVerifyClicked)
    }

    /** The OTP screen's "login via e-mail" to the e-mail OTP screen for the address. */
    private fun toEmailOtpScreen(email: String): EmailOTPVarifyActivity {
        val (_, otp) = toOtpScreen("9876543210")
        otp.findViewById<View>(R.id.tvLoginViaEmail).performClick()
        val enter = follow(otp, EnterEmailActivity::class.java)
        enter.findViewById<EditText>(R.id.etEmail).setText(email)
        enter.findViewById<View>(R.id.btnSendOTP).performClick()
        val verify = follow(enter, EmailOTPVarifyActivity::class.java)
        assertEquals(email, verify.findViewById<TextView>(R.id.tvEmail).text.toString())
        return verify
    }

    private fun verify(otp: EmailOTPVarifyActivity, code: String) {
        otp.findViewById<Pinview>(R.id.pinView).value = code
        otp.findViewById<View>(R.id.btnVarify).performClick()
    }

    @Test
    fun theRightEmailOtpSignsInByTheAddress() {
        val silentId = SharedPrefHelper.getInstance().getUserId()
        val otp = toEmailOtpScreen("asha@mail.com")

        verify(otp, "1234")
        idleUntil { otp.isFinishing }
        assertTrue(SharedPrefHelper.getInstance().isLoggedIn())
        assertFalse(silentId == SharedPrefHelper.getInstance().getUserId())
        assertEquals(MainActivity::class.java.name, shadowOf(otp).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongEmailOtpShowsInvalidOtpAndStaysSignedOut() {
        val otp = toEmailOtpScreen("asha@mail.com")

        verify(otp, "9999")
        val label = otp.findViewById<TextView>(R.id.tv_varify)
        idleUntil { label.text.toString() == otp.getString(R.string.login_str_54) }
        assertFalse(otp.isFinishing)
        assertFalse(SharedPrefHelper.getInstance().isLoggedIn())
    }

    @Test
    fun anAddressThatIsNoEmailIsNotSent() {
        val (_, otp) = toOtpScreen("9876543210")
        otp.findViewById<View>(R.id.tvLoginViaEmail).performClick()
        val enter = follow(otp, EnterEmailActivity::class.java)
        enter.findViewById<EditText>(R.id.etEmail).setText("asha at mail")
        enter.findViewById<View>(R.id.btnSendOTP).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(enter).nextStartedActivity)
    }

    @Test
    fun theEmailScreensTermsOfUseOpenInTheBrowser() {
        val (_, otp) = toOtpScreen("9876543210")
        otp.findViewById<View>(R.id.tvLoginViaEmail).performClick()
        val enter = follow(otp, EnterEmailActivity::class.java)
        enter.findViewById<View>(R.id.tvTermsOfUse).performClick()
        val opened = shadowOf(enter).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.musicstream.example/conditions/", opened.dataString)
    }

    @Test
    fun theAppLanguagePickedAtSignInIsKept() {
        val (_, login) = toLoginScreen()
        login.findViewById<View>(R.id.tvAppLanguage).performClick()
        val choose = follow(login, ChooseLanguageActivity::class.java)
        val list = choose.findViewById<RecyclerView>(R.id.rvLanguage)
        val heading = choose.findViewById<TextView>(R.id.tv_select_language)
        idleUntil { list.adapter!!.itemCount == 3 && heading.text.toString() == "Choose your app language" }

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("अपनी ऐप भाषा चुनें", heading.text.toString())
        choose.findViewById<View>(R.id.llNext).performClick()
        assertEquals("hi", SharedPrefHelper.getInstance().getLanguage())
        assertTrue(choose.isFinishing)
    }

    @Test
    fun logoutClearsTheUser() {
        val (main, otp) = toOtpScreen("9876543210")
        verify(otp, "3210")
        idleUntil { SharedPrefHelper.getInstance().isLoggedIn() }
        val silentId = SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")

        val profile = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProfileFragment
        profile.onResume()
        profile.requireView().findViewById<View>(R.id.llLogout).performClick()
        idleUntil { profile.childFragmentManager.findFragmentByTag("LogoutDialog")?.view != null }
        val dialog = profile.childFragmentManager.findFragmentByTag("LogoutDialog") as LogoutDialog
        dialog.requireView().findViewById<View>(R.id.btnLogout).performClick()
        idleUntil { !SharedPrefHelper.getInstance().isLoggedIn() && SharedPrefHelper.getInstance().getMobileNo() == "" }

        val prefs = SharedPrefHelper.getInstance()
        assertFalse(prefs.isLoggedIn())
        assertEquals("", prefs.getMobileNo())
        assertEquals(silentId, prefs.getUserId())
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(R.id.llLogin).visibility)
        assertNotNull(silentId)
    }

    /** The device turns while the logout sheet shows: the screen is made again with the sheet, which closes. */
    @Test
    fun theLogoutSheetShownWhileTheScreenIsMadeAgainComesBackAndCloses() {
        val (main, otp) = toOtpScreen("9876543210")
        verify(otp, "3210")
        idleUntil { SharedPrefHelper.getInstance().isLoggedIn() }
        val profile = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProfileFragment
        profile.onResume()
        profile.requireView().findViewById<View>(R.id.llLogout).performClick()
        idleUntil { profile.childFragmentManager.findFragmentByTag("LogoutDialog")?.view != null }

        main.recreate()
        ShadowLooper.idleMainLooper()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        val dialog = again.supportFragmentManager.findFragmentById(R.id.fl_container)!!
            .childFragmentManager.findFragmentByTag("LogoutDialog") as LogoutDialog
        dialog.requireView().findViewById<View>(R.id.ivCancel).performClick()
        idleUntil { !dialog.isAdded }
    }
}
