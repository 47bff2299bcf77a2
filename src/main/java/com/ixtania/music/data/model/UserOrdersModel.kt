package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The user's reward orders. */
class UserOrdersModel {
    @SerializedName("orders") var orders: ArrayList<Order>? = null

    class Order {
        @SerializedName("id") var id: Long? = null
        @SerializedName("created_at") var createdAt: String? = null
        @SerializedName("line_items") var lineItems: ArrayList<LineItem> = ArrayList()
        @SerializedName("shipping_address") var shippingAddress: ShippingAddress? = null
    }

    class LineItem {
        @SerializedName("product_id") var productId: Long? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("product_type") var productType: String? = null
        @SerializedName("body_html") var bodyHtml: String? = null
        @SerializedName("image") var image: ProductRespModel.Image? = null
        @SerializedName("images") var images: ArrayList<ProductRespModel.Image?>? = null
        @SerializedName("price_set") var priceSet: PriceSet? = null
    }

    class PriceSet {
        @SerializedName("shop_money") var shopMoney: Money? = null
    }

    class Money {
        @SerializedName("amount") var amount: String? = null
    }

    class ShippingAddress {
        @SerializedName("zip") var zip: String? = null
    }
}
