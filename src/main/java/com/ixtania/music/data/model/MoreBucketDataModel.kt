package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * One "more" page of a home bucket, as MoreBucketViewModel.moreBucket holds it: its rows' items
 * (CallbackDispatcher4 kind 25 numbers and appends them).
 */
class MoreBucketDataModel(@SerializedName("data") var data: Data? = null) {
    class Data(@SerializedName("body") var body: Body? = null)

    class Body(@SerializedName("rows") var rows: ArrayList<BodyRowsItemsItem>? = null)
}
