package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.loadImage
import app.viewmodel.LiveDataFactory
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

/**
 * Another user's profile on their page (the merged StateObserver's user-profile state, moved out):
 * name, handle and picture, then their playlists are asked for (OtherUserPlaylistsObserver, MultiCallback 7).
 */
class OtherUserProfileObserver(private val fragment: UserProfileOtherUserProfileFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val userProfileModel = resource.data as UserProfileModel?
                if (userProfileModel != null) {
                    // Only a 200 status with a non-empty result updates the screen; anything else
                    // leaves it unchanged.
                    if (userProfileModel.statusCode == 200 && userProfileModel.result != null) {
                        if (userProfileModel.result?.size!! > 0) {
                            fragment.user = userProfileModel
                            (fragment.`_$_findCachedViewById`(R.id.rlShare) as RelativeLayout?)?.visibility =
                                if (fragment.showShareOption) View.VISIBLE else View.GONE
                            val textView = fragment.`_$_findCachedViewById`(R.id.tvActionBarHeading) as TextView?
                            if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.handleName)) {
                                textView?.text = userProfileModel.result?.get(0)?.handleName
                            } else {
                                textView?.text = ""
                            }
                            // A null or empty profileImage falls back to alternateProfileImage.
                            val profileImage = userProfileModel.result?.get(0)?.profileImage
                            if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.profileImage)) {
                                loadImage(
                                    R.drawable.ic_no_user_img, fragment.requireContext(),
                                    fragment.`_$_findCachedViewById`(R.id.ivUser) as ShapeableImageView,
                                    userProfileModel.result?.get(0)?.profileImage!!
                                )
                            } else {
                                val alternateProfileImage = userProfileModel.result?.get(0)?.alternateProfileImage
                                if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.alternateProfileImage)) {
                                    loadImage(
                                        R.drawable.ic_no_user_img, fragment.requireContext(),
                                        fragment.`_$_findCachedViewById`(R.id.ivUser) as ShapeableImageView,
                                        userProfileModel.result?.get(0)?.alternateProfileImage!!
                                    )
                                }
                            }

                            var name = ""
                            if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.firstName)) {
                                name = StringBuilder().append(name).append(userProfileModel.result?.get(0)?.firstName).toString()
                            }
                            if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.lastName)) {
                                // First and last names are joined with no separator, e.g. "Ann" +
                                // "Lee" gives "AnnLee".
                                name = name + userProfileModel.result?.get(0)?.lastName
                            }
                            val tvUserName = fragment.`_$_findCachedViewById`(R.id.tvUserName) as AppCompatTextView?
                            if (!TextUtils.isEmpty(name)) {
                                tvUserName?.text = name
                            } else if (!TextUtils.isEmpty(userProfileModel.result?.get(0)?.handleName)) {
                                tvUserName?.text = userProfileModel.result?.get(0)?.handleName
                            } else {
                                tvUserName?.text = ""
                            }

                            // Reads from fragment.user, which was assigned the same model a few
                            // lines above.
                            val uId = fragment.user?.result?.get(0)?.uId!!
                            if (ConnectionUtil(fragment.requireContext()).isOnline()) {
                                if (fragment.userProfileViewModel != null) {
                                    val playlistData = LiveDataFactory.getUserPlaylist(fragment.requireContext(), uId)
                                    // The nested observer is keyed 7 with the fragment and uid;
                                    // each success registers one more observer.
                                    playlistData?.observe(fragment, app.callbacks.MultiCallback(7, fragment, uId))
                                }
                            } else {
                                CommonUtils.showToast(
                                    fragment.requireContext(),
                                    MessageModel(
                                        fragment.getString(R.string.toast_message_5),
                                        fragment.getString(R.string.toast_message_5),
                                        MessageType.NEGATIVE, true
                                    ),
                                    "UserProfileOtherUserProfileFragment", "getUserPlaylistData"
                                )
                            }
                        }
                    }
                }
            }
            1 -> fragment.setProgressBarVisible(false)
            2 -> fragment.setProgressBarVisible(true)
        }
    }
}
