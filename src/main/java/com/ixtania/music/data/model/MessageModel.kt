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

    /** Whether the toast is to show above the bottom navigation (the collection page's offline message asks so). */
    var aboveNavigation = false

    constructor(header: String, message: String, messageType: MessageType, aboveNavigation: Boolean, isDisplayForLongTime: Boolean = true) :
        this(header, message, messageType, isDisplayForLongTime) { this.aboveNavigation = aboveNavigation }
}
