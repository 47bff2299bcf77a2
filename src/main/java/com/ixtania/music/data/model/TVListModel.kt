/*
 * Describes a device by name, host and port. Parcelize generates its Parcel code, and JSON fills
 * the fields by name.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TVListModel(
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("host")
    val host: String = "",
    @SerializedName("port")
    val port: Int = 0
): Parcelable {


}
