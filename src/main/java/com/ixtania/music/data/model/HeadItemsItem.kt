package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One tab of a home listing's head (data.head.items): its title, the page whose rows it shows
 * (the key its cached listing is kept under) and its type.
 */
@Parcelize
data class HeadItemsItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("page")
    var page: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("image")
    var image: String? = null
) : Parcelable
