/*
 * Holds an id, a name and an optional Int image that stays null when none is given.
 */
package com.ixtania.music.data.model

data class LoginPlatformSequenceModel(
    var id: Int = 0,
    var name: String = "",
    var image: Int? = null
)
