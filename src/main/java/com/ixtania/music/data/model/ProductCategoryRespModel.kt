package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The reward store's categories (smart collections). */
class ProductCategoryRespModel {
    @SerializedName("smart_collections") var smartCollections: ArrayList<SmartCollection?>? = null

    class SmartCollection {
        @SerializedName("id") var id: Long? = null
        @SerializedName("title") var title: String? = null
    }
}
