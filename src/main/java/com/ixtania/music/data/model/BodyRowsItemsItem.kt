package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.body.OrignalSeason
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Wraps one BodyDataItem as data, which stays null unless supplied, so readers must handle a
 * missing payload. Also parcelled in constructor order.
 */
@Parcelize
data class BodyRowsItemsItem(

    var itemId: Int = 0,

    @SerializedName("data")
    var data: BodyDataItem?=null,

    var type: String?="",
    var id: String = "",
    var orignalItems: ArrayList<OrignalSeason?>?= null,

    @SerializedName("itype")
    var itype:Int?=null,

    var sr_no:Int?=null,
    var adUnitId:String="",

    /** When the row was stored, and last changed (kept as timestamp text in the table). */
    @SerializedName("added_date_Time")
    var addedDateTime: Date?=null,

    var modified: Date?=null,

    var remark: String?=null

    ): Parcelable
