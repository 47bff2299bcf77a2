package com.ixtania.music.ui.main.view.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.unreadable
import com.ixtania.music.ui.main.view.activity.ChooseMusicLanguageActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The profile's pages: the music stream quality setting, the profile edit, the own profile, whom the user follows. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = backend.CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(null)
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

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fl_container)

    /** The main screen with the profile open. */
    private fun profile(): Pair<MainActivity, ProfileFragment> {
        val main = AppStarter().start("", null) as MainActivity
        main.findViewById<View>(R.id.ivUserProfile).performClick()
        idleUntil { (shown(main) as? ProfileFragment)?.isResumed == true }
        return main to shown(main) as ProfileFragment
    }

    private fun openMusicPlayback(main: MainActivity, profile: ProfileFragment): MusicPlayBackSetting {
        profile.requireView().findViewById<View>(R.id.llMusicPlayback).performClick()
        idleUntil { (shown(main) as? MusicPlayBackSetting)?.isResumed == true }
        return shown(main) as MusicPlayBackSetting
    }

    private fun quality(page: MusicPlayBackSetting) = page.requireView().findViewById<TextView>(R.id.tvQuality).text.toString()

    @Test
    fun aChosenStreamQualityHoldsAcrossARestart() {
        val (main, profile) = profile()
        val playback = openMusicPlayback(main, profile)
        idleUntil { quality(playback) == "Auto" }

        playback.requireView().findViewById<View>(R.id.rlStreamQuality).performClick()
        idleUntil { (shown(main) as? MusicPlayBackSettingStreamQuality)?.isResumed == true }
        val list = (shown(main) as MusicPlayBackSettingStreamQuality).requireView().findViewById<RecyclerView>(R.id.rvQuality)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        (shown(main) as MusicPlayBackSettingStreamQuality).requireView().findViewById<View>(R.id.btnSave).performClick()

        // Saved, the page goes back to the playback settings, which show the chosen quality.
        idleUntil { (shown(main) as? MusicPlayBackSetting)?.let { it.isResumed && quality(it) == "High" } == true }

        // A new start of the app: the setting is still the chosen one.
        SharedPrefHelper.setInstance(null)
        val (main2, profile2) = profile()
        val again = openMusicPlayback(main2, profile2)
        idleUntil { quality(again) == "High" }
        assertEquals("High", SharedPrefHelper.getInstance().getUserSetting("MUSICPLAYBACK_SETTING")
            ?.data?.data?.get(0)?.preference?.get(0)?.streaming_quality)
    }

    /** Music playback → its language row → the music language choice: the choice is saved with the setting and shown. */
    @Test
    fun musicLanguagesChosenInTheSettingsAreSavedWithThem() {
        val (main, profile) = profile()
        val playback = openMusicPlayback(main, profile)
        idleUntil { quality(playback) == "Auto" }
        playback.requireView().findViewById<View>(R.id.rlLanguage).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChooseMusicLanguageActivity::class.java.name, request.intent.component!!.className)

        val screen = Robolectric.buildActivity(ChooseMusicLanguageActivity::class.java, request.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvLanguage)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        rows(list).first { it.findViewById<TextView>(R.id.tvLanguageTitle).text.toString() == "English" }.performClick()
        screen.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        val shown = playback.requireView().findViewById<TextView>(R.id.tvLangName)
        idleUntil { shown.text.contains("English") }
        assertEquals(shown.text.toString(), SharedPrefHelper.getInstance().getUserSetting("MUSICPLAYBACK_SETTING")
            ?.data?.data?.get(0)?.preference?.get(0)?.music_language_preference_title)
    }

    /** Profile → Video playback: auto play turned off and the video languages chosen there are kept for the user. */
    @Test
    fun theVideoPlaybackSettingsAreKept() {
        val (main, profile) = profile()
        val open = { m: MainActivity, p: ProfileFragment ->
            p.requireView().findViewById<View>(R.id.llVideoPlayback).performClick()
            idleUntil { (shown(m) as? VideoPlayBackSetting)?.isResumed == true }
            val page = shown(m) as VideoPlayBackSetting
            idleUntil { page.requireView().findViewById<TextView>(R.id.tvQuality).text.toString() == "Auto" }
            page
        }
        val page = open(main, profile)
        val autoPlay = page.requireView().findViewById<android.widget.Switch>(R.id.svAutoPlay)
        assertTrue(autoPlay.isChecked)
        autoPlay.performClick()
        page.requireView().findViewById<View>(R.id.rlLanguage).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(2, request.intent.getIntExtra("languageType", 0))
        shadowOf(main).nextStartedActivity // taken here, so the new start below does not follow it
        val screen = Robolectric.buildActivity(ChooseMusicLanguageActivity::class.java, request.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvLanguage)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        rows(list).first { it.findViewById<TextView>(R.id.tvLanguageTitle).text.toString() == "Tamil" }.performClick()
        screen.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { screen.isFinishing }
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        idleUntil { page.requireView().findViewById<TextView>(R.id.tvLangName).text.contains("Tamil") }

        // A new start of the app: the page shows the kept setting.
        SharedPrefHelper.setInstance(null)
        val (main2, profile2) = profile()
        val again = open(main2, profile2)
        idleUntil { again.requireView().findViewById<TextView>(R.id.tvLangName).text.contains("Tamil") }
        assertTrue(!again.requireView().findViewById<android.widget.Switch>(R.id.svAutoPlay).isChecked)
    }

    /** A music setting kept with no preference in it: the page opens on it, and a switch flipped there is saved. */
    @Test
    fun aMusicSettingKeptEmptyOpensAndASwitchSavesIt() {
        val (main, profile) = profile()
        post("$base/api/${SharedPrefHelper.getInstance().getUserId()}/preference", """{"type":"MUSICPLAYBACK_SETTING","preference":[]}""")
        val playback = openMusicPlayback(main, profile)
        val kept = { SharedPrefHelper.getInstance().getUserSetting(MusicPlayBackSetting.TYPE)?.data?.data?.getOrNull(0)?.preference }
        idleUntil { kept()?.isEmpty() == true }
        val gapless = playback.requireView().findViewById<android.widget.Switch>(R.id.svGapless)
        gapless.performClick()
        idleUntil { kept()?.getOrNull(0)?.gapless == gapless.isChecked }
    }

    /** A video setting kept with no preference in it: the page opens on it, and auto play flipped there is saved. */
    @Test
    fun aVideoSettingKeptEmptyOpensAndAutoPlaySavesIt() {
        val (main, profile) = profile()
        post("$base/api/${SharedPrefHelper.getInstance().getUserId()}/preference", """{"type":"VIDEOPLAYBACK_SETTING","preference":[]}""")
        profile.requireView().findViewById<View>(R.id.llVideoPlayback).performClick()
        idleUntil { (shown(main) as? VideoPlayBackSetting)?.isResumed == true }
        val page = shown(main) as VideoPlayBackSetting
        val kept = { SharedPrefHelper.getInstance().getUserSetting(VideoPlayBackSetting.TYPE)?.data?.data?.getOrNull(0)?.preference }
        idleUntil { kept()?.isEmpty() == true }
        val autoPlay = page.requireView().findViewById<android.widget.Switch>(R.id.svAutoPlay)
        autoPlay.performClick()
        idleUntil { kept()?.getOrNull(0)?.autoPlay == autoPlay.isChecked }
    }

    @Test
    fun aChosenDownloadQualityIsKeptWithTheMusicSetting() {
        val (main, profile) = profile()
        val playback = openMusicPlayback(main, profile)
        idleUntil { quality(playback) == "Auto" }

        playback.requireView().findViewById<View>(R.id.rlDownloadQuality).performClick()
        idleUntil { (shown(main) as? DownloadMusicStreamQuality)?.isResumed == true }
        val page = shown(main) as DownloadMusicStreamQuality
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvQuality)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.requireView().findViewById<View>(R.id.btnSave).performClick()

        // Back on the playback settings: the row shows it, the stand-in keeps it, the stream quality stays.
        val shownQuality = { (shown(main) as? MusicPlayBackSetting)?.view?.findViewById<TextView>(R.id.tvDownloadQuality)?.text.toString() }
        idleUntil { shownQuality() == "Medium" }
        val stored = { SharedPrefHelper.getInstance().getUserSetting("MUSICPLAYBACK_SETTING")?.data?.data?.get(0)?.preference?.get(0) }
        idleUntil { stored()?.musicDownloadQuality == "Medium" }
        assertEquals("Auto", stored()?.streaming_quality)
    }

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).peekNextStartedActivity(); next != null }
        next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next!!.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Signs in from the profile with the number and its OTP (the stand-in's: its last four digits). */
    private fun signIn(profile: ProfileFragment, number: String) {
        profile.requireView().findViewById<View>(R.id.llLogin).performClick()
        val login = follow(profile.requireActivity(), LoginMainActivity::class.java)
        login.findViewById<View>(R.id.llMobileLogin).performClick()
        val enter = follow(login, EnterMobileNumberActivity::class.java)
        enter.findViewById<EditText>(R.id.etMobileNumber).setText(number)
        enter.findViewById<View>(R.id.btnSendOTP).performClick()
        val otp = follow(enter, MobileOTPVarifyActivity::class.java)
        otp.findViewById<Pinview>(R.id.pinView).value = number.takeLast(4)
        otp.findViewById<View>(R.id.btnVarify).performClick()
        idleUntil { SharedPrefHelper.getInstance().isLoggedIn() }
        profile.onResume()
    }

    @Test
    fun anEditedNameIsSavedAndTheProfileGreetsWithIt() {
        val (main, profile) = profile()
        assertEquals(View.GONE, profile.requireView().findViewById<View>(R.id.llEditProfile).visibility)
        signIn(profile, "9876543210")
        profile.requireView().findViewById<View>(R.id.llEditProfile).performClick()
        idleUntil { (shown(main) as? UserProfileEditProfileFragment)?.isResumed == true }
        val edit = shown(main) as UserProfileEditProfileFragment
        idleUntil { edit.userPhone == "+919876543210" }
        // The stored profile filled the form (ResultObserver kind 8): a known number hides its country code.
        assertEquals("+919876543210", edit.requireView().findViewById<EditText>(R.id.edtUserMobile).text.toString())
        assertEquals(View.GONE, edit.requireView().findViewById<View>(R.id.cardCountryCode).visibility)
        assertEquals("Select gender", edit.requireView().findViewById<TextView>(R.id.spGender).text.toString())

        edit.requireView().findViewById<EditText>(R.id.etName).setText("Asha  Rao ")
        assertEquals(emptyList<String>(), unreadable(edit.requireView().findViewById(R.id.btnSave)))
        edit.requireView().findViewById<View>(R.id.btnSave).performClick()

        // Saved on the stand-in: back on the profile, the greeting names the user.
        val name = profile.requireView().findViewById<TextView>(R.id.tvUserName)
        idleUntil { shown(main) === profile && name.text.toString().endsWith(", Asha Rao") }
        assertEquals("Rao", SharedPrefHelper.getInstance().getString("", "last_name"))
    }

    @Test
    fun hdQualityNeedsAPlanAndAnEmptyNameIsNotSent() {
        val (main, profile) = profile()
        val playback = openMusicPlayback(main, profile)
        idleUntil { quality(playback) == "Auto" }
        playback.requireView().findViewById<View>(R.id.rlStreamQuality).performClick()
        idleUntil { (shown(main) as? MusicPlayBackSettingStreamQuality)?.isResumed == true }
        val page = shown(main) as MusicPlayBackSettingStreamQuality
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvQuality)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Without a plan that opens HD, its tap offers the plans (signed out: the sign-in first)
        // and the choice stays.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(listOf("Auto"), page.qualities.filter { it.selected }.map { it.title })
        idleUntil { main.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment") != null }
        VideosTabTest.buyInTheSubscriptionSheet(main)
        val offer = shadowOf(main).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, offer.component!!.className)
        assertEquals(6, offer.getIntExtra("action", 0))

        page.backPress()
        idleUntil { shown(main) is MusicPlayBackSetting }
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { shown(main) === profile }
        signIn(profile, "9876543211")
        profile.requireView().findViewById<View>(R.id.llEditProfile).performClick()
        idleUntil { (shown(main) as? UserProfileEditProfileFragment)?.userPhone == "+919876543211" }
        val edit = shown(main) as UserProfileEditProfileFragment
        edit.requireView().findViewById<EditText>(R.id.etName).setText("  ")
        edit.requireView().findViewById<View>(R.id.btnSave).performClick()
        for (i in 0 until 10) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(shown(main) === edit)
        assertEquals("", SharedPrefHelper.getInstance().getString("", "first_name"))
    }

    /** The phone's contacts: Asha has the number of the stand-in's member 7301, the plumber none. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString()))
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .apply { addRow(arrayOf("1", "+91 98765 00001")); addRow(arrayOf("2", "0800 555 010")) }
            else MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { addRow(arrayOf("1", "Asha")); addRow(arrayOf("2", "Plumber")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun openFollowing(main: MainActivity, profile: ProfileFragment): UserProfileFollowingFragment {
        profile.requireView().findViewById<View>(R.id.llFollowing).performClick()
        idleUntil { (shown(main) as? UserProfileFollowingFragment)?.isResumed == true }
        return shown(main) as UserProfileFollowingFragment
    }

    private fun followed(following: UserProfileFollowingFragment, count: Int): List<View> {
        val list = following.requireView().findViewById<RecyclerView>(R.id.rvFollowing)
        idleUntil { list.adapter?.itemCount == count }
        return rows(list)
    }

    @Test
    fun contactsOnTheAppAreFollowedAndListedAsFollowing() {
        val (main, profile) = profile()
        signIn(profile, "9876543212")
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val following = openFollowing(main, profile)
        following.requireView().findViewById<View>(R.id.btnConnectContact).performClick()

        // The contacts found: Asha is on the app (a follow button), the plumber is not (Invite).
        idleUntil { (shown(main) as? UserProfileDiscoverPeopleFragment)?.isResumed == true }
        val discover = shown(main) as UserProfileDiscoverPeopleFragment
        val list = discover.requireView().findViewById<RecyclerView>(R.id.rvDiscoverPeople)
        idleUntil { list.adapter?.itemCount == 2 }
        val (asha, plumber) = rows(list)
        assertEquals("Asha", asha.findViewById<TextView>(R.id.tvInvitePeopleName).text.toString())
        assertEquals(View.GONE, asha.findViewById<View>(R.id.llInvite).visibility)
        assertEquals(View.VISIBLE, plumber.findViewById<View>(R.id.llInvite).visibility)
        asha.findViewById<View>(R.id.ivAddInvitePeople).performClick()

        // Followed on the stand-in: the following page lists her.
        discover.backPress()
        following.backPress()
        idleUntil { shown(main) === profile }
        val name = followed(openFollowing(main, profile), 1)[0].findViewById<TextView>(R.id.tvFollowingName)
        assertEquals("Asha Rao", name.text.toString())
    }

    @Test
    fun facebookFriendsAreFollowedAllAtOnceAndATickUnfollows() {
        val (main, profile) = profile()
        signIn(profile, "9876543213")
        val following = openFollowing(main, profile)
        // Facebook's sign-in is not rebuilt: its button is cancelled, nothing opens.
        following.requireView().findViewById<View>(R.id.btnConnectFacebook).performClick()
        assertTrue(shown(main) === following)

        // The friends the Graph would give: two on the app, one not.
        following.handleFollowingResponse(JSONObject("""{"data":[{"id":"fb7302","name":"Vikram"},{"id":"fb7303","name":"Leela"},{"id":"fb1","name":"Sam"}]}"""))
        idleUntil { (shown(main) as? UserProfileFindFriendsFragment)?.isResumed == true }
        val find = shown(main) as UserProfileFindFriendsFragment
        val list = find.requireView().findViewById<RecyclerView>(R.id.rvFindFriend)
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals(View.GONE, rows(list)[2].findViewById<View>(R.id.ivAddFindFriend).visibility)
        // Follow All counts and follows only once the user follows someone: Leela by her button.
        rows(list)[1].findViewById<View>(R.id.ivAddFindFriend).performClick()
        find.backPress()
        following.backPress()
        idleUntil { shown(main) === profile }
        followed(openFollowing(main, profile), 1)
        (shown(main) as UserProfileFollowingFragment).handleFollowingResponse(
            JSONObject("""{"data":[{"id":"fb7302","name":"Vikram"},{"id":"fb7303","name":"Leela"}]}"""))
        idleUntil { (shown(main) as? UserProfileFindFriendsFragment)?.view?.findViewById<TextView>(R.id.tvFollowAll)?.text.toString() == "Follow All (2)" }
        (shown(main) as UserProfileFindFriendsFragment).requireView().findViewById<View>(R.id.followAll).performClick()

        (shown(main) as BaseFragment).backPress()
        idleUntil { shown(main) is UserProfileFollowingFragment }
        (shown(main) as BaseFragment).backPress()
        idleUntil { shown(main) === profile }
        val again = openFollowing(main, profile)
        val tick = followed(again, 2)[0].findViewById<View>(R.id.ivAddedFollowing)
        tick.performClick()
        again.backPress()
        idleUntil { shown(main) === profile }
        followed(openFollowing(main, profile), 1)
    }

    private fun post(url: String, json: String) {
        val http = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"; http.doOutput = true
        http.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    @Test
    fun theOwnProfileCountsFollowsAndOpensAPlaylist() {
        val (main, profile) = profile()
        signIn(profile, "9876543214")
        val uid = SharedPrefHelper.getInstance().getUserId()
        post("$base/api/$uid/playlist", """{"title":"Road trip"}""")
        post("$base/api/$uid/social/follow", """{"uId":"7301","follow":true}""")

        profile.requireView().findViewById<View>(R.id.llMyProfile).performClick()
        idleUntil { (shown(main) as? SettingsFragment)?.isResumed == true }
        val page = shown(main) as SettingsFragment
        // Asha is followed, and follows back.
        idleUntil { page.requireView().findViewById<TextView>(R.id.tvFollowersCount).text.toString() == "1" }
        assertEquals("1", page.requireView().findViewById<TextView>(R.id.tvFollowingCount).text.toString())
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals("Road trip", rows(list)[0].findViewById<TextView>(R.id.tvPlaylistName).text.toString())
        rows(list)[0].performClick()
        idleUntil { (shown(main) as? MyPlaylistDetailFragment)?.isResumed == true }

        (shown(main) as BaseFragment).backPress()
        idleUntil { shown(main) === page }
        page.requireView().findViewById<View>(R.id.llFollowingCount).performClick()
        idleUntil { (shown(main) as? UserProfileFollowingFragment)?.isResumed == true }
        followed(shown(main) as UserProfileFollowingFragment, 1)

        // The followers count: Asha, who follows back.
        (shown(main) as BaseFragment).backPress()
        idleUntil { shown(main) === page }
        page.requireView().findViewById<View>(R.id.llFollowersCount).performClick()
        idleUntil { (shown(main) as? UserProfileFollowersFragment)?.isResumed == true }
        val followers = (shown(main) as UserProfileFollowersFragment).requireView().findViewById<RecyclerView>(R.id.rvFollowers)
        idleUntil { followers.adapter?.itemCount == 1 }
        assertEquals("Asha Rao", rows(followers)[0].findViewById<TextView>(R.id.tvFollowerName).text.toString())
    }

    /** The Videos tab's TV show and the player a tap on its rated episode (the second, 16+) starts. */
    private fun playRatedMusicVideo(): com.ixtania.music.player.videoplayer.VideoPlayerActivity {
        val main = AppStarter().start("", null) as MainActivity
        main.findViewById<android.view.ViewGroup>(R.id.tabMenu).getChildAt(2).performClick()
        // The tab's list may not stand yet, and other pages hold lists under the same id: any row headed "TV shows".
        fun lists(v: View): List<RecyclerView> = (if (v.id == R.id.rvRecentHistory && v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val row = { lists(main.window.decorView).flatMap { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.tvHeading)?.text?.toString() == "TV shows" } }
        idleUntil { row() != null }
        (row()!!.findViewById<android.view.ViewGroup>(R.id.rvItems)).getChildAt(0).performClick()
        idleUntil { (main.findViewById<RecyclerView>(R.id.rvEpisodes)?.childCount ?: 0) > 1 }
        main.findViewById<RecyclerView>(R.id.rvEpisodes).getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(com.ixtania.music.player.videoplayer.VideoPlayerActivity::class.java,
            started).setup().get()
        idleUntil { player.supportFragmentManager.fragments.isNotEmpty() }
        return player
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun parentalControlHoldsBackRatedVideosUntilItAllowsThem() {
        val (main, profile) = profile()
        profile.requireView().findViewById<View>(R.id.llGeneralSettings).performClick()
        idleUntil { (shown(main) as? GeneralSetting)?.isResumed == true }
        val settings = (shown(main) as GeneralSetting).requireView()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.rlGeneralAudioContent).visibility)
        settings.findViewById<View>(R.id.svParentalControl).performClick()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rlGeneralAudioContent).visibility)

        // On, allowing no rated videos: the rated episode is restricted and does not play.
        var player = playRatedMusicVideo()
        val popup = player.supportFragmentManager.findFragmentByTag("ParentalControlPopup")!!.requireView()
        assertEquals(player.getString(R.string.popup_str_61), popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(null, player.supportFragmentManager.findFragmentByTag("UserCensorRatingPopup"))
        assertEquals(null, com.ixtania.music.player.videoplayer.VideoPlayerActivity.exoPlayer)
        popup.findViewById<View>(R.id.llGoToSetting).performClick()
        player.finish()

        // Rated videos allowed: the rating is asked about as before.
        settings.findViewById<View>(R.id.svVideoContent).performClick()
        player = playRatedMusicVideo()
        assertTrue(player.supportFragmentManager.findFragmentByTag("UserCensorRatingPopup") != null)
        player.finish()
    }

    @Test
    fun theVoiceAssistantSwitchIsKept() {
        val (main, profile) = profile()
        profile.requireView().findViewById<View>(R.id.llGeneralSettings).performClick()
        idleUntil { (shown(main) as? GeneralSetting)?.isResumed == true }
        val open = {
            shown(main)!!.requireView().findViewById<View>(R.id.tvVoiceAssistant).performClick()
            idleUntil { (shown(main) as? UserProfileVoiceAssistantSettingsFragment)?.isResumed == true }
            shown(main)!!.requireView()
        }
        var page = open()
        page.findViewById<View>(R.id.rlAmazonAlexa).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.hidden_chat_view).visibility)
        page.findViewById<View>(R.id.svAmazonAlexa).performClick()
        assertTrue(SharedPrefHelper.getInstance().getBoolean("svAmazonAlexa", false))

        (shown(main) as BaseFragment).backPress()
        idleUntil { (shown(main) as? GeneralSetting)?.isResumed == true }
        page = open()
        assertTrue(page.findViewById<android.widget.Switch>(R.id.svAmazonAlexa).isChecked)
    }

    private fun text(page: Fragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    /** The other user's page once their profile and playlists came (the followers count last). */
    private fun otherProfile(main: MainActivity, heading: String): UserProfileOtherUserProfileFragment {
        idleUntil { (shown(main) as? UserProfileOtherUserProfileFragment)?.let { text(it, R.id.tvActionBarHeading) == heading } == true }
        return shown(main) as UserProfileOtherUserProfileFragment
    }

    @Test
    fun aFollowedMembersProfileShowsTheirPlaylistsAndFollowersAndFollowingOneOfThemIsListed() {
        val (main, profile) = profile()
        signIn(profile, "9876543215")
        val uid = SharedPrefHelper.getInstance().getUserId()
        post("$base/api/$uid/social/follow", """{"uId":"7301","follow":true}""")
        val following = openFollowing(main, profile)
        followed(following, 1)[0].performClick()

        // Asha's page: her name, her two playlists, her followers (two members and this user).
        val asha = otherProfile(main, "asha.rao")
        assertTrue(text(asha, R.id.tvUserName).startsWith("Asha"))
        val playlists = asha.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)
        idleUntil { playlists.adapter?.itemCount == 2 }
        assertEquals(listOf("Calm Mornings", "Folk and Friends"), rows(playlists).map { it.findViewById<TextView>(R.id.tvPlaylistName).text.toString() })
        assertEquals("2", text(asha, R.id.tvPlayListCount))
        idleUntil { text(asha, R.id.tvFollowersCount) == "3" }
        assertEquals(main.getString(R.string.profile_str_5), text(asha, R.id.btnFollow))

        asha.requireView().findViewById<View>(R.id.llFollowersCount).performClick()
        idleUntil { (shown(main) as? UserProfileFollowersFragment)?.isResumed == true }
        val followers = shown(main) as UserProfileFollowersFragment
        val list = followers.requireView().findViewById<RecyclerView>(R.id.rvFollowers)
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals("Vikram Sethi", rows(list)[0].findViewById<TextView>(R.id.tvFollowerName).text.toString())
        assertEquals("Leela Menon", rows(list)[1].findViewById<TextView>(R.id.tvFollowerName).text.toString())

        // A follower's row opens their profile; following them there lists them as followed.
        rows(list)[0].performClick()
        val vikram = otherProfile(main, "vik.sethi")
        assertEquals(main.getString(R.string.profile_str_2), text(vikram, R.id.btnFollow))
        vikram.requireView().findViewById<View>(R.id.btnFollow).performClick()
        assertEquals(main.getString(R.string.profile_str_5), text(vikram, R.id.btnFollow))
        idleUntil { java.net.URL("$base/api/$uid/social").readText().contains("7302") }
        vikram.backPress(); followers.backPress(); asha.backPress()
        idleUntil { shown(main) === following }
        assertEquals("Vikram Sethi", followed(following, 2)[1].findViewById<TextView>(R.id.tvFollowingName).text.toString())
    }

    @Test
    fun aProfileLinkOpensThatMembersPageAndOneOfNoMemberOpensNothing() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        val link = { id: String -> Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.test/user-profile/$id")) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("7303")).setup()
        val main = controller.get()

        // Leela has no playlists: the page shows no activity.
        val leela = otherProfile(main, "leela.m")
        idleUntil { leela.requireView().findViewById<View>(R.id.llNoActivity).visibility == View.VISIBLE }
        assertEquals("0", text(leela, R.id.tvPlayListCount))

        // No member 7399: the profile fetch fails and the page shown stays.
        controller.newIntent(link("7399"))
        for (i in 0 until 20) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(shown(main) === leela)
    }
}
