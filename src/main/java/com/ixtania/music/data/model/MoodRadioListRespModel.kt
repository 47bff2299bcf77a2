package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The songs of a mood, artist or genre radio (a JSON array of {"data": {...}}). */
class MoodRadioListRespModel : ArrayList<MoodRadioListRespModel.MoodRadioListRespModelItem>() {

    data class MoodRadioListRespModelItem(
        @SerializedName("itype")
        var itype: Int? = null,
        @SerializedName("data")
        var data: Data? = null
    )

    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("misc")
        var misc: Misc? = null
    )

    data class Misc(
        @SerializedName("artist")
        var artist: List<String>? = null
    )
}
