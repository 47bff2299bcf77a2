/*
 * Gson-mapped, Parcelable wrapper for a dynamic playlist response: data holds a body and a head,
 * reusing PlaylistModel's head and row types and ShortsDataModel for short-form rows. No-argument
 * construction yields empty nested objects and lists, except shortRows, which stays null.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistDynamicModel(
    @SerializedName("data")
    var data: Data = Data()
) :
    Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("body")
        var body: Body = Body(),
        @SerializedName("head")
        var head: PlaylistModel.Data.Head = PlaylistModel.Data.Head()
    ) : Parcelable {

        /**
         * The JSON keys "recomendation" and "recommendations" map to separate lists; both lists
         * and their items are nullable, so readers must null-check.
         */
        @Parcelize
        data class Body(
            @SerializedName("recomendation")
            val recomendation: ArrayList<RowsItem?>? = arrayListOf(),
            @SerializedName("recommendations")
            val searchRecommendations: ArrayList<RowsItem?>? = arrayListOf(),
            @SerializedName("rows")
            var rows: ArrayList<PlaylistModel.Data.Body.Row> = arrayListOf(),
            @SerializedName("short_rows")
            var shortRows: ShortsDataModel? = null
        ) : Parcelable
    }
}
