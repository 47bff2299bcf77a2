/*
 * Captures the generic type ArrayList<Contact> so Gson can deserialize a list of contacts.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixtania.music.data.model.Contact;

import java.util.ArrayList;

public final class ContactListTypeToken extends TypeToken<ArrayList<Contact>> {
}
