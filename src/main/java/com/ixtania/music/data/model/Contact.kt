package com.ixtania.music.data.model

/** A phone contact (ContactsViewModel): its id, name and numbers, sent to find the app's users. */
data class Contact(val id: String, val name: String) {
    var number: ArrayList<String> = ArrayList()
}
