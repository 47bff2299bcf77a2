/*
 * Copies the first profile in a successful response into shared preferences, one key per field.
 * When a phone number is present, it also sends an analytics event carrying that number. Each
 * field is written either with its value or with an empty string (the shop id uses "0"), so values
 * left from an earlier profile are overwritten. Nothing happens unless the status is 200 and the
 * result list has entries.
 */
package com.ixtania.music.utils

import com.ixtania.music.data.model.UserProfileModel
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper

class SaveUserProfileCoroutine internal constructor(private val model: UserProfileModel) {

    fun invokeSuspend() {
        // Both checks must pass, otherwise no key is written or cleared.
        if (model.statusCode == 200 && model.result != null &&
            model.result?.size!! > 0
        ) {
            val sharedPrefHelper = SharedPrefHelper.getInstance()

            // Only the first result is read. The image falls back to alternateProfileImage when
            // profileImage is null or empty: for example, null and "a.jpg" stores "a.jpg". With
            // both empty, the key is blanked.
            if (model.result?.get(0)?.profileImage?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.profileImage, "user_image")
            } else if (model.result?.get(0)?.alternateProfileImage?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(
                    model.result?.get(0)?.alternateProfileImage,
                    "user_image"
                )
            } else {
                sharedPrefHelper.saveString("", "user_image")
            }

            if (model.result?.get(0)?.handleName?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.handleName, "handle_name")
            } else {
                sharedPrefHelper.saveString("", "handle_name")
            }

            // The event map holds a single "Mobile No" entry and is sent only when a phone is
            // present; otherwise the key is blanked and no event is sent.
            if (model.result?.get(0)?.phone?.isNullOrEmpty() == false) {
                val parameters = HashMap<String, String>()
                sharedPrefHelper.saveString(model.result?.get(0)?.phone, "user_mobile")
                parameters["Mobile No"] = model.result?.get(0)?.phone.toString()
                EventManager.instance.sendEvent(parameters)
            } else {
                sharedPrefHelper.saveString("", "user_mobile")
            }

            if (model.result?.get(0)?.email?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.email, "user_email")
            } else {
                sharedPrefHelper.saveString("", "user_email")
            }

            if (model.result?.get(0)?.firstName?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.firstName, "first_name")
            } else {
                sharedPrefHelper.saveString("", "first_name")
            }

            if (model.result?.get(0)?.lastName?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.lastName, "last_name")
            } else {
                sharedPrefHelper.saveString("", "last_name")
            }

            if (model.result?.get(0)?.gender?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.gender, "user_gender")
            } else {
                sharedPrefHelper.saveString("", "user_gender")
            }

            if (model.result?.get(0)?.dob?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.dob, "user_dob")
            } else {
                sharedPrefHelper.saveString("", "user_dob")
            }

            if (model.result?.get(0)?.share?.isNullOrEmpty() == false) {
                sharedPrefHelper.saveString(model.result?.get(0)?.share, "user_share")
            } else {
                sharedPrefHelper.saveString("", "user_share")
            }

            // Unlike the other fields, a missing id stores "0" rather than an empty string,
            // through its own setter.
            if (model.result?.get(0)?.shopifyId?.isNullOrEmpty() == false) {
                val id = model.result?.get(0)?.shopifyId
                sharedPrefHelper.setUserShopifyId(id.toString())
            } else {
                sharedPrefHelper.setUserShopifyId("0")
            }

            // Reads back the stored profile data and logs it under the "profileData" tag.
            val redirectUrl = sharedPrefHelper.getProfileData()
            CommonUtils.logDebugMessage("profileData", redirectUrl)
        }
    }
}
