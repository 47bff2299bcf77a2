package com.ixtania.music.data.model

/**
 * Only movieRight has a default, so every other field must be passed when constructing an entry.
 */
class LibraryMusicModel (
    var id: String,
    var title: String,
    var subTitle: String,
    var image: String,
    var containId: String,
    var movieRight: String = ""
)
