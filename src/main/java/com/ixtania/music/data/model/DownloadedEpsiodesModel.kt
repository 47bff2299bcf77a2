/*
 * Holds a downloaded episode's title, subtitle and an Int image value, all mutable.
 */
package com.ixtania.music.data.model

class DownloadedEpsiodesModel(
        var epsiodesTitle: String,
        var epsiodeSubTitle: String,
        var epsiodeImage: Int,
        )
