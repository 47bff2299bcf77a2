package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The reward store's answer: one product (details) or a list (products of a collection). */
class ProductRespModel {
    @SerializedName("product") val product: Product? = null
    @SerializedName("products") val products: ArrayList<Product>? = null

    class Product {
        @SerializedName("id") var id: Long? = null
        @SerializedName("title") var title: String? = null
        @SerializedName("body_html") var bodyHtml: String? = null
        @SerializedName("product_type") var productType: String? = null
        @SerializedName("image") var image: Image? = null
        @SerializedName("images") var images: ArrayList<Image?>? = null
        @SerializedName("variants") var variants: ArrayList<Variant?>? = null
    }

    class Image {
        @SerializedName("src") var src: String? = null
    }

    class Variant {
        @SerializedName("price") var price: String? = null
        @SerializedName("inventory_quantity") var inventoryQuantity: Int? = null
    }
}
