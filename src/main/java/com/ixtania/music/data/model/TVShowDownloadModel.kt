/*
 * Mutable display data for a show download row, where showImage and showdownload are plain ints.
 */
package com.ixtania.music.data.model

class TVShowDownloadModel(
    var showtitle: String,
    var showsubtitle: String,
    var showsubscriber: String,
    var showLanguage: String,
    var showType: String,
    var downloadsize: String,
    var showImage: Int,
    var showdownload: Int


)
