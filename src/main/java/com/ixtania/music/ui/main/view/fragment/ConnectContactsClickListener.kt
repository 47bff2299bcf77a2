package com.ixtania.music.ui.main.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The following page's "contacts" button (the merged ClickDispatcher2's kind 22): the contacts are
 * observed first (ContactsSyncObserver), then loaded, or READ_CONTACTS is asked for and they load
 * once it is granted.
 */
class ConnectContactsClickListener(private val fragment: UserProfileFollowingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    (`_$_findCachedViewById`(R.id.btnConnectContact) as LinearLayoutCompat?)!!
                )
            } catch (e: Exception) {
            }
            contactsViewModelNew.value.contacts.observe(this, ContactsSyncObserver(this))
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    contactsRequestCode
                )
            } else {
                contactsViewModelNew.value.loadContacts()
            }
        }
    }
}
