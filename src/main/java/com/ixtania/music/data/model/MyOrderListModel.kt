/*
 * Mutable holder of one Int image value and five String fields.
 */
package com.ixtania.music.data.model

class MyOrderListModel(
    var image: Int,
    var title: String,
    var orderUpdate : String,
    var orderDate: String,
    var coinredeem : String,
    var delevery : String
)
