package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * A language (or genre) selection list, as the language endpoints answer it:
 * {"data": {"body": {"rows": [{"items": [{"title", "code"}...]}]}}}. isSelected is the user's
 * choice on the selection screen, kept on the item.
 */
data class MusicLanguageSelectionModel(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("body")
        var body: Body? = null
    ) {
        data class Body(
            @SerializedName("rows")
            var rows: List<Row?>? = null
        ) {
            data class Row(
                @SerializedName("items")
                var items: List<Item?>? = null
            ) {
                data class Item(
                    @SerializedName("title")
                    var title: String? = null,
                    @SerializedName("code")
                    var code: String? = null,
                    @SerializedName("isSelected")
                    var isSelected: Boolean = false
                ) {
                    /** The choice under the name the selection handlers use. */
                    var selected: Boolean
                        @JvmName("getSelectedChoice") get() = isSelected
                        @JvmName("setSelectedChoice") set(value) { isSelected = value }
                }
            }
        }
    }
}
