/*
 * Call-to-action with id and title, parsed by Gson; RawValue makes title's untyped elements parcel
 * dynamically at runtime.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PrimaryCta(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: List<@RawValue Any?>? = null) : Parcelable
