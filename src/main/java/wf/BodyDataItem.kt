package wf

import android.os.Parcelable
import app.annotations.FieldAlias
import kotlinx.parcelize.Parcelize

@Parcelize
data class BodyDataItem(
    @FieldAlias("id")
    private var id: String?="",

    @FieldAlias("uid")
    private var uid: String?="",

    @FieldAlias("handleName")
    private var handleName: String?="",

    @FieldAlias("identifier")
    private var identifier: String?="",

    @FieldAlias("moodid")
    private val moodid: String?="",

    @FieldAlias("title")
    private var title: String?="",

    val options: ArrayList<String> = arrayListOf(),

    @FieldAlias("subtitle")
    private var subTitle: String?="",

    @FieldAlias("type")
    private var type: String?="",

    @FieldAlias("deeplink_url")
    private var deeplink_url: String?="",

    @FieldAlias("deeplink_action")
    private var deeplink_action: Boolean?=false,

    @FieldAlias("duration")
    private var duration: String?="",

    @FieldAlias("misc")
    private val misc: Misc2?=null,

    @FieldAlias("image")
    private var image: String="",

    @FieldAlias("internal")
    private var internal: Boolean=false,

    @FieldAlias("isSelreTo")
    private var isSelreTo: Boolean=false,

    @FieldAlias("deepLink")
    private var deepLink: String="",

    @FieldAlias("date")
    private var date: String="",

    @FieldAlias("endDate")
    private var endDate: String="",

    @FieldAlias("continueStatus")
    private var continueStatus: Boolean=false,

    val movierights: List<String>?= ArrayList(),
    val width: Int?=0,
    val height: Int?=0,
    val ratio: Float?=0f,
    val images: List<String> = ArrayList(),
    val location: String?="",

    @FieldAlias("genre")
    private var genre: List<String>?= emptyList(),

    @FieldAlias("duration_play")
    private var durationPlay: Number?=0,

    @FieldAlias("variant")
    private var variant: String="",

    @FieldAlias("itype")
    private var itype: Int?=null,

    @FieldAlias("variant-images")
    private var variant_images: List<String>?=null,

    val isVisible: Boolean=true

): Parcelable
