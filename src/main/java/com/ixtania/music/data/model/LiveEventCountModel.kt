/*
 * Holds a count with its key and stream id; Gson fills the fields from the JSON names count, key
 * and streamid.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveEventCountModel(
    @b_2("count")
    var count: Int = 0,
    @b_2("key")
    var key: String = "",
    @b_2("streamid")
    var streamid: String = ""
) : Parcelable
