package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserRepository
import app.repository.TAG
import app.repository.syncContactList
import com.google.gson.Gson
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The phone's contacts (ContactsViewModel) go to {uid}/social/connect/phone; the people found open
 * the discover page (DiscoverPeopleResultObserver). The merged FragmentEventObserver's kind 0.
 */
class ContactsSyncObserver(private val fragment: UserProfileFollowingFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
                val list = value as ArrayList<*>
                val gson = Gson()
                // Gson needs the element type token here because the list arrives erased as
                // ArrayList<*>.
                val jsonArray = JSONArray(gson.toJson(list, ContactListTypeToken().type))
                val jsonObject = JSONObject()
                jsonObject.put("contact", jsonArray)
                CommonUtils.logDebugMessage("ContactData123", jsonObject.toString())
                if (ConnectionUtil(fragment.requireContext()).checkConnectivity()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        val context = fragment.requireContext()
                        // The sync endpoint is built per user, so it depends on the stored user id
                        // at call time.
                        val url = AppConstants.BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/social/connect/phone"
                        CommonUtils.logDebugMessage(viewModel.TAG, "syncFbList: req:$jsonObject")
                        val repository = UserRepository()
                        // A fresh repository is created per change, and its result is observed
                        // with the fragment as lifecycle owner.
                        repository.contactListLiveData.observe(fragment, DiscoverPeopleResultObserver(fragment))
                        fragment.fragmentScope.launch { repository.syncContactList(context, url, jsonObject.toString()) }
                    }
                } else {
                    val messageModel = MessageModel(
                        fragment.getString(R.string.toast_message_5),
                        fragment.getString(R.string.toast_message_5),
                        MessageType.NEGATIVE,
                        true
                    )
                    CommonUtils.showMessageToast(
                        fragment.requireContext(),
                        messageModel,
                        "UserProfileFollowingFragment",
                        "syncUserContactList"
                    )
                }
    }
}
