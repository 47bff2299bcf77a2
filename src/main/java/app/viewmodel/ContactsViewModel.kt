/*
 * Builds the device's contact list with phone numbers and publishes it through LiveData.
 * loadContacts runs two content-provider queries side by side on the IO dispatcher. One reads
 * contacts sorted by display name, and the other reads every phone row and groups the numbers by
 * contact id. It then awaits both, attaches each contact's numbers and posts the list. The private
 * MutableLiveData is exposed read-only as contacts, so only this class sets it.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtania.music.data.model.Contact
import com.ixtania.music.utils.CommonUtils
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ContactsViewModel(val mApplication: Application) : AndroidViewModel(mApplication) {
    /**
     * Written only by postValue at the end of loadContacts; observers see nothing until the first
     * load completes.
     */
    private val contactsLiveData: MutableLiveData<ArrayList<Contact>> = MutableLiveData()

    val contacts: LiveData<ArrayList<Contact>>
        get() = contactsLiveData

    @SuppressLint("Recycle")
    fun loadContacts() {
        // Launched in viewModelScope, so both queries are cancelled if the ViewModel is cleared.
        // Each call starts a new pair of queries and posts a new list.
        viewModelScope.launch {
            // Contacts query: every contact, ordered by DISPLAY_NAME ascending; that order is kept
            // in the posted list.
            val allContactsDeferred =
                async(Dispatchers.IO) {
                    val returnedData = ArrayList<Contact>()
                    val contactCursor = mApplication.contentResolver?.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        null,
                        null,
                        null,
                        ContactsContract.Contacts.DISPLAY_NAME + " ASC"
                    )
                    // A null or empty cursor yields an empty list rather than no value; a non-null
                    // cursor is always closed here.
                    if (null != contactCursor) contactCursor.use {
                    if (contactCursor.count > 0) {
                        val idIndex =
                            contactCursor.getColumnIndex(ContactsContract.Contacts._ID)
                        val nameIndex =
                            contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        while (contactCursor.moveToNext()) {
                            val id = contactCursor.getString(idIndex)
                            val name = contactCursor.getString(nameIndex)
                            // Contacts without a display name are dropped here, so they never
                            // receive numbers in the merge below.
                            if (null != name) {
                                returnedData.add(Contact(id, name))
                            }
                        }
                    }
                    }

                    returnedData
                }
            // Phone query with no selection, so it returns phone rows of all contacts; it runs at
            // the same time as the contacts query.
            val allPhoneContacts =
                async(Dispatchers.IO) {
                    val numberMap = HashMap<String, ArrayList<String>>()
                    val cursorPhone: Cursor? = mApplication.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        null,
                        null,
                        null
                    )
                    if (null != cursorPhone) {
                        if (cursorPhone.count > 0) {
                            val contactId = cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                            val phoneNo = cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            while (cursorPhone.moveToNext()) {
                                val contactIdString = cursorPhone.getString(contactId)
                                val number: String = cursorPhone.getString(phoneNo)
                                // Groups numbers by CONTACT_ID: rows (7, "111") and (7, "222")
                                // give numberMap["7"] = ["111", "222"]. A number repeated on one
                                // contact is stored twice.
                                if (numberMap.containsKey(contactIdString))
                                    numberMap[contactIdString]?.add(number)
                                else  numberMap[contactIdString] = arrayListOf(number)
                            }
                        }
                        // Closed only after the loop has read every row.
                        cursorPhone.close()
                    }
                        CommonUtils.logDebugMessage("ContactData2",numberMap.toString())
                    numberMap
                }
            // Suspends until both queries finish; neither result is used before both are ready.
            val allContacts = allContactsDeferred.await()
            val phoneContacts = allPhoneContacts.await()
            // Matches on the contact id string. Contacts with no phone rows keep whatever number
            // value they already held.
            allContacts.forEach {
                phoneContacts[it.id]?.let { it1 -> it.number = it1 }
            }
            contactsLiveData.postValue(allContacts)
        }
    }
}
