package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The user's saved settings of one type: {"data": {"data": [{"type", "preference": [...]}]}}. */
data class UserSettingRespModel(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("data")
        var data: List<DataItem?>? = null
    )
}
