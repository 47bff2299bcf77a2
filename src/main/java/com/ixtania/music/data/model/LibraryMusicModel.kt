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
) {
    /** The form the video downloads page builds its rows in: the name shown and its count line. */
    constructor(id: String, name: String, songCount: String, image: String, title: String) :
        this(id, name, songCount, image, title, "")
}
