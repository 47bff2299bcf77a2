/*
 * Fills the profile header from saved app settings, then notifies the fragment through
 * onProfileDataSet. run sets the action-bar title to the handle and loads the avatar only when a
 * non-empty image path is saved. It greets the user by full name, falling back to the handle and
 * then to a bare greeting. The fragment's view must exist, because ivUser and, when a name exists,
 * tvUserName are forced non-null.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils
import app.data.preference.SharedPrefHelper.AppSettings

// Body of the coroutine launched by ProfileFragment's setProfileData.
class SetProfileDataCoroutine(private val fragment: ProfileFragment) {

    fun run() {
        val handleName = AppSettings.getInstance().getHandleName()
        val firstName = AppSettings.getInstance().getFirstName()
        val lastName = AppSettings.getInstance().getLastName()
        val profileImage = AppSettings.getInstance().sharedPreferences?.getString("user_image", "")
        CommonUtils.logDebugMessage(
            "setProfileData",
            "handleName-$handleName -- firstName-$firstName -- lastName-$lastName"
        )
        // A null or empty handle clears the title rather than leaving the previous text in place.
        if (!TextUtils.isEmpty(handleName)) {
            fragment.view?.findViewById<TextView>(R.id.tvActionBarHeading)?.setText(handleName)
        } else {
            fragment.view?.findViewById<TextView>(R.id.tvActionBarHeading)?.setText("")
        }
        if (profileImage != null) {
            if (!TextUtils.isEmpty(profileImage)) {
                ImageLoaderUtils.loadImage(
                    R.drawable.ic_no_user_img, fragment.requireContext(),
                    fragment.view?.findViewById<ShapeableImageView>(R.id.ivUser)!!, profileImage
                )
            }
        }
        // The first name keeps a trailing space, so "Ana" alone gives "Ana " and "Ana" with "Lee"
        // gives "Ana Lee". A last name alone gives just "Lee".
        var fullName = ""
        if (!TextUtils.isEmpty(firstName)) {
            fullName = "$firstName "
        }
        if (!TextUtils.isEmpty(lastName)) {
            fullName += lastName
        }
        if (!TextUtils.isEmpty(fullName)) {
            fragment.view?.findViewById<AppCompatTextView>(R.id.tvUserName)!!
                .setText("${fragment.getString(R.string.profile_str_1)}, $fullName")
        } else {
            if (!TextUtils.isEmpty(handleName)) {
                fragment.view?.findViewById<AppCompatTextView>(R.id.tvUserName)
                    ?.setText("${fragment.getString(R.string.profile_str_1)}, $handleName")
            } else {
                fragment.view?.findViewById<AppCompatTextView>(R.id.tvUserName)
                    ?.setText(fragment.getString(R.string.profile_str_1) + "!")
            }
        }
        fragment.onProfileDataSet()
    }
}
