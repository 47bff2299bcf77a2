package com.ixtania.music.data.model

/**
 * One entry of the search screen's browse list: its icon resource, title and subtitle.
 */
class SearchBucketModel(
    var image: Int,
    var title: String?,
    var subTitle: String?
)
