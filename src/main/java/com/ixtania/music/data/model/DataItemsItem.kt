/*
 * Parcelable id and title pair; an omitted id falls back to AnalyticsKeys.DEFAULT_ID, while title
 * stays null.
 */
package com.ixtania.music.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldAlias
import kotlinx.parcelize.Parcelize

import shared.constants.AnalyticsKeys

@Parcelize
data class DataItemsItem(
    @FieldAlias("id")
    val id: String? = AnalyticsKeys.DEFAULT_ID,
    @FieldAlias("title")
    val title: String? = null
) : Parcelable
