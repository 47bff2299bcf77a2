/*
 * Plain mutable holder of six String fields and two Int image values, with no logic.
 */
package com.ixtania.music.data.model

class MovieDownloadModel(
    var Title: String,
    var SubTitle: String,
    var MovieSize: String,
    var Movielanguage: String,
    var MovieAction: String,
    var MovieDate: String,
    var movieImage: Int,
    var downloadImage: Int
)
