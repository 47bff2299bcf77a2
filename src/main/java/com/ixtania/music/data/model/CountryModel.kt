package com.ixtania.music.data.model

/** One row of the country picker: name, dialling code, flag image, and whether it is chosen. */
data class CountryModel(
    var country: String = "",
    var code: String = "",
    var imageURL: String = "",
    var isSelected: Boolean = false
) {
    /** The dialling code (the picker's code). */
    val dialCode: String get() = code
}
