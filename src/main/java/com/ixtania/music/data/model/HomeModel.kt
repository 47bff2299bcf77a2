package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A listing page (home tab, category, bucket): {"data": {"head": {"data": {...}, "items": [tabs]},
 * "body": {"rows": [RowsItem ...]}}}. The screens add rows of their own (ads, campaigns) to body.rows.
 */
@Parcelize
data class HomeModel(
    @SerializedName("data")
    var data: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("head")
        var head: Head? = null,
        @SerializedName("body")
        var body: Body? = null
    ) : Parcelable

    @Parcelize
    data class Head(
        @SerializedName("data")
        var data: HeadData? = null,
        @SerializedName("items")
        var items: ArrayList<HeadItemsItem?>? = null
    ) : Parcelable

    /** What the page is: its title and header artwork. */
    @Parcelize
    data class HeadData(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("page")
        var page: String? = null
    ) : Parcelable

    @Parcelize
    data class Body(
        @SerializedName("rows")
        var rows: ArrayList<RowsItem?>? = null
    ) : Parcelable
}
