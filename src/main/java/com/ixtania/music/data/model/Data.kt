/*
 * Parcelable model whose properties take the JSON keys named in their annotations; every property
 * is nullable, with text defaulting to an empty string and nested objects to null.
 */
package com.ixtania.music.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldAlias
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    @FieldAlias("head")
    val head: Head? = null,
    @FieldAlias("body")
    val body: Body? = null,
    @FieldAlias("subtitle")
    val subtitle: String? = "",
    @FieldAlias("id")
    val id: String? = "",
    @FieldAlias("type")
    val type: String? = "",
    @FieldAlias("misc")
    val misc: Misc? = null
) : Parcelable
