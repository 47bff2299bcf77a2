/*
 * Parcelable record mapped by Gson, where the JSON key "_id" fills id, and preference may be null
 * as a list or per element.
 */
package com.ixtania.music.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldAlias
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataItem(
    @FieldAlias("uid")
    var uid: String? = "",
    @FieldAlias("preference")
    var preference: List<PreferenceItem?>? = null,
    @FieldAlias("_id")
    var id: String? = "",
    @FieldAlias("type")
    var type: String? = ""
) : Parcelable
