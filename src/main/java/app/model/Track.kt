package app.model

/**
 * One song of a player song list as setPlayerSongList builds it: its id, texts, stream and
 * duration, and the list's free extra texts and flags.
 */
class Track {
    var id: Long = 0
    var name: String = ""
    var album: String = ""
    var artist: String = ""
    var imageUrl: String = ""
    var streamUrl: String = ""
    var duration: String = "0"
    var contentType: String = ""
    var type: String = ""
    var extraOne: String = ""
    var extraTwo: String = ""
    var extraThree: String = ""
    var extraFour: String = ""
    var extraText: String = ""
    var flagOne: Int = 0
    var flagTwo: Int = 0
    var flagThree: Int = 0
    var flagFour: Int = 0
    var textOne: String = ""
    var textTwo: String = ""
}
