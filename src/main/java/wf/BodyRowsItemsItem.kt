package wf

import android.os.Parcelable
import app.annotations.FieldAlias
import kotlinx.parcelize.Parcelize

/**
 * Wraps one BodyDataItem as data, which stays null unless supplied, so readers must handle a
 * missing payload. Also parcelled in constructor order.
 */
@Parcelize
data class BodyRowsItemsItem(

    val itemId: Int = 0,

    @FieldAlias("data")
    private var data: BodyDataItem?=null,

    val type: String?="",
    val id: String = "",
    val orignalItems: ArrayList<OriginalSeason?>?= null,

    @FieldAlias("itype")
    private var itype:Int?=null,

    val sr_no:Int?=null,
    val adUnitId:String="",

    ): Parcelable
