package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The country list (a JSON array): each country's code, name, dialling code and flag image. */
class CountryDataModel : ArrayList<CountryDataModel.CountryDataModelItem>() {

    data class CountryDataModelItem(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("dialCode")
        var dialCode: String? = null,
        @SerializedName("flag")
        var flag: String? = null
    )
}
