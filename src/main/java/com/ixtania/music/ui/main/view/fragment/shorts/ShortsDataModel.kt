/*
 * Holds a parsed JSON response as parcelable nested classes: a data object with a head and a body
 * of rows, both reusing PlaylistModel's nested types; every property has a default.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import com.ixtania.music.data.model.PlaylistModel
import kotlinx.parcelize.Parcelize

@Parcelize
class ShortsDataModel(
    @field:FieldAlias("data") var `data`: Data = Data()
) : Parcelable {
    @Parcelize
    data class Data(
        @field:FieldAlias("body") var body: Body = Body(),
        @field:FieldAlias("head") var head: PlaylistModel.Data.Head = PlaylistModel.Data.Head()
    ) : Parcelable {
        /**
         * Rows start as an empty list.
         */
        @Parcelize
        data class Body(
            @field:FieldAlias("rows") var rows: ArrayList<PlaylistModel.Data.Body.Row> = ArrayList()
        ) : Parcelable
    }
}
