/*
 * Plain mutable holder for one purchase event's text fields and Int image.
 */
package com.ixtania.music.data.model

class PurchasesEventsModel(
    var EventTitle: String, var EventTime: String,
    var EventDate: String, var EventMonth: String,
    var EventAmountPaid: String,
    var EventAmount: String,
    var EventImage:Int)
