/*
 * Parcelable model for a response's "head" and "body" objects, with field names set by Gson
 * annotations; body.rows starts as an empty list.
 */
package com.ixtania.music.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldAlias
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyDoseRespModel(
    @FieldAlias("body")
    var body: Body = Body(),
    @FieldAlias("head")
    var head: Head = Head()
) : Parcelable {

    /**
     * Head declares no properties, so nothing under "head" is kept.
     */
    @Parcelize
    class Head : Parcelable

    @Parcelize
    data class Body(
        @FieldAlias("rows")
        var rows: ArrayList<RowsItem> = ArrayList(),
    ) : Parcelable
}
