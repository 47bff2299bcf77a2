package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The languages the mood radio can be filtered by, in the filters' shape. */
data class MoodRadioContentList(
    @SerializedName("data")
    var data: MoodRadioFilterModel.Data? = null
)
