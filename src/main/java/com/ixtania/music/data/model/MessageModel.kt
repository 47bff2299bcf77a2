package com.ixtania.music.data.model

class MessageModel (
    var header: String,
    var message: String,
    var messageType: MessageType = MessageType.NEUTRAL,

    var isDisplayForLongTime: Boolean = true

){
    /**
     * Message-only constructor; it passes an empty header, defaults to a neutral type, and
     * displays for a long time.
     */
    constructor(message: String, messageType: MessageType = MessageType.NEUTRAL, isDisplayForLongTime : Boolean = true):this("", message, messageType, isDisplayForLongTime )

}
