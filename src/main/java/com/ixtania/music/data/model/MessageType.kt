package com.ixtania.music.data.model

/** How a [MessageModel] is shown: as an error, or as plain information. */
enum class MessageType {
    NEUTRAL,
    NEGATIVE
}
