package com.ixtania.music.data.model

/** The shipping form's entries that an order carries. */
class ShippingDetailModel {
    var isPhisicalProduct: Boolean = false
    var firstName: String? = null
    var lastName: String? = null
    var mobile: String? = null
    var pincode: String? = null
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
}
