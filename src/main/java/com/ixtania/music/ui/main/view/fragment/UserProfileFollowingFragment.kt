package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserRepository
import app.repository.syncFbList
import app.viewmodel.ContactsViewModel
import app.viewmodel.LiveDataFactory
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Whom the signed-in user follows ({uid}/social, shown by FollowingListObserver; a tick unfollows
 * through FollowFragment) and two ways to find more people: "contacts" (app.listener.ClickDispatcher2 kind 22:
 * READ_CONTACTS, then ContactsViewModel's contacts go to {uid}/social/connect/phone through
 * ContactsSyncObserver, and the people found open UserProfileDiscoverPeopleFragment) and
 * "Facebook" (its sign-in, UserProfileFollowingCallback, then the Graph's friends reach
 * handleFollowingResponse, go to {uid}/social/connect/facebook and open
 * UserProfileFindFriendsFragment).
 */
class UserProfileFollowingFragment : BaseFragment() {

    val contactsRequestCode = 101
    val contactsViewModelNew: Lazy<ContactsViewModel> = lazy { ViewModelProvider(this)[ContactsViewModel::class.java] }
    var viewModel: UserRepository? = null
    private var callbackManager: CallbackManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_following, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.profile_str_5)
        backButton?.setOnClickListener { backPress() }
        view.findViewById<View>(R.id.btnConnectContact).setOnClickListener(app.listener.ClickDispatcher2(this, 22))
        view.findViewById<View>(R.id.btnConnectFacebook).setOnClickListener { connectFacebook() }
        viewModel = UserRepository()
        getFollowing()
    }

    /** Asks for whom the user follows; the list shows when it comes. */
    fun getFollowing() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        LiveDataFactory.getUserSocialData(requireContext(), SharedPrefHelper.getInstance().getUserId())
            .observe(viewLifecycleOwner, FragmentEventDispatcher(this, 6))
    }

    /** Shown again (a page opened above it closed, where the user may have followed someone): asked anew. */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && view != null) getFollowing()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == contactsRequestCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            contactsViewModelNew.value.loadContacts()
        }
    }

    /** Facebook's sign-in for the friends list; without a configured Facebook app it is cancelled. */
    private fun connectFacebook() {
        val callback = UserProfileFollowingCallback(this)
        if (!FacebookSdk.isInitialized()) {
            callback.onCancel()
            return
        }
        val manager = CallbackManager.Factory.create()
        callbackManager = manager
        LoginManager.getInstance().registerCallback(manager, callback)
        if (AccessToken.getCurrentAccessToken() == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, manager, listOf("user_friends"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The Graph's friends ({"data": [{id, name}]}) are matched with the app's users; the answer
     * opens the find-friends page (FindFriendsResultObserver).
     */
    fun handleFollowingResponse(response: JSONObject) {
        val repository = viewModel ?: return
        val body = JSONObject().put("data", response.optJSONArray("data") ?: org.json.JSONArray())
        val url = AppConstants.BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/social/connect/facebook"
        repository.facebookListLiveData.observe(viewLifecycleOwner, FindFriendsResultObserver(this))
        fragmentScope.launch { repository.syncFbList(requireContext(), url, body.toString()) }
    }

    /** A request failed: the list's placeholder goes. */
    fun onApiError() {
        hideLoadingViews()
    }

    fun hideLoadingViews() {
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
    }
}
