package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The filters of the mood radio (moods …): each row a heading and its items; the item the user
 * picked is marked selected.
 */
data class MoodRadioFilterModel(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("body")
        var body: Body? = null
    ) {
        data class Body(
            @SerializedName("rows")
            var rows: ArrayList<Row?>? = null
        ) {
            data class Row(
                @SerializedName("heading")
                var heading: String? = null,
                @SerializedName("items")
                var items: ArrayList<Item?>? = null
            ) {
                data class Item(
                    @SerializedName("data")
                    var data: ItemData? = null,
                    var isSelected: Boolean = false
                ) {
                    data class ItemData(
                        @SerializedName("id")
                        var id: String? = null,
                        @SerializedName("title")
                        var title: String? = null,
                        @SerializedName("image")
                        var image: String? = null
                    )
                }
            }
        }
    }
}
