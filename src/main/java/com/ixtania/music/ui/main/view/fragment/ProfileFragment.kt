package com.ixtania.music.ui.main.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.preference.SharedPrefHelper
import app.repository.UserProfileFetch
import app.repository.UserRepository
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.repository.socialLogin

/**
 * The user's profile: the greeting and number of the signed-in user (their stored profile,
 * refreshed from the backend), or the way to sign in; its edit (signed in), the music and video playback
 * and general settings, the TV login, their own profile page and whom they follow (signed in),
 * and log out.
 */
class ProfileFragment : BaseFragment(), LogoutDialog.LogoutListener, View.OnClickListener {

    /**
     * A social provider's sign-in came (ActionHandler's Apple sign-in success): the app logs in with
     * the provider's user ([uid], [email], [name], [photoUrl] of [provider]); [firstName] and
     * [lastName] go with them. The answer is the login's, as the other logins store it.
     */
    fun callSocialLogin(uid: String, email: String, name: String, photoUrl: String, provider: String, firstName: String, lastName: String) {
        val clientData = org.json.JSONObject()
            .put("username", org.json.JSONObject().put("value", email))
            .put("uid", uid).put("name", name).put("first_name", firstName).put("last_name", lastName)
            .put("photo", photoUrl).put("provider", provider)
        val json = org.json.JSONObject().put("process", "social_login").put("method", provider).put("client_data", clientData)
        uiScope.launch { app.repository.UserRepository().socialLogin(requireContext(), app.constants.AppConstants.BASE_URL + "login", json.toString()) }
    }

    /**
     * The provider of the social sign-in under way, and its profile's sign-in under the name the
     * Facebook profile's callback (FragmentEventDispatcher.c) calls. Facebook sign-in is a sign-in
     * service that is not part of this build: nothing here starts it.
     */
    var socialLoginType: String? = null

    fun handleSocialLogin(uid: String, email: String, name: String, photoUrl: String, provider: String, firstName: String, lastName: String) =
        callSocialLogin(uid, email, name, photoUrl, provider, firstName, lastName)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun initializeComponent(view: View) {
        setRowListeners(view)
        // Told to show the user again (the TV login's "updateUI"): the first commit's observer, CallbackRouter kind 21.
        profileEvent.observe(viewLifecycleOwner, app.ui.observer.CallbackRouter(this, 21))
        // Once laid out, the coach mark over the TV-login row, under the settings row's place
        // on screen (ProfileSettingsPostRunnable; shown twice at most).
        val settings = view.findViewById<View>(R.id.llGeneralSettings)
        settings.post {
            val place = IntArray(2).also { settings.getLocationOnScreen(it) }
            ProfileSettingsPostRunnable(this, place[1]).run()
        }
        // Opened for a page of it (ParentalControlPopup's "Go to setting"): that page at once, once.
        if (arguments?.getString("extra_page_detail_name") == "general-setting") {
            arguments?.remove("extra_page_detail_name")
            addFragment(R.id.fl_container, this, GeneralSetting(), false)
        }
    }

    /** Each row of the profile takes its taps here ([onClick]), and the user is shown again. */
    fun setUpViews() = setUpViews(requireView())

    /** The same for the profile's [view] (CallbackRouter kind 21, after a profile update). */
    fun setUpViews(view: View) {
        setRowListeners(view)
        showUser()
    }

    private fun setRowListeners(view: View) {
        for (id in intArrayOf(R.id.llLogin, R.id.llLogout, R.id.llEditProfile, R.id.llMyProfile, R.id.llFollowing,
                R.id.llMusicPlayback, R.id.llVideoPlayback, R.id.llGeneralSettings, R.id.llTvLogin)) {
            view.findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llLogin -> startActivity(Intent(requireContext(), LoginMainActivity::class.java).putExtra("action", "profile"))
            R.id.llLogout -> LogoutDialog(this).show(childFragmentManager, "LogoutDialog")
            R.id.llEditProfile -> addFragment(R.id.fl_container, this, UserProfileEditProfileFragment(), false)
            R.id.llMyProfile -> addFragment(R.id.fl_container, this, SettingsFragment(), false)
            R.id.llFollowing -> addFragment(R.id.fl_container, this, UserProfileFollowingFragment(), false)
            R.id.llMusicPlayback -> addFragment(R.id.fl_container, this, MusicPlayBackSetting(), false)
            R.id.llVideoPlayback -> addFragment(R.id.fl_container, this, VideoPlayBackSetting(), false)
            R.id.llGeneralSettings -> addFragment(R.id.fl_container, this, GeneralSetting(), false)
            R.id.llTvLogin -> addFragment(R.id.fl_container, this, TvLoginFragment(), false)
        }
    }

    /** The sign-in entry, held disabled while a social login's follow-up runs (ProfileSocialLoginCoroutine). */
    val socialLoginView: View? get() = view?.findViewById(R.id.llLogin)

    /** The profile edit tells of a saved profile (EVENT 108). */
    private val editProfileReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getIntExtra("EVENT", 0) == 108 && view != null) showUser()
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(editProfileReceiver, IntentFilter("editProfileEvent"))
    }

    override fun onDestroy() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(editProfileReceiver) }
        super.onDestroy()
    }

    /** Shows who is signed in from what is stored, and asks the backend for the latest profile. */
    private fun showUser() {
        val loggedIn = SharedPrefHelper.getInstance().isLoggedIn()
        requireView().findViewById<View>(R.id.llLogin).visibility = if (loggedIn) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.llLogout).visibility = if (loggedIn) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.llEditProfile).visibility = if (loggedIn) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.llFollowing).visibility = if (loggedIn) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.llMyProfile).visibility = if (loggedIn) View.VISIBLE else View.GONE
        setProfileData()
        if (loggedIn) setUpViewModel()
    }

    /** Asks the backend for the signed-in user's profile and shows it as it comes. */
    fun setUpViewModel() {
        val repository = UserRepository()
        repository.userProfileLiveData.observe(viewLifecycleOwner, Observer { onUserProfile(it) })
        uiScope.launch {
            UserProfileFetch(SharedPrefHelper.getInstance().getUserId(), repository, requireContext()).fetch()
        }
    }

    private fun onUserProfile(response: Resource<UserProfileModel>) {
        when (response.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.ERROR -> setProgressBarVisible(false)
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                uiScope.launch { UserProfileLoader(this@ProfileFragment, response).invokeSuspend(this) }
            }
        }
    }

    /** The social login answered (ResultObserver kind 3): the page shows the stored profile. */
    fun onSocialLoginSuccess() = setProfileData()

    /** Shows the stored profile (SetProfileDataCoroutine). */
    fun setProfileData() {
        SetProfileDataCoroutine(this).run()
    }

    /** The profile is on screen: the signed-in user's number under the greeting. */
    fun onProfileDataSet() {
        val prefs = SharedPrefHelper.getInstance()
        view?.findViewById<TextView>(R.id.tvUserMobile)?.text = if (prefs.isLoggedIn()) prefs.getMobileNo() else ""
    }

    override fun onLogoutConfirmed() {
        CommonUtils.logDebugMessage(TAG, "onLogoutConfirmed")
        if (isAdded) showUser()
    }

    /** The profile could not be fetched: the page's loading look ends (StateResultHandler kind 1). */
    fun onApiError() = hideShimmer()

    companion object {
        /** Tells the profile to show the user again ("updateUI", after the TV login). */
        @JvmField
        val profileEvent = androidx.lifecycle.MutableLiveData<String>()

        /** The same event, under the name the profile's update observer (CallbackRouter kind 21) posts to. */
        val profileUpdateEvent get() = profileEvent
    }
}
