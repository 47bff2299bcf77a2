package com.ixtania.music.data.model

/** One row of the country picker: name, dialling code, flag image, and whether it is chosen. */
data class CountryModel(
    var country: String? = null,
    var code: String? = null,
    var imageURL: String? = null,
    var isSelected: Boolean = false
)
